/*
 * Binds the three view fields of ActivityStartLogin by id and clears them again. The constructor
 * looks up each view in the given source view and fails if a view is missing or has the wrong
 * type. unbind nulls the fields and may run only once.
 */
package com.teldavex.yuyin.h_ui.h_module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class ActivityStartLogin_ViewBinding implements Unbinder {
  private ActivityStartLogin target;

  @UiThread
  public ActivityStartLogin_ViewBinding(ActivityStartLogin target) {
    // Uses the activity's decor view as the source for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityStartLogin_ViewBinding(ActivityStartLogin target, View source) {
    this.target = target;

    target.sign_check_cb = Utils.findRequiredViewAsType(source, R.id.sign_check_cb, "field 'sign_check_cb'", CheckBox.class);
    target.register_tv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'register_tv'", TextView.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityStartLogin target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sign_check_cb = null;
    target.register_tv = null;
    target.ll_phone = null;
  }
}
