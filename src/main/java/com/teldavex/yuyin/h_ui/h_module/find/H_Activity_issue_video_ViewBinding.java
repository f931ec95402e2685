/*
 * Binds the five view fields of H_Activity_issue_video by layout ID and nulls them all on unbind.
 * When no root view is given, it uses the activity's window decor view as the root.
 */
package com.teldavex.yuyin.h_ui.h_module.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_issue_video_ViewBinding implements Unbinder {
  private H_Activity_issue_video target;

  @UiThread
  public H_Activity_issue_video_ViewBinding(H_Activity_issue_video target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing ID or a wrong view type throws an IllegalStateException
   * naming the quoted field, and binding stops at that point.
   */
  @UiThread
  public H_Activity_issue_video_ViewBinding(H_Activity_issue_video target, View source) {
    this.target = target;

    target.llCommit = Utils.findRequiredViewAsType(source, R.id.llCommit, "field 'llCommit'", LinearLayout.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.et_context = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'et_context'", EditText.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before the fields are nulled, so a repeated unbind finds null and
    // throws instead of running twice.
    H_Activity_issue_video target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCommit = null;
    target.tvCommit = null;
    target.tvTitle = null;
    target.et_context = null;
    target.iv_video = null;
  }
}
