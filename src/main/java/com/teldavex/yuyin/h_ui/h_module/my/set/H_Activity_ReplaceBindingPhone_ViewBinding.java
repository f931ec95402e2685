/*
 * Connects the four view fields of H_Activity_ReplaceBindingPhone to views in its layout and
 * clears them again. The one-argument constructor searches the activity window's decor view, and
 * the two-argument one searches the given root. Each lookup throws if a required id is missing or
 * the view has another type.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_ReplaceBindingPhone_ViewBinding implements Unbinder {
  private H_Activity_ReplaceBindingPhone target;

  @UiThread
  public H_Activity_ReplaceBindingPhone_ViewBinding(H_Activity_ReplaceBindingPhone target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_ReplaceBindingPhone_ViewBinding(H_Activity_ReplaceBindingPhone target,
      View source) {
    this.target = target;

    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_getCode = Utils.findRequiredViewAsType(source, R.id.tv_getCode, "field 'tv_getCode'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_ReplaceBindingPhone target = this.target;
    // A second unbind throws instead of doing nothing, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.tv_getCode = null;
    target.tvTitle = null;
  }
}
