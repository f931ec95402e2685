/*
 * Finds each @BindView field of H_Activity_BindingPhone by id in the activity's view tree, assigns
 * it, and clears all of them again on unbind.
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

public class H_Activity_BindingPhone_ViewBinding implements Unbinder {
  private H_Activity_BindingPhone target;

  /**
   * Searches from the window's decor view, so the whole activity layout is covered.
   */
  @UiThread
  public H_Activity_BindingPhone_ViewBinding(H_Activity_BindingPhone target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_BindingPhone_ViewBinding(H_Activity_BindingPhone target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is missing or has a different type, and the field
    // name appears in the message.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_Password = Utils.findRequiredViewAsType(source, R.id.et_Password, "field 'et_Password'", EditText.class);
    target.tv_getCode = Utils.findRequiredViewAsType(source, R.id.tv_getCode, "field 'tv_getCode'", TextView.class);
    target.look_password = Utils.findRequiredViewAsType(source, R.id.look_password, "field 'look_password'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleLine = Utils.findRequiredViewAsType(source, R.id.tvTitleLine, "field 'tvTitleLine'", TextView.class);
  }

  /**
   * Unbinding works once: target is cleared first, so a second call throws IllegalStateException.
   * The fields are then set to null so the activity no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    H_Activity_BindingPhone target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.et_Password = null;
    target.tv_getCode = null;
    target.look_password = null;
    target.tvTitle = null;
    target.tvTitleLine = null;
  }
}
