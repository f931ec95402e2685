/*
 * Connects the three view fields of H_Activity_VerifyPhone to their layout views by id, and clears
 * them again on unbind.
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

public class H_Activity_VerifyPhone_ViewBinding implements Unbinder {
  private H_Activity_VerifyPhone target;

  /**
   * Uses the activity's decor view as the root to search from.
   */
  @UiThread
  public H_Activity_VerifyPhone_ViewBinding(H_Activity_VerifyPhone target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_VerifyPhone_ViewBinding(H_Activity_VerifyPhone target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and names the field in
    // the message.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_binding_second_unit, "field 'tvTime'", TextView.class);
  }

  /**
   * A second call throws because target is already null. The fields are cleared so the activity no
   * longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    H_Activity_VerifyPhone target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.et_code = null;
    target.tvTime = null;
  }
}
