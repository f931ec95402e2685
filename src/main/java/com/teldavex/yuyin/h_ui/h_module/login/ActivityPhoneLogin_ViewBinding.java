/*
 * Looks up each view of ActivityPhoneLogin by id from a root view and stores it in the activity's
 * field, then clears those fields on unbind. findRequiredViewAsType fails at bind time if an id is
 * missing from the layout or has a different view type. unbind may run only once per binding.
 */
package com.teldavex.yuyin.h_ui.h_module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class ActivityPhoneLogin_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind. A null value marks the binding as already
   * released.
   */
  private ActivityPhoneLogin target;

  @UiThread
  public ActivityPhoneLogin_ViewBinding(ActivityPhoneLogin target) {
    // Uses the window's decor view as the root, so any id in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPhoneLogin_ViewBinding(ActivityPhoneLogin target, View source) {
    this.target = target;

    // The quoted field name appears in the error message when this view cannot be found or cast.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.look_password = Utils.findRequiredViewAsType(source, R.id.look_password, "field 'look_password'", CheckBox.class);
    target.password_ll = Utils.findRequiredViewAsType(source, R.id.password_ll, "field 'password_ll'", LinearLayout.class);
    target.ll_cleanPhone = Utils.findRequiredViewAsType(source, R.id.ll_cleanPhone, "field 'll_cleanPhone'", LinearLayout.class);
    target.ll_customer_sign = Utils.findRequiredViewAsType(source, R.id.ll_customer_sign, "field 'll_customer_sign'", LinearLayout.class);
    target.phone_fl = Utils.findRequiredViewAsType(source, R.id.phone_fl, "field 'phone_fl'", FrameLayout.class);
    target.tv_forgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forgetPassword, "field 'tv_forgetPassword'", TextView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPhoneLogin target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the activity's references to its views.
    target.et_phone = null;
    target.et_password = null;
    target.look_password = null;
    target.password_ll = null;
    target.ll_cleanPhone = null;
    target.ll_customer_sign = null;
    target.phone_fl = null;
    target.tv_forgetPassword = null;
    target.tv_login = null;
  }
}
