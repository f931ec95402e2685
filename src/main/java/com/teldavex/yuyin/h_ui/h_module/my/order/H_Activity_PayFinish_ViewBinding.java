/*
 * Butter Knife binding for H_Activity_PayFinish. The constructor finds six TextViews by id under a
 * root view and stores them in the activity's fields. unbind nulls those fields, and it can
 * succeed only once per binding.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_PayFinish_ViewBinding implements Unbinder {
  private H_Activity_PayFinish target;

  @UiThread
  public H_Activity_PayFinish_ViewBinding(H_Activity_PayFinish target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_PayFinish_ViewBinding(H_Activity_PayFinish target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not of
    // the given type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_pay_finish_original_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_finish_original_price, "field 'tv_pay_finish_original_price'", TextView.class);
    target.tv_pay_finish_save = Utils.findRequiredViewAsType(source, R.id.tv_pay_finish_save, "field 'tv_pay_finish_save'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tvOrderAmount, "field 'tvOrderAmount'", TextView.class);
    target.youhuiTuBiao = Utils.findRequiredViewAsType(source, R.id.youhuiTuBiao, "field 'youhuiTuBiao'", TextView.class);
    target.tv_pay_finish_connect_god = Utils.findRequiredViewAsType(source, R.id.tv_pay_finish_connect_god, "field 'tv_pay_finish_connect_god'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_PayFinish target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_pay_finish_original_price = null;
    target.tv_pay_finish_save = null;
    target.tvOrderAmount = null;
    target.youhuiTuBiao = null;
    target.tv_pay_finish_connect_god = null;
  }
}
