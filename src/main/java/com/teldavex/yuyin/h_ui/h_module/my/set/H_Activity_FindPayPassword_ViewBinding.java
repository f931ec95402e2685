/*
 * Fills the @BindView fields of H_Activity_FindPayPassword from a view tree and clears them again,
 * using ButterKnife. The one-argument constructor searches the activity's decor view, so the
 * layout must already be set. The two-argument constructor searches whatever root it is given.
 * After unbind, the activity's view fields are null.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_FindPayPassword_ViewBinding implements Unbinder {
  private H_Activity_FindPayPassword target;

  @UiThread
  public H_Activity_FindPayPassword_ViewBinding(H_Activity_FindPayPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_FindPayPassword_ViewBinding(H_Activity_FindPayPassword target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it. A missing or wrongly typed view throws, and
    // the quoted field name goes into that error message.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_forget_verification_obtain, "field 'tvTime'", TextView.class);
    target.edVerify = Utils.findRequiredViewAsType(source, R.id.edverification, "field 'edVerify'", EditText.class);
    target.edPasswordord = Utils.findRequiredViewAsType(source, R.id.edpasswordord, "field 'edPasswordord'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.ckCode = Utils.findRequiredViewAsType(source, R.id.ckCode, "field 'ckCode'", CheckBox.class);
    target.ckPasswordord = Utils.findRequiredViewAsType(source, R.id.ckPasswordord, "field 'ckPasswordord'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_FindPayPassword target = this.target;
    // Clearing is allowed only once; a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not use these views, including the title, once they are nulled.
    target.tvPhone = null;
    target.tvTime = null;
    target.edVerify = null;
    target.edPasswordord = null;
    target.etPassword = null;
    target.ckCode = null;
    target.ckPasswordord = null;
    target.tvTitle = null;
  }
}
