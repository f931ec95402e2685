/*
 * Binds nineteen views of H_Activity_play_video by id into that activity's fields and sets every
 * one of them back to null on unbind. The one-argument constructor searches the activity window's
 * decor view, while the two-argument form accepts any root view to search. Every lookup is
 * required, so a layout lacking any of these ids cannot be bound.
 */
package com.teldavex.yuyin.h_ui.h_module.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_play_video_ViewBinding implements Unbinder {
  private H_Activity_play_video target;

  @UiThread
  public H_Activity_play_video_ViewBinding(H_Activity_play_video target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_play_video_ViewBinding(H_Activity_play_video target, View source) {
    this.target = target;

    // Field and id names differ here (recyclerView from recycler_view, and textFace below from
    // face), so renaming either side means editing this lookup.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewCommit = Utils.findRequiredViewAsType(source, R.id.recyclerViewCommit, "field 'recyclerViewCommit'", RecyclerView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    // commit and textFace are looked up without a class check, unlike the other fields, which are
    // checked against the class passed with them.
    target.commit = Utils.findRequiredView(source, R.id.commit, "field 'commit'");
    target.tv_shape = Utils.findRequiredViewAsType(source, R.id.tv_shape, "field 'tv_shape'", TextView.class);
    target.tv_shape2 = Utils.findRequiredViewAsType(source, R.id.tv_shape2, "field 'tv_shape2'", TextView.class);
    target.ll_cancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    target.iv_face_dialog = Utils.findRequiredViewAsType(source, R.id.iv_face_dialog, "field 'iv_face_dialog'", ImageView.class);
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    // et_context is the only EditText bound here.
    target.et_context = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'et_context'", EditText.class);
    target.iv_face = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'iv_face'", ImageView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.tv_commitCount = Utils.findRequiredViewAsType(source, R.id.tv_commitCount, "field 'tv_commitCount'", TextView.class);
    target.tv_shapeVideo = Utils.findRequiredViewAsType(source, R.id.tv_shapeVideo, "field 'tv_shapeVideo'", TextView.class);
    target.textFace = Utils.findRequiredView(source, R.id.face, "field 'textFace'");
    target.video_hint = Utils.findRequiredViewAsType(source, R.id.video_hint, "field 'video_hint'", RelativeLayout.class);
    target.iv_hint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'iv_hint'", ImageView.class);
    target.rlBigGiftAnimator = Utils.findRequiredViewAsType(source, R.id.rlBigGiftAnimator, "field 'rlBigGiftAnimator'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_play_video target = this.target;
    // Calling unbind twice throws, because the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared, so the activity must not use these views
    // after unbind.
    target.recyclerView = null;
    target.recyclerViewCommit = null;
    target.rl_bottom = null;
    target.commit = null;
    target.tv_shape = null;
    target.tv_shape2 = null;
    target.ll_cancel = null;
    target.tv_context = null;
    target.iv_face_dialog = null;
    target.rl_all = null;
    target.et_context = null;
    target.iv_face = null;
    target.tv_send = null;
    target.tv_commitCount = null;
    target.tv_shapeVideo = null;
    target.textFace = null;
    target.video_hint = null;
    target.iv_hint = null;
    target.rlBigGiftAnimator = null;
  }
}
