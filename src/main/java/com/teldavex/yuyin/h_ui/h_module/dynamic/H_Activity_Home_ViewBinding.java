/*
 * Connects the activity's four annotated view fields to the views with matching ids inside a root
 * view, which defaults to the window's decor view. unbind sets the fields back to null, and it can
 * run only once per binding.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;

public class H_Activity_Home_ViewBinding implements Unbinder {
  private H_Activity_Home target;

  @UiThread
  public H_Activity_Home_ViewBinding(H_Activity_Home target) {
    // The decor view holds the whole inflated layout, so every bound id is looked up under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_Home_ViewBinding(H_Activity_Home target, View source) {
    this.target = target;

    // Each lookup uses the required form: a missing id or a view of the wrong type fails here, and
    // the quoted field name appears in that error.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_Home target = this.target;
    // A second unbind is refused, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.xRefreshView = null;
  }
}
