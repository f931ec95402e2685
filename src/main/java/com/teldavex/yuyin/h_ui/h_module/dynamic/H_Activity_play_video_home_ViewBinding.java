/*
 * Binds the sixteen view fields of `H_Activity_play_video_home`, among them two lists, a comment
 * input with face and send controls and several text labels, to views found by id. Unbinding sets
 * every field back to null. The one-argument constructor searches the activity's decor view, while
 * the two-argument form accepts any root. Every lookup is required, so the layout must contain
 * each id with a matching view type.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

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

public class H_Activity_play_video_home_ViewBinding implements Unbinder {
  private H_Activity_play_video_home target;

  @UiThread
  public H_Activity_play_video_home_ViewBinding(H_Activity_play_video_home target) {
    // Delegates to the two-argument constructor, with the activity's window decor view as the
    // search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_play_video_home_ViewBinding(H_Activity_play_video_home target, View source) {
    this.target = target;

    // Field and id names differ in places: `recyclerView` is bound to `R.id.recycler_view`, and
    // `textFace` further down is bound to `R.id.face`. A rename in the layout must be matched
    // here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewCommit = Utils.findRequiredViewAsType(source, R.id.recyclerViewCommit, "field 'recyclerViewCommit'", RecyclerView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    // `commit` and `textFace` use `findRequiredView` with no type argument, so any kind of view
    // with that id satisfies the binding.
    target.commit = Utils.findRequiredView(source, R.id.commit, "field 'commit'");
    target.tv_shape = Utils.findRequiredViewAsType(source, R.id.tv_shape, "field 'tv_shape'", TextView.class);
    target.tv_shape2 = Utils.findRequiredViewAsType(source, R.id.tv_shape2, "field 'tv_shape2'", TextView.class);
    target.ll_cancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    target.et_context = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'et_context'", EditText.class);
    target.iv_face = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'iv_face'", ImageView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.tv_commitCount = Utils.findRequiredViewAsType(source, R.id.tv_commitCount, "field 'tv_commitCount'", TextView.class);
    target.textFace = Utils.findRequiredView(source, R.id.face, "field 'textFace'");
    target.iv_face_dialog = Utils.findRequiredViewAsType(source, R.id.iv_face_dialog, "field 'iv_face_dialog'", ImageView.class);
    target.tv_shapeVideo = Utils.findRequiredViewAsType(source, R.id.tv_shapeVideo, "field 'tv_shapeVideo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_play_video_home target = this.target;
    // Unbinding twice throws; the first call clears `target` before nulling the fields, so the
    // activity no longer holds the view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerViewCommit = null;
    target.rl_bottom = null;
    target.commit = null;
    target.tv_shape = null;
    target.tv_shape2 = null;
    target.ll_cancel = null;
    target.tv_context = null;
    target.rl_all = null;
    target.et_context = null;
    target.iv_face = null;
    target.tv_send = null;
    target.tv_commitCount = null;
    target.textFace = null;
    target.iv_face_dialog = null;
    target.tv_shapeVideo = null;
  }
}
