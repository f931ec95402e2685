/*
 * Attaches the coupon screen's code input to its et_exchange field and detaches it again. A second
 * unbind throws IllegalStateException.
 */
package com.teldavex.yuyin.h_ui.h_module.my.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_Exchange_Coupon_ViewBinding implements Unbinder {
  private H_Activity_Exchange_Coupon target;

  @UiThread
  public H_Activity_Exchange_Coupon_ViewBinding(H_Activity_Exchange_Coupon target) {
    // Uses the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_Exchange_Coupon_ViewBinding(H_Activity_Exchange_Coupon target, View source) {
    this.target = target;

    target.et_exchange = Utils.findRequiredViewAsType(source, R.id.et_exchange, "field 'et_exchange'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_Exchange_Coupon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_exchange = null;
  }
}
