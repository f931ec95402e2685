/*
 * Butter Knife binding for H_Activity_PayOrder. The constructor looks up thirteen views by id
 * under a root view and assigns them to the activity's fields: eleven TextViews, one ImageView and
 * one RecyclerView. unbind nulls every one of those fields and then refuses any later call.
 * Several field names differ from their layout ids, so renaming either side means editing both the
 * lookup here and the matching null assignment below.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_PayOrder_ViewBinding implements Unbinder {
  private H_Activity_PayOrder target;

  @UiThread
  public H_Activity_PayOrder_ViewBinding(H_Activity_PayOrder target) {
    // The decor view is the search root, so the activity must have set its content view before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_PayOrder_ViewBinding(H_Activity_PayOrder target, View source) {
    this.target = target;

    // The id ed_order_count_num binds to edOrderCountNum and is cast to TextView, so the view in
    // the layout must be a TextView or one of its subclasses.
    target.edOrderCountNum = Utils.findRequiredViewAsType(source, R.id.ed_order_count_num, "field 'edOrderCountNum'", TextView.class);
    target.imLoge = Utils.findRequiredViewAsType(source, R.id.imLoge, "field 'imLoge'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvName'", TextView.class);
    // The id tv_order_uid is stored in the field UID, and tv_order_name is stored in tvName just
    // above.
    target.UID = Utils.findRequiredViewAsType(source, R.id.tv_order_uid, "field 'UID'", TextView.class);
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.allPrice, "field 'allPrice'", TextView.class);
    target.tvSoleRice = Utils.findRequiredViewAsType(source, R.id.tvSoleRice, "field 'tvSoleRice'", TextView.class);
    target.tv_order_unitprice_units = Utils.findRequiredViewAsType(source, R.id.tv_order_unitprice_units, "field 'tv_order_unitprice_units'", TextView.class);
    target.tvYouXiName = Utils.findRequiredViewAsType(source, R.id.tvYouXiName, "field 'tvYouXiName'", TextView.class);
    target.CouponSlogan = Utils.findRequiredViewAsType(source, R.id.tv_order_coupon_slogan, "field 'CouponSlogan'", TextView.class);
    // A missing id or a wrong view type throws here, naming the field.
    target.mRvPlay = Utils.findRequiredViewAsType(source, R.id.mRvPlay, "field 'mRvPlay'", RecyclerView.class);
    target.tvzhekou_a = Utils.findRequiredViewAsType(source, R.id.tvzhekou_a, "field 'tvzhekou_a'", TextView.class);


    target.zhekou_b1 = Utils.findRequiredViewAsType(source, R.id.zhekou_b1, "field 'zhekou_b1'", TextView.class);
    target.zhekou_b2 = Utils.findRequiredViewAsType(source, R.id.zhekou_b2, "field 'zhekou_b2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_PayOrder target = this.target;
    // target is cleared before the fields, so a repeat call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edOrderCountNum = null;
    target.imLoge = null;
    target.tvName = null;
    target.UID = null;
    target.allPrice = null;
    target.tvSoleRice = null;
    target.tv_order_unitprice_units = null;
    target.tvYouXiName = null;
    target.CouponSlogan = null;
    target.mRvPlay = null;
    target.tvzhekou_a = null;
    target.zhekou_b1 = null;
    target.zhekou_b2 = null;
  }
}
