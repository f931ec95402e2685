/*
 * Attaches the RecyclerView and the empty-state LinearLayout of an inflated layout to an
 * H_Fragment_home_dongtai, and clears them in unbind, which throws if called a second time.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Fragment_home_dongtai_ViewBinding implements Unbinder {
  private H_Fragment_home_dongtai target;

  @UiThread
  public H_Fragment_home_dongtai_ViewBinding(H_Fragment_home_dongtai target, View source) {
    this.target = target;

    // Both ids must exist in source with these types, or the lookup raises an error that names the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.llNull, "field 'llNull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Fragment_home_dongtai target = this.target;
    // Nulling target before clearing the fields makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llNull = null;
  }
}
