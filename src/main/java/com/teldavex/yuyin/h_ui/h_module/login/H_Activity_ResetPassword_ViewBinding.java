/*
 * Connects the reset-password activity's view fields to the views in its layout, and clears them
 * again. The one-argument constructor uses the window's decor view as the search root. Each lookup
 * is required and typed, so a missing id or a view of the wrong class fails at bind time. unbind
 * nulls every field and may run only once; a second call throws IllegalStateException.
 */
package com.teldavex.yuyin.h_ui.h_module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_ResetPassword_ViewBinding implements Unbinder {
  private H_Activity_ResetPassword target;

  @UiThread
  public H_Activity_ResetPassword_ViewBinding(H_Activity_ResetPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_ResetPassword_ViewBinding(H_Activity_ResetPassword target, View source) {
    this.target = target;

    target.cbCode2 = Utils.findRequiredViewAsType(source, R.id.cbCode2, "field 'cbCode2'", CheckBox.class);
    target.cbCode = Utils.findRequiredViewAsType(source, R.id.cbCode, "field 'cbCode'", CheckBox.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.affirm_password = Utils.findRequiredViewAsType(source, R.id.affirm_password, "field 'affirm_password'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_ResetPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding holds nothing
    // afterwards.
    this.target = null;

    target.cbCode2 = null;
    target.cbCode = null;
    target.et_password = null;
    target.rlBack = null;
    target.affirm_password = null;
  }
}
