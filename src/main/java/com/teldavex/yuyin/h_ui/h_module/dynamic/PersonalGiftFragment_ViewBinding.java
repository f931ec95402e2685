/*
 * Looks up the gift fragment's two titles and two grids by id in the inflated view and assigns
 * them to its fields. unbind sets all four fields back to null and drops the reference to the
 * fragment.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class PersonalGiftFragment_ViewBinding implements Unbinder {
  private PersonalGiftFragment target;

  @UiThread
  public PersonalGiftFragment_ViewBinding(PersonalGiftFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or has another type, so the
    // layout must contain all four.
    target.vehicle_tv = Utils.findRequiredViewAsType(source, R.id.vehicle_tv, "field 'vehicle_tv'", TextView.class);
    target.vehicle_rv = Utils.findRequiredViewAsType(source, R.id.vehicle_rv, "field 'vehicle_rv'", RecyclerView.class);
    target.personal_gift_list_tv = Utils.findRequiredViewAsType(source, R.id.personal_gift_list_tv, "field 'personal_gift_list_tv'", TextView.class);
    target.personal_gift_list_rv = Utils.findRequiredViewAsType(source, R.id.personal_gift_list_rv, "field 'personal_gift_list_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalGiftFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicle_tv = null;
    target.vehicle_rv = null;
    target.personal_gift_list_tv = null;
    target.personal_gift_list_rv = null;
  }
}
