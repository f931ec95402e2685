/*
 * Butter Knife binding that finds four required views by id: title, empty-state layout, list and
 * refresh container. It assigns them to the matching fields of H_Activity_caller, which therefore
 * cannot be private. The one-argument constructor searches the window's decor view, so the content
 * view must already be set. findRequiredViewAsType throws if a view is missing or has the wrong
 * type. unbind nulls the fields and works only once.
 */
package com.teldavex.yuyin.h_ui.h_module.my;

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

public class H_Activity_caller_ViewBinding implements Unbinder {
  private H_Activity_caller target;

  @UiThread
  public H_Activity_caller_ViewBinding(H_Activity_caller target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_caller_ViewBinding(H_Activity_caller target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ll_noAttention = Utils.findRequiredViewAsType(source, R.id.ll_noAttention, "field 'll_noAttention'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_caller target = this.target;
    // target is cleared before the fields, so a repeat call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ll_noAttention = null;
    target.recyclerView = null;
    target.xRefreshView = null;
  }
}
