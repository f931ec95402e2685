/*
 * Binds the reason EditText and its counter TextView into H_Activity_OrderReason and clears them
 * again. Both lookups are required and typed, so a missing id or another widget class throws
 * during construction. unbind throws if called twice and nulls both fields.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_OrderReason_ViewBinding implements Unbinder {
  private H_Activity_OrderReason target;

  @UiThread
  public H_Activity_OrderReason_ViewBinding(H_Activity_OrderReason target) {
    // Searches the whole window, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_OrderReason_ViewBinding(H_Activity_OrderReason target, View source) {
    this.target = target;

    target.et_order_reason = Utils.findRequiredViewAsType(source, R.id.et_order_reason, "field 'et_order_reason'", EditText.class);
    target.tv_order_reason = Utils.findRequiredViewAsType(source, R.id.tv_order_reason, "field 'tv_order_reason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_OrderReason target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_order_reason = null;
    target.tv_order_reason = null;
  }
}
