/*
 * Binds the report screen's annotated view fields to their views by id and clears them again. The
 * one-argument constructor looks them up in the activity's decor view, and each lookup fails with
 * an error naming the field if the id is missing or the view has another type. unbind nulls every
 * field and may run only once.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_Report_ViewBinding implements Unbinder {
  private H_Activity_Report target;

  @UiThread
  public H_Activity_Report_ViewBinding(H_Activity_Report target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_Report_ViewBinding(H_Activity_Report target, View source) {
    this.target = target;

    // The description string passed with each id is what the error reports when that lookup fails.
    target.etReport = Utils.findRequiredViewAsType(source, R.id.etReport, "field 'etReport'", EditText.class);
    target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tvTextNum, "field 'tvTextNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.rl_reportType = Utils.findRequiredViewAsType(source, R.id.rl_reportType, "field 'rl_reportType'", RelativeLayout.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.btSubmit, "field 'btSubmit'", Button.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", FrameLayout.class);
    target.rlProgressBar = Utils.findRequiredViewAsType(source, R.id.rlProgressBar, "field 'rlProgressBar'", FrameLayout.class);
    target.tvProgressBar = Utils.findRequiredViewAsType(source, R.id.tvProgressBar, "field 'tvProgressBar'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ProgressBar, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * Clearing target first marks the binding as used, so a second call throws instead of clearing
   * again.
   */
  @Override
  @CallSuper
  public void unbind() {
    H_Activity_Report target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReport = null;
    target.tvTextNum = null;
    target.tvTitle = null;
    target.tv_type = null;
    target.rl_reportType = null;
    target.btSubmit = null;
    target.rlBack = null;
    target.mRv = null;
    target.llRoot = null;
    target.rlProgressBar = null;
    target.tvProgressBar = null;
    target.progressBar = null;
  }
}
