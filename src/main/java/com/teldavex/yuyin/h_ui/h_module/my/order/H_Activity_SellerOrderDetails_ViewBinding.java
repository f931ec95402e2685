/*
 * Connects each view field of H_Activity_SellerOrderDetails to its view in the layout and later
 * releases those views. The one-argument constructor searches the activity's whole window; the
 * two-argument one looks up each id under source with Utils.findRequiredView or
 * findRequiredViewAsType, passing the field name as the description. unbind must come after
 * binding and may run once: it clears target, then sets every bound field to null.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;

public class H_Activity_SellerOrderDetails_ViewBinding implements Unbinder {
  /**
   * The activity being filled; set by the constructor and cleared by unbind, which uses its null
   * state to detect a repeated call.
   */
  private H_Activity_SellerOrderDetails target;

  @UiThread
  public H_Activity_SellerOrderDetails_ViewBinding(H_Activity_SellerOrderDetails target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_SellerOrderDetails_ViewBinding(H_Activity_SellerOrderDetails target,
      View source) {
    this.target = target;

    // popBack is the only field bound as a plain View with no type check; every other lookup also
    // casts to the field's declared class.
    target.popBack = Utils.findRequiredView(source, R.id.popBack, "field 'popBack'");
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.imLoge = Utils.findRequiredViewAsType(source, R.id.iv_detail_portrait, "field 'imLoge'", ImageView.class);
    target.imTouxiang = Utils.findRequiredViewAsType(source, R.id.imTouxiang, "field 'imTouxiang'", ImageView.class);
    target.cancelOrder = Utils.findRequiredViewAsType(source, R.id.cancelOrder, "field 'cancelOrder'", TextView.class);
    target.titleState = Utils.findRequiredViewAsType(source, R.id.tv_detail_evaluate, "field 'titleState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tvPlay, "field 'tvPlay'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tvGameName, "field 'tvGameName'", TextView.class);
    target.tvGameCont = Utils.findRequiredViewAsType(source, R.id.tvGameCont, "field 'tvGameCont'", TextView.class);
    target.tvGamePrice = Utils.findRequiredViewAsType(source, R.id.tvGamePrice, "field 'tvGamePrice'", TextView.class);
    target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tvDiscounts, "field 'tvDiscounts'", TextView.class);
    // The layout id and the field name differ here, as they also do for imLoge and titleState; the
    // description string always uses the field name.
    target.tvActualPayment = Utils.findRequiredViewAsType(source, R.id.ActualPayment, "field 'tvActualPayment'", TextView.class);
    target.tvActuaLactual = Utils.findRequiredViewAsType(source, R.id.tvActuaLactual, "field 'tvActuaLactual'", TextView.class);
    target.orderID = Utils.findRequiredViewAsType(source, R.id.orderID, "field 'orderID'", TextView.class);
    target.payStyle = Utils.findRequiredViewAsType(source, R.id.payStyle, "field 'payStyle'", TextView.class);
    target.placeAnOrderTime = Utils.findRequiredViewAsType(source, R.id.placeAnOrderTime, "field 'placeAnOrderTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.gameType = Utils.findRequiredViewAsType(source, R.id.gameType, "field 'gameType'", TextView.class);
    target.llVictoryOrDefeat = Utils.findRequiredViewAsType(source, R.id.llVictoryOrDefeat, "field 'llVictoryOrDefeat'", LinearLayout.class);
    target.tvSheng = Utils.findRequiredViewAsType(source, R.id.tvSheng, "field 'tvSheng'", TextView.class);
    target.tvFu = Utils.findRequiredViewAsType(source, R.id.tvFu, "field 'tvFu'", TextView.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rlStatus, "field 'rlStatus'", RelativeLayout.class);
    target.tv_ZheKouKa = Utils.findRequiredViewAsType(source, R.id.tv_ZheKouKa, "field 'tv_ZheKouKa'", TextView.class);
    target.ll_ZheKouKa = Utils.findRequiredViewAsType(source, R.id.ll_ZheKouKa, "field 'll_ZheKouKa'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_SellerOrderDetails target = this.target;
    // A second call throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so any code that touches
    // these fields after unbind gets null.
    target.popBack = null;
    target.xRefreshView = null;
    target.imLoge = null;
    target.imTouxiang = null;
    target.cancelOrder = null;
    target.titleState = null;
    target.tvName = null;
    target.tvPlay = null;
    target.tvGameName = null;
    target.tvGameCont = null;
    target.tvGamePrice = null;
    target.tvDiscounts = null;
    target.tvActualPayment = null;
    target.tvActuaLactual = null;
    target.orderID = null;
    target.payStyle = null;
    target.placeAnOrderTime = null;
    target.tvTitle = null;
    target.gameType = null;
    target.llVictoryOrDefeat = null;
    target.tvSheng = null;
    target.tvFu = null;
    target.rlStatus = null;
    target.tv_ZheKouKa = null;
    target.ll_ZheKouKa = null;
  }
}
