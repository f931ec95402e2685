/*
 * Binds the fragment's recyclerView field from the view passed as source and clears it on unbind.
 * There is no decor-view constructor here, so the caller must supply the fragment's inflated view.
 */
package com.teldavex.yuyin.h_ui.h_module.my.applyseller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Fragment_SellerHero_ViewBinding implements Unbinder {
  private H_Fragment_SellerHero target;

  @UiThread
  public H_Fragment_SellerHero_ViewBinding(H_Fragment_SellerHero target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Fragment_SellerHero target = this.target;
    // A repeat unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
