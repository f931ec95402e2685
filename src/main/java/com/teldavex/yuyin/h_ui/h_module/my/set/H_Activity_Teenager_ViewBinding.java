/*
 * Binds six view fields of the teenager-mode screen to views found by id, and clears them on
 * unbind. Lookups run under either a supplied root or the activity window's decor view, and each
 * must find a view of the declared class. unbind may be called only once; afterwards the activity
 * holds no references to these views.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_Teenager_ViewBinding implements Unbinder {
  private H_Activity_Teenager target;

  @UiThread
  public H_Activity_Teenager_ViewBinding(H_Activity_Teenager target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_Teenager_ViewBinding(H_Activity_Teenager target, View source) {
    this.target = target;

    // The class named in each lookup is checked against the view that is found, so a layout that
    // changes rlBack from a RelativeLayout to another class fails at bind time.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imLoge = Utils.findRequiredViewAsType(source, R.id.imLoge, "field 'imLoge'", ImageView.class);
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tvSwitch, "field 'tvSwitch'", TextView.class);
    target.btSwitch = Utils.findRequiredViewAsType(source, R.id.btSwitch, "field 'btSwitch'", Button.class);
    target.btPassword = Utils.findRequiredViewAsType(source, R.id.btPassword, "field 'btPassword'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_Teenager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.imLoge = null;
    target.tvSwitch = null;
    target.btSwitch = null;
    target.btPassword = null;
  }
}
