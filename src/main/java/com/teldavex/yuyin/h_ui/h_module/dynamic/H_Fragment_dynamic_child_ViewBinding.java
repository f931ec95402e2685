/*
 * Looks up the fragment's refresh view, RecyclerView and empty-text view by id, each required and
 * type-checked, assigns them to its fields, and nulls them again on unbind.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;

public class H_Fragment_dynamic_child_ViewBinding implements Unbinder {
  private H_Fragment_dynamic_child target;

  @UiThread
  public H_Fragment_dynamic_child_ViewBinding(H_Fragment_dynamic_child target, View source) {
    this.target = target;

    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tvNull, "field 'tvNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Fragment_dynamic_child target = this.target;
    // unbind may run only once: target is cleared first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRefreshView = null;
    target.mRv = null;
    target.tvNull = null;
  }
}
