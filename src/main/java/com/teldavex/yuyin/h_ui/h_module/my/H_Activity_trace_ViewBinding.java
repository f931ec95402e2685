/*
 * Connects the trace activity's three view fields to the views with matching ids and clears them
 * again. The one-argument constructor looks them up in the window's decor view. unbind nulls the
 * fields and drops the target, so a second call throws.
 */
package com.teldavex.yuyin.h_ui.h_module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_trace_ViewBinding implements Unbinder {
  private H_Activity_trace target;

  @UiThread
  public H_Activity_trace_ViewBinding(H_Activity_trace target) {
    // Uses the whole window as the search root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_trace_ViewBinding(H_Activity_trace target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or, for the typed ones, if the view has the
    // wrong class; the quoted field name goes into the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlBack = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack'");
    target.ry_trace = Utils.findRequiredViewAsType(source, R.id.ry_trace, "field 'ry_trace'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_trace target = this.target;
    // The target is cleared on the first unbind, which makes a repeated unbind fail loudly instead
    // of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlBack = null;
    target.ry_trace = null;
  }
}
