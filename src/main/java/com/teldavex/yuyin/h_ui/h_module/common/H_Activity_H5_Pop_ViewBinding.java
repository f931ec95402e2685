/*
 * Binds the webView, rlClose and rlPop fields of H_Activity_H5_Pop to views found by id under a
 * source view, and sets them back to null on unbind.
 */
package com.teldavex.yuyin.h_ui.h_module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_CustomActionWebView;

public class H_Activity_H5_Pop_ViewBinding implements Unbinder {
  private H_Activity_H5_Pop target;

  @UiThread
  public H_Activity_H5_Pop_ViewBinding(H_Activity_H5_Pop target) {
    // Passes the window's decor view as the source, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_H5_Pop_ViewBinding(H_Activity_H5_Pop target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", H_CustomActionWebView.class);
    target.rlClose = Utils.findRequiredViewAsType(source, R.id.rlClose, "field 'rlClose'", RelativeLayout.class);
    target.rlPop = Utils.findRequiredViewAsType(source, R.id.rlPop, "field 'rlPop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_H5_Pop target = this.target;
    // unbind works once: the target is cleared below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.rlClose = null;
    target.rlPop = null;
  }
}
