/*
 * Butter Knife binding for H_Activity_ForgetPassword: finds four views by id, three TextViews and
 * one H_VerificationCodeInput, and assigns them to the activity's fields. All four are cleared on
 * unbind. The one-argument constructor uses the window's decor view as the search root, so the
 * content view must already be set.
 */
package com.teldavex.yuyin.h_ui.h_module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_ui.h_myview.H_VerificationCodeInput;

public class H_Activity_ForgetPassword_ViewBinding implements Unbinder {
  private H_Activity_ForgetPassword target;

  @UiThread
  public H_Activity_ForgetPassword_ViewBinding(H_Activity_ForgetPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_ForgetPassword_ViewBinding(H_Activity_ForgetPassword target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.phone_num_tv = Utils.findRequiredViewAsType(source, R.id.phone_num_tv, "field 'phone_num_tv'", TextView.class);
    // The view at this id must be an H_VerificationCodeInput, or the lookup throws.
    target.cs_input_code = Utils.findRequiredViewAsType(source, R.id.cs_input_code, "field 'cs_input_code'", H_VerificationCodeInput.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_ForgetPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.tvTitle = null;
    target.phone_num_tv = null;
    target.cs_input_code = null;
    target.time_tv = null;
  }
}
