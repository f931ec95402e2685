/*
 * Finds the four @BindView fields of H_Activity_CodeLogin by id, assigns them, and sets them back
 * to null on unbind.
 */
package com.teldavex.yuyin.h_ui.h_module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_CodeLogin_ViewBinding implements Unbinder {
  private H_Activity_CodeLogin target;

  /**
   * Searches from the window's decor view, which covers the whole activity layout.
   */
  @UiThread
  public H_Activity_CodeLogin_ViewBinding(H_Activity_CodeLogin target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_CodeLogin_ViewBinding(H_Activity_CodeLogin target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.ll_cleanPhone = Utils.findRequiredViewAsType(source, R.id.ll_cleanPhone, "field 'll_cleanPhone'", LinearLayout.class);
    target.tv_getCode = Utils.findRequiredViewAsType(source, R.id.tv_getCode, "field 'tv_getCode'", TextView.class);
  }

  /**
   * Works only once: a second call throws IllegalStateException because target has already been
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    H_Activity_CodeLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.ll_cleanPhone = null;
    target.tv_getCode = null;
  }
}
