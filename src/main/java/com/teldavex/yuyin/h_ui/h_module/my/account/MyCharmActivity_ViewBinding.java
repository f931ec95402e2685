/*
 * Fills MyCharmActivity's five view fields by id from a root view and clears them on unbind.
 */
package com.teldavex.yuyin.h_ui.h_module.my.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class MyCharmActivity_ViewBinding implements Unbinder {
  private MyCharmActivity target;

  @UiThread
  public MyCharmActivity_ViewBinding(MyCharmActivity target) {
    // Without a source view, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCharmActivity_ViewBinding(MyCharmActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given type.
    target.charm_value_tv = Utils.findRequiredViewAsType(source, R.id.charm_value_tv, "field 'charm_value_tv'", TextView.class);
    target.conversion_cl = Utils.findRequiredViewAsType(source, R.id.conversion_cl, "field 'conversion_cl'", ConstraintLayout.class);
    target.withdraw_cl = Utils.findRequiredViewAsType(source, R.id.withdraw_cl, "field 'withdraw_cl'", ConstraintLayout.class);
    target.tvMx = Utils.findRequiredViewAsType(source, R.id.tvMX, "field 'tvMx'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCharmActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is why MyCharmActivity checks
    // charm_value_tv before writing to it.
    target.charm_value_tv = null;
    target.conversion_cl = null;
    target.withdraw_cl = null;
    target.tvMx = null;
    target.rlBack = null;
  }
}
