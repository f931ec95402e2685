/*
 * Connects H_Activity_BlackList to its layout. The constructors find the list, the refresh view,
 * the empty-state layout and the title by id and store them in the activity, searching the window
 * decor view when no root is passed. unbind clears the activity reference first, then sets the
 * four fields to null, so a second call throws.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;

public class H_Activity_BlackList_ViewBinding implements Unbinder {
  private H_Activity_BlackList target;

  @UiThread
  public H_Activity_BlackList_ViewBinding(H_Activity_BlackList target) {
    // The decor view is used as the root, so the ids are looked up across the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_BlackList_ViewBinding(H_Activity_BlackList target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if its view is missing or has the wrong type.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.llNull, "field 'llNull'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_BlackList target = this.target;
    // This check makes a repeat unbind throw, because the target was already cleared the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.xRefreshView = null;
    target.llNull = null;
    target.tvTitle = null;
  }
}
