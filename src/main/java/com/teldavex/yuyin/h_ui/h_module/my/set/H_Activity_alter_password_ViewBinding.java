/*
 * Connects the five view fields of H_Activity_alter_password to layout views by id, and sets them
 * back to null on unbind.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_alter_password_ViewBinding implements Unbinder {
  private H_Activity_alter_password target;

  /**
   * Searches from the activity window's decor view.
   */
  @UiThread
  public H_Activity_alter_password_ViewBinding(H_Activity_alter_password target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_alter_password_ViewBinding(H_Activity_alter_password target, View source) {
    this.target = target;

    // Throws if an id is absent or its view is not the declared type, and names the field in the
    // message.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPasswordTitle = Utils.findRequiredViewAsType(source, R.id.tvPasswordTitle, "field 'tvPasswordTitle'", TextView.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
  }

  /**
   * Unbinding twice throws because target is cleared first. Afterwards all five of the activity's
   * view fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    H_Activity_alter_password target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvPasswordTitle = null;
    target.ll_login = null;
    target.ll_pay = null;
  }
}
