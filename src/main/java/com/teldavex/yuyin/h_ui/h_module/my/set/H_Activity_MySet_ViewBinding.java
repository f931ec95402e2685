/*
 * Binds H_Activity_MySet's five view fields by id, from the window's decor view or from a given
 * root, and nulls them again in unbind. A missing view makes the Butter Knife Utils lookup throw
 * with the field name in the message. The two agreement links are bound as plain Views, so only
 * the TextView fields get a type check.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_MySet_ViewBinding implements Unbinder {
  private H_Activity_MySet target;

  @UiThread
  public H_Activity_MySet_ViewBinding(H_Activity_MySet target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_MySet_ViewBinding(H_Activity_MySet target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_service_protocol = Utils.findRequiredView(source, R.id.tv_service_protocol, "field 'tv_service_protocol'");
    target.tv_privacy_policy = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tv_privacy_policy'");
    target.SMStatus = Utils.findRequiredViewAsType(source, R.id.SMStatus, "field 'SMStatus'", TextView.class);
    target.SMname = Utils.findRequiredViewAsType(source, R.id.SMname, "field 'SMname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_MySet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind throw IllegalStateException.
    this.target = null;

    target.tvTitle = null;
    target.tv_service_protocol = null;
    target.tv_privacy_policy = null;
    target.SMStatus = null;
    target.SMname = null;
  }
}
