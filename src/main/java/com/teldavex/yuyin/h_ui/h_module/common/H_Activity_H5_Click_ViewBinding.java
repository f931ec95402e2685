/*
 * Binds the nine views of H_Activity_H5_Click to its fields and clears them again. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * accepts any root view. Each lookup fails when its id is absent from the layout, so a layout
 * missing any of these ids cannot bind. unbind must follow a successful bind and may run only
 * once.
 */
package com.teldavex.yuyin.h_ui.h_module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_CustomActionWebView;

public class H_Activity_H5_Click_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private H_Activity_H5_Click target;

  @UiThread
  public H_Activity_H5_Click_ViewBinding(H_Activity_H5_Click target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_H5_Click_ViewBinding(H_Activity_H5_Click target, View source) {
    this.target = target;

    // The quoted field name is the text used in the error raised when this id is missing or the
    // view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_reload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tv_reload'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    target.llCommit = Utils.findRequiredViewAsType(source, R.id.llCommit, "field 'llCommit'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", H_CustomActionWebView.class);
    // These three views are bound as plain View, with no type check, so any view type under these
    // ids is accepted.
    target.include = Utils.findRequiredView(source, R.id.include, "field 'include'");
    target.include_noHttp = Utils.findRequiredView(source, R.id.include_noHttp, "field 'include_noHttp'");
    target.includeDanMu = Utils.findRequiredView(source, R.id.includeDanMu, "field 'includeDanMu'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_H5_Click target = this.target;
    // The target reference is cleared before the fields, so a second unbind call throws here
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_reload = null;
    target.tvCommit = null;
    target.llCommit = null;
    target.webView = null;
    target.include = null;
    target.include_noHttp = null;
    target.includeDanMu = null;
    target.progressBar = null;
  }
}
