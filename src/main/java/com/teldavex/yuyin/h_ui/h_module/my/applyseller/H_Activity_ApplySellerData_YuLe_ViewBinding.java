/*
 * Binds the entertainment application activity's view fields by id and clears them on unbind, in
 * the same pattern as the other binding classes here. The one-argument constructor searches the
 * window's decor view, and the two-argument one assigns each field with required lookups that
 * throw on a missing id or a wrong class. unbind may run only once.
 */
package com.teldavex.yuyin.h_ui.h_module.my.applyseller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

//申请娱乐
public class H_Activity_ApplySellerData_YuLe_ViewBinding implements Unbinder {
  /**
   * Set at construction and nulled by unbind; a null value means the fields were already cleared.
   */
  private H_Activity_ApplySellerData_YuLe target;

  @UiThread
  public H_Activity_ApplySellerData_YuLe_ViewBinding(H_Activity_ApplySellerData_YuLe target) {
    // The activity's layout must be set before this runs, since the decor view is the only search
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_ApplySellerData_YuLe_ViewBinding(H_Activity_ApplySellerData_YuLe target, View source) {
    this.target = target;

    // popBack is found without a type check, so any view class at that id passes.
    target.popBack = Utils.findRequiredView(source, R.id.popBack, "field 'popBack'");
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Quoted names such as 'imEge' appear only in the exception raised when the lookup fails.
    target.imEge = Utils.findRequiredViewAsType(source, R.id.imEge, "field 'imEge'", ImageView.class);
    target.imHead = Utils.findRequiredViewAsType(source, R.id.imHead, "field 'imHead'", ImageView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.imLuZhi = Utils.findRequiredViewAsType(source, R.id.imLuZhi, "field 'imLuZhi'", ImageView.class);
    target.rlBoF = Utils.findRequiredViewAsType(source, R.id.rlBoF, "field 'rlBoF'", RelativeLayout.class);
    target.imBoF = Utils.findRequiredViewAsType(source, R.id.imBoF, "field 'imBoF'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvShanChu = Utils.findRequiredViewAsType(source, R.id.tvShanChu, "field 'tvShanChu'", TextView.class);
    target.tvBannerContent = Utils.findRequiredViewAsType(source, R.id.tvBannerContent, "field 'tvBannerContent'", TextView.class);
    target.tvBannercont1 = Utils.findRequiredViewAsType(source, R.id.tvBannercont1, "field 'tvBannercont1'", TextView.class);
    target.tvBannercont2 = Utils.findRequiredViewAsType(source, R.id.tvBannercont2, "field 'tvBannercont2'", TextView.class);
    target.ImBanner = Utils.findRequiredViewAsType(source, R.id.ImBanner, "field 'ImBanner'", ImageView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rlBanner, "field 'rlBanner'", RelativeLayout.class);
    target.rlProgressBar = Utils.findRequiredViewAsType(source, R.id.rlProgressBar, "field 'rlProgressBar'", RelativeLayout.class);
    target.tvProgressBar = Utils.findRequiredViewAsType(source, R.id.tvProgressBar, "field 'tvProgressBar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_ApplySellerData_YuLe target = this.target;
    // Guards against a second call: the first call nulls this.target on the next line, so a
    // repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each of the nineteen fields the constructor assigned, releasing the activity's hold
    // on those views.
    target.popBack = null;
    target.rlRoot = null;
    target.tvTitle = null;
    target.imEge = null;
    target.imHead = null;
    target.et = null;
    target.tvNum = null;
    target.imLuZhi = null;
    target.rlBoF = null;
    target.imBoF = null;
    target.tvTime = null;
    target.tvShanChu = null;
    target.tvBannerContent = null;
    target.tvBannercont1 = null;
    target.tvBannercont2 = null;
    target.ImBanner = null;
    target.rlBanner = null;
    target.rlProgressBar = null;
    target.tvProgressBar = null;
  }
}
