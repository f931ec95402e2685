/*
 * Binds the teenager-mode passcode activity's title and code-input fields to views under a given
 * root, and clears them on unbind. The code input is looked up under R.id.cs_input_code although
 * its field is named verificationCodeInput, so the layout must carry that id.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_ui.h_myview.H_VerificationCodeInput;

public class H_Activity_TeenagerModePassword_ViewBinding implements Unbinder {
  private H_Activity_TeenagerModePassword target;

  @UiThread
  public H_Activity_TeenagerModePassword_ViewBinding(H_Activity_TeenagerModePassword target) {
    // The search root defaults to the activity's whole window decor view, so the lookups only
    // succeed once the activity's content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_TeenagerModePassword_ViewBinding(H_Activity_TeenagerModePassword target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.verificationCodeInput = Utils.findRequiredViewAsType(source, R.id.cs_input_code, "field 'verificationCodeInput'", H_VerificationCodeInput.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_TeenagerModePassword target = this.target;
    // Because the reference is cleared before the fields are nulled, a repeated unbind hits this
    // check and throws instead of touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.verificationCodeInput = null;
  }
}
