/*
 * ButterKnife Unbinder for H_Activity_FastRegister: its constructor looks up the seven annotated
 * views by id in a root view and stores them in the activity's fields, and unbind nulls the same
 * fields.
 */
package com.teldavex.yuyin.h_ui.h_module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_FastRegister_ViewBinding implements Unbinder {
  private H_Activity_FastRegister target;

  @UiThread
  public H_Activity_FastRegister_ViewBinding(H_Activity_FastRegister target) {
    // With no root given, the lookup starts at the activity window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_FastRegister_ViewBinding(H_Activity_FastRegister target, View source) {
    this.target = target;

    // Each lookup uses the required form, so the layout must hold every id with the matching
    // widget type; the quoted field name goes into its error message.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_Password = Utils.findRequiredViewAsType(source, R.id.et_Password, "field 'et_Password'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_getCode = Utils.findRequiredViewAsType(source, R.id.tv_getCode, "field 'tv_getCode'", TextView.class);
    target.tv_deal = Utils.findRequiredViewAsType(source, R.id.tv_deal, "field 'tv_deal'", TextView.class);
    target.checkbox_cb = Utils.findRequiredViewAsType(source, R.id.checkbox_cb, "field 'checkbox_cb'", CheckBox.class);
    target.to_login_tv = Utils.findRequiredViewAsType(source, R.id.to_login_tv, "field 'to_login_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_FastRegister target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_Password = null;
    target.et_code = null;
    target.tv_getCode = null;
    target.tv_deal = null;
    target.checkbox_cb = null;
    target.to_login_tv = null;
  }
}
