/*
 * Wires the search activity's views: the constructor finds each required view by id in a source
 * view and assigns it to the matching field, and unbind releases them.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.find.dongtai.H_FlowLayout;

/**
 * Holds the bound activity until unbind; a null target marks the bindings as already cleared.
 */
public class H_Activity_Search_ViewBinding implements Unbinder {
  private H_Activity_Search target;

  @UiThread
  public H_Activity_Search_ViewBinding(H_Activity_Search target) {
    // Without an explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_Search_ViewBinding(H_Activity_Search target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.flowlayout_1 = Utils.findRequiredViewAsType(source, R.id.flowlayout_1, "field 'flowlayout_1'", H_FlowLayout.class);
    target.flowlayout_2 = Utils.findRequiredViewAsType(source, R.id.flowlayout_2, "field 'flowlayout_2'", H_FlowLayout.class);
    target.searchHotLayout = Utils.findRequiredViewAsType(source, R.id.searchHotLayout, "field 'searchHotLayout'", LinearLayout.class);
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rlDelete, "field 'rlDelete'", RelativeLayout.class);
    target.rlSearchLog = Utils.findRequiredViewAsType(source, R.id.rlSearchLog, "field 'rlSearchLog'", RelativeLayout.class);
    target.tvSearchLike = Utils.findRequiredViewAsType(source, R.id.tvSearchLike, "field 'tvSearchLike'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_Search target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.edSearch = null;
    target.mRv = null;
    target.flowlayout_1 = null;
    target.flowlayout_2 = null;
    target.searchHotLayout = null;
    target.rlDelete = null;
    target.rlSearchLog = null;
    target.tvSearchLike = null;
  }
}
