/*
 * Binds the view fields of H_Activity_FindPublish from a root view and nulls them on unbind. The
 * one-argument constructor searches the window decor view. Unbind works once and throws if the
 * binding was already cleared.
 */
package com.teldavex.yuyin.h_ui.h_module.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_FindPublish_ViewBinding implements Unbinder {
  private H_Activity_FindPublish target;

  @UiThread
  public H_Activity_FindPublish_ViewBinding(H_Activity_FindPublish target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Two field names differ from their IDs: tv_commit comes from R.id.tvCommit and tvContNum from
   * R.id.tvCont. Renaming a layout ID therefore means editing the lookup, not the field name.
   */
  @UiThread
  public H_Activity_FindPublish_ViewBinding(H_Activity_FindPublish target, View source) {
    this.target = target;

    // llRoot, rlProgressBar and face use the untyped lookup and are stored as plain View, so their
    // layout types can change freely. Every other field here is cast and must match its layout
    // type.
    target.llRoot = Utils.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llCommit = Utils.findRequiredViewAsType(source, R.id.llCommit, "field 'llCommit'", LinearLayout.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tv_commit'", TextView.class);
    target.edIntroduce = Utils.findRequiredViewAsType(source, R.id.edIntroduce, "field 'edIntroduce'", EditText.class);
    target.tvContNum = Utils.findRequiredViewAsType(source, R.id.tvCont, "field 'tvContNum'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.rlProgressBar = Utils.findRequiredView(source, R.id.rlProgressBar, "field 'rlProgressBar'");
    target.tvProgressBar = Utils.findRequiredViewAsType(source, R.id.tvProgressBar, "field 'tvProgressBar'", TextView.class);
    target.rl_face = Utils.findRequiredViewAsType(source, R.id.rl_face, "field 'rl_face'", RelativeLayout.class);
    target.iv_face = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'iv_face'", ImageView.class);
    target.face = Utils.findRequiredView(source, R.id.face, "field 'face'");
    target.iv_face_gone = Utils.findRequiredViewAsType(source, R.id.iv_face_gone, "field 'iv_face_gone'", ImageView.class);
    // bt_publish must be a Button or a subclass in the layout; otherwise the cast throws
    // IllegalStateException naming this field.
    target.bt_publish = Utils.findRequiredViewAsType(source, R.id.bt_publish, "field 'bt_publish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_FindPublish target = this.target;
    // A second unbind throws IllegalStateException; this.target is nulled before the fields so
    // this check trips on every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.tvTitle = null;
    target.llCommit = null;
    target.tv_commit = null;
    target.edIntroduce = null;
    target.tvContNum = null;
    target.mRv = null;
    target.rlProgressBar = null;
    target.tvProgressBar = null;
    target.rl_face = null;
    target.iv_face = null;
    target.face = null;
    target.iv_face_gone = null;
    target.bt_publish = null;
  }
}
