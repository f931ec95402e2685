/*
 * Binds the name counter TextView and the name EditText of H_Activity_NickName from a source view,
 * by default the window's decor view, and sets both back to null on unbind.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_NickName_ViewBinding implements Unbinder {
  private H_Activity_NickName target;

  @UiThread
  public H_Activity_NickName_ViewBinding(H_Activity_NickName target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_NickName_ViewBinding(H_Activity_NickName target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // shows up as soon as the binding is created.
    target.tvNameNum = Utils.findRequiredViewAsType(source, R.id.tvNameNum, "field 'tvNameNum'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_NickName target = this.target;
    // A repeat unbind fails because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameNum = null;
    target.etName = null;
  }
}
