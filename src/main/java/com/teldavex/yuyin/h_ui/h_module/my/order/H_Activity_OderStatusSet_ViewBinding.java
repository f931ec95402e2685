/*
 * Binds the five views of the notification settings screen into the activity's fields and releases
 * them again. The one-argument constructor searches the activity's window decor view. Each lookup
 * throws if its id is missing or the view has another class. unbind clears the target first and
 * then nulls each field, after which the activity must not use these views.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_OderStatusSet_ViewBinding implements Unbinder {
  private H_Activity_OderStatusSet target;

  @UiThread
  public H_Activity_OderStatusSet_ViewBinding(H_Activity_OderStatusSet target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_OderStatusSet_ViewBinding(H_Activity_OderStatusSet target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvValue1a = Utils.findRequiredViewAsType(source, R.id.tvValue1a, "field 'tvValue1a'", TextView.class);
    target.tvValue1b = Utils.findRequiredViewAsType(source, R.id.tvValue1b, "field 'tvValue1b'", TextView.class);
    target.rlOrderSwitch2 = Utils.findRequiredViewAsType(source, R.id.rlOrderSwitch2, "field 'rlOrderSwitch2'", RelativeLayout.class);
    target.rlOrderSwitch3 = Utils.findRequiredViewAsType(source, R.id.rlOrderSwitch3, "field 'rlOrderSwitch3'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_OderStatusSet target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvValue1a = null;
    target.tvValue1b = null;
    target.rlOrderSwitch2 = null;
    target.rlOrderSwitch3 = null;
  }
}
