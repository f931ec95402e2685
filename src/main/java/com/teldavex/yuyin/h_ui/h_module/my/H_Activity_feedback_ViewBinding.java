/*
 * Binds the seven view fields of H_Activity_feedback. rlBack, tv_submit and tv_copy_service_num
 * are looked up as plain View with findRequiredView and no cast, while the other fields are cast
 * to TextView or EditText. When no source view is given, the window's decor view is searched.
 * unbind nulls the activity reference first and then clears every field.
 */
package com.teldavex.yuyin.h_ui.h_module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_feedback_ViewBinding implements Unbinder {
  private H_Activity_feedback target;

  @UiThread
  public H_Activity_feedback_ViewBinding(H_Activity_feedback target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_feedback_ViewBinding(H_Activity_feedback target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_submit = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_service_customer_number = Utils.findRequiredViewAsType(source, R.id.tv_service_customer_number, "field 'tv_service_customer_number'", TextView.class);
    target.tv_copy_service_num = Utils.findRequiredView(source, R.id.tv_copy_service_num, "field 'tv_copy_service_num'");
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_feedback target = this.target;
    // A second unbind finds target already null and throws IllegalStateException before touching
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.et_feedback = null;
    target.tv_count = null;
    target.tv_submit = null;
    target.tv_service_customer_number = null;
    target.tv_copy_service_num = null;
  }
}
