/*
 * Connects H_Activity_BindingPhoneMy to its layout. The constructors look up each of the seven
 * views by id and store it in the matching activity field, searching the window decor view when no
 * root is given. unbind clears the reference to the activity first, then sets every field back to
 * null. A second unbind therefore finds no target and throws instead of clearing the fields again.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_BindingPhoneMy_ViewBinding implements Unbinder {
  private H_Activity_BindingPhoneMy target;

  @UiThread
  public H_Activity_BindingPhoneMy_ViewBinding(H_Activity_BindingPhoneMy target) {
    // Without an explicit root, the whole window's decor view is searched, so the ids must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_BindingPhoneMy_ViewBinding(H_Activity_BindingPhoneMy target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view has another type,
    // rather than leaving a null field for later code.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_Password = Utils.findRequiredViewAsType(source, R.id.et_Password, "field 'et_Password'", EditText.class);
    target.tv_getCode = Utils.findRequiredViewAsType(source, R.id.tv_getCode, "field 'tv_getCode'", TextView.class);
    target.look_password = Utils.findRequiredViewAsType(source, R.id.look_password, "field 'look_password'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleLine = Utils.findRequiredViewAsType(source, R.id.tvTitleLine, "field 'tvTitleLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_BindingPhoneMy target = this.target;
    // The target is cleared before the fields, so a repeat call reaches this check and throws.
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
