/*
 * Connects the passcode-confirm activity's four view fields to views found by id and clears them
 * later. The one-argument constructor searches the activity window's decor view; the two-argument
 * one searches any root it is given. Each lookup is required, so a missing id or a view of the
 * wrong class fails at bind time. unbind drops the target reference before nulling the fields, so
 * a second call throws IllegalStateException.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_ui.h_myview.H_VerificationCodeInput;

public class H_Activity_TeenagerModePasswordEnsure_ViewBinding implements Unbinder {
  private H_Activity_TeenagerModePasswordEnsure target;

  @UiThread
  public H_Activity_TeenagerModePasswordEnsure_ViewBinding(
      H_Activity_TeenagerModePasswordEnsure target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_TeenagerModePasswordEnsure_ViewBinding(
      H_Activity_TeenagerModePasswordEnsure target, View source) {
    // The target is kept so that unbind can later reach the same fields.
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_password_error_tip = Utils.findRequiredViewAsType(source, R.id.tv_password_error_tip, "field 'tv_password_error_tip'", TextView.class);
    target.cs_input_code = Utils.findRequiredViewAsType(source, R.id.cs_input_code, "field 'cs_input_code'", H_VerificationCodeInput.class);
    target.bt_ensure = Utils.findRequiredViewAsType(source, R.id.bt_ensure, "field 'bt_ensure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_TeenagerModePasswordEnsure target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_password_error_tip = null;
    target.cs_input_code = null;
    target.bt_ensure = null;
  }
}
