/*
 * Butter Knife view binding for H_Activity_Refund. The constructor fills each @BindView field of
 * the activity from a view tree, and unbind sets them back to null. It is meant to run once per
 * bind/unbind pair.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_Refund_ViewBinding implements Unbinder {
  private H_Activity_Refund target;

  @UiThread
  public H_Activity_Refund_ViewBinding(H_Activity_Refund target) {
    // With no explicit source, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_Refund_ViewBinding(H_Activity_Refund target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // string names the field in that error.
    target.bt_refund = Utils.findRequiredViewAsType(source, R.id.bt_refund, "field 'bt_refund'", Button.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_refund_num = Utils.findRequiredViewAsType(source, R.id.tv_refund_num, "field 'tv_refund_num'", TextView.class);
    target.ll_refund_reason = Utils.findRequiredViewAsType(source, R.id.ll_refund_reason, "field 'll_refund_reason'", LinearLayout.class);
    target.ll_setting_binding = Utils.findRequiredViewAsType(source, R.id.ll_setting_binding, "field 'll_setting_binding'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvArgument = Utils.findRequiredViewAsType(source, R.id.tvArgument, "field 'tvArgument'", TextView.class);
    target.ll_refund_order_reason = Utils.findRequiredViewAsType(source, R.id.ll_refund_order_reason, "field 'll_refund_order_reason'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_Refund target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so the view tree is no longer held through
    // these fields.
    target.bt_refund = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tv_refund_num = null;
    target.ll_refund_reason = null;
    target.ll_setting_binding = null;
    target.tvReason = null;
    target.tvArgument = null;
    target.ll_refund_order_reason = null;
  }
}
