/*
 * Wires the change-passcode activity's title, its three masking checkboxes and its three passcode
 * fields to views found by id under a given root, and nulls them again on unbind. Each lookup
 * requires the view to exist and to be of the stated class, so a layout missing any of the seven
 * ids fails at bind time rather than later, when a field is used. The single-argument constructor
 * uses the activity's window decor view as that root.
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

public class H_Activity_Teenager_Setpassword_ViewBinding implements Unbinder {
  private H_Activity_Teenager_Setpassword target;

  @UiThread
  public H_Activity_Teenager_Setpassword_ViewBinding(H_Activity_Teenager_Setpassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_Teenager_Setpassword_ViewBinding(H_Activity_Teenager_Setpassword target,
      View source) {
    // The target is kept so unbind can reach the same fields; it is cleared there before the
    // fields, so the binding can be undone only once.
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.cbEtPwOld = Utils.findRequiredViewAsType(source, R.id.cbEtPwOld, "field 'cbEtPwOld'", CheckBox.class);
    target.cbEtPwNew = Utils.findRequiredViewAsType(source, R.id.cbEtPwNew, "field 'cbEtPwNew'", CheckBox.class);
    target.cbEtPwNew2 = Utils.findRequiredViewAsType(source, R.id.cbEtPwNew2, "field 'cbEtPwNew2'", CheckBox.class);
    target.etPWOld = Utils.findRequiredViewAsType(source, R.id.etPWOld, "field 'etPWOld'", EditText.class);
    target.etPWNew = Utils.findRequiredViewAsType(source, R.id.etPWNew, "field 'etPWNew'", EditText.class);
    target.etPWNew2 = Utils.findRequiredViewAsType(source, R.id.etPWNew2, "field 'etPWNew2'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_Teenager_Setpassword target = this.target;
    // A second unbind throws here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.cbEtPwOld = null;
    target.cbEtPwNew = null;
    target.cbEtPwNew2 = null;
    target.etPWOld = null;
    target.etPWNew = null;
    target.etPWNew2 = null;
  }
}
