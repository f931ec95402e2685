/*
 * Wires the views of the buy-play details screen into fields of its activity and later releases
 * them. The one-argument constructor takes the activity's window decor view and passes it to the
 * two-argument constructor. That constructor looks up each id in the view tree and assigns the
 * matching field, cast to the declared widget class. unbind reverses this by dropping the activity
 * reference and nulling every field set here. Construction must come before any use of the fields,
 * and unbind may run only once.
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
import com.teldavex.yuyin.h_ui.h_myview.floatview.H_FloatView;

public class H_Activity_MyBuyPlayDetails_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and a null value marks that the
   * bindings were already cleared.
   */
  private H_Activity_MyBuyPlayDetails target;

  /**
   * Searches the activity's whole window, so it should run after the content view is set;
   * otherwise the required lookups find nothing.
   */
  @UiThread
  public H_Activity_MyBuyPlayDetails_ViewBinding(H_Activity_MyBuyPlayDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view of another class, makes the Utils helper
   * throw with the quoted field name in its message, so layout ids and field types must stay in
   * step.
   */
  @UiThread
  public H_Activity_MyBuyPlayDetails_ViewBinding(H_Activity_MyBuyPlayDetails target,
      View source) {
    this.target = target;

    // popBack is fetched as a plain View with no cast, so any widget type with this id is
    // accepted.
    target.popBack = Utils.findRequiredView(source, R.id.popBack, "field 'popBack'");
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    // Field names and ids differ here and on some later lines: imLoge comes from
    // iv_detail_portrait, titleState from tv_detail_evaluate, and tvActualPayment from
    // ActualPayment. Renaming either side means updating this mapping.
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
    target.gameType = Utils.findRequiredViewAsType(source, R.id.gameType, "field 'gameType'", TextView.class);
    target.tvActualPayment = Utils.findRequiredViewAsType(source, R.id.ActualPayment, "field 'tvActualPayment'", TextView.class);
    target.orderID = Utils.findRequiredViewAsType(source, R.id.orderID, "field 'orderID'", TextView.class);
    target.payStyle = Utils.findRequiredViewAsType(source, R.id.payStyle, "field 'payStyle'", TextView.class);
    // RelaMain is cast to the app's H_FloatView, so the view with this id in the layout must be
    // that class or a subclass.
    target.RelaMain = Utils.findRequiredViewAsType(source, R.id.RelaMain, "field 'RelaMain'", H_FloatView.class);
    target.ivHongBaoLoge = Utils.findRequiredViewAsType(source, R.id.ivHongBaoLoge, "field 'ivHongBaoLoge'", ImageView.class);
    target.reimburseOrder = Utils.findRequiredViewAsType(source, R.id.reimburseOrder, "field 'reimburseOrder'", TextView.class);
    target.placeAnOrderTime = Utils.findRequiredViewAsType(source, R.id.placeAnOrderTime, "field 'placeAnOrderTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llVictoryOrDefeat = Utils.findRequiredViewAsType(source, R.id.llVictoryOrDefeat, "field 'llVictoryOrDefeat'", LinearLayout.class);
    target.tvSheng = Utils.findRequiredViewAsType(source, R.id.tvSheng, "field 'tvSheng'", TextView.class);
    target.tvFu = Utils.findRequiredViewAsType(source, R.id.tvFu, "field 'tvFu'", TextView.class);
    target.tvQuery = Utils.findRequiredViewAsType(source, R.id.tvQuery, "field 'tvQuery'", TextView.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rlStatus, "field 'rlStatus'", RelativeLayout.class);
    target.llZhekou = Utils.findRequiredViewAsType(source, R.id.llZhekou, "field 'llZhekou'", LinearLayout.class);
    target.tvZhekou = Utils.findRequiredViewAsType(source, R.id.tvZhekou, "field 'tvZhekou'", TextView.class);
  }

  /**
   * The target is copied to a local and cleared first, so a second call throws
   * IllegalStateException. The fields are then nulled through the local.
   */
  @Override
  @CallSuper
  public void unbind() {
    H_Activity_MyBuyPlayDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor one to one; a field bound above but left out here keeps
    // its view reference after unbinding.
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
    target.gameType = null;
    target.tvActualPayment = null;
    target.orderID = null;
    target.payStyle = null;
    target.RelaMain = null;
    target.ivHongBaoLoge = null;
    target.reimburseOrder = null;
    target.placeAnOrderTime = null;
    target.tvTitle = null;
    target.llVictoryOrDefeat = null;
    target.tvSheng = null;
    target.tvFu = null;
    target.tvQuery = null;
    target.rlStatus = null;
    target.llZhekou = null;
    target.tvZhekou = null;
  }
}
