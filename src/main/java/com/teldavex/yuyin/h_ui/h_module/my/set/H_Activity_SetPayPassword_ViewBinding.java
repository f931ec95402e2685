/*
 * Connects the title, checkbox and password field of H_Activity_SetPayPassword to layout views by
 * id, and clears them on unbind. Lookups through the one-argument constructor use the window's
 * decor view, and a missing or wrongly typed view throws at bind time.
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

public class H_Activity_SetPayPassword_ViewBinding implements Unbinder {
  private H_Activity_SetPayPassword target;

  @UiThread
  public H_Activity_SetPayPassword_ViewBinding(H_Activity_SetPayPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_SetPayPassword_ViewBinding(H_Activity_SetPayPassword target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_SetPayPassword target = this.target;
    // This guard lets unbind work once; a repeat throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.cb = null;
    target.et = null;
  }
}
