/*
 * Butter Knife binding for H_Activity_PlayTour. The constructor finds the RecyclerView, the send
 * LinearLayout, the back RelativeLayout and the title TextView by id and assigns them to the
 * activity's fields. unbind nulls the four fields and then rejects any later call.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_PlayTour_ViewBinding implements Unbinder {
  private H_Activity_PlayTour target;

  @UiThread
  public H_Activity_PlayTour_ViewBinding(H_Activity_PlayTour target) {
    // The decor view is the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_PlayTour_ViewBinding(H_Activity_PlayTour target, View source) {
    this.target = target;

    // Throws, naming the field, if an id is missing or its view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_PlayTour = Utils.findRequiredViewAsType(source, R.id.ll_PlayTour, "field 'll_PlayTour'", LinearLayout.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_PlayTour target = this.target;
    // The binding is single-use; target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_PlayTour = null;
    target.rlBack = null;
    target.tvTitle = null;
  }
}
