/*
 * Binds the two views of Activity_my_sign, the edit box and its length counter, by resource id
 * from a source view, by default the window's decor view. unbind clears both fields; a second call
 * throws.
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

public class Activity_my_sign_ViewBinding implements Unbinder {
  private Activity_my_sign target;

  @UiThread
  public Activity_my_sign_ViewBinding(Activity_my_sign target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_my_sign_ViewBinding(Activity_my_sign target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has the wrong type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvNameNum = Utils.findRequiredViewAsType(source, R.id.tvNameNum, "field 'tvNameNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_my_sign target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvNameNum = null;
  }
}
