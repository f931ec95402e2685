/*
 * Binds the four view fields of the shared input activity by id and clears them on unbind; the
 * one-argument constructor searches the window's decor view, and unbind may run only once.
 */
package com.teldavex.yuyin.h_ui.h_module.my.applyseller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_ApplySellerInput_ViewBinding implements Unbinder {
  private H_Activity_ApplySellerInput target;

  @UiThread
  public H_Activity_ApplySellerInput_ViewBinding(H_Activity_ApplySellerInput target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_ApplySellerInput_ViewBinding(H_Activity_ApplySellerInput target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The id llCommit differs from the field name ll_commit; the quoted text uses the field name,
    // which is what a failed lookup reports.
    target.ll_commit = Utils.findRequiredViewAsType(source, R.id.llCommit, "field 'll_commit'", LinearLayout.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tv_commit'", TextView.class);
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_ApplySellerInput target = this.target;
    // A second unbind finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ll_commit = null;
    target.tv_commit = null;
    target.ed = null;
  }
}
