/*
 * Binds the four views of H_Fragment_find by id, checking each view's type, and writes them into
 * the fragment's fields. unbind clears those fields and the stored target.
 */
package com.teldavex.yuyin.h_ui.h_module.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.home.H_ImageCycleViewAppAdsFindSellerNew;

public class H_Fragment_find_ViewBinding implements Unbinder {
  private H_Fragment_find target;

  @UiThread
  public H_Fragment_find_ViewBinding(H_Fragment_find target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type. The quoted name appears in that error.
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.imGif = Utils.findRequiredViewAsType(source, R.id.imGif, "field 'imGif'", ImageView.class);
    target.imageSeller = Utils.findRequiredViewAsType(source, R.id.imageSeller, "field 'imageSeller'", H_ImageCycleViewAppAdsFindSellerNew.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Fragment_find target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRefreshView = null;
    target.mRv = null;
    target.imGif = null;
    target.imageSeller = null;
  }
}
