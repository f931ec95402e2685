/*
 * Binds the title TextView and the social CheckBox of H_Activity_Privacy from a source view, by
 * default the window's decor view, and sets both back to null on unbind.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_Privacy_ViewBinding implements Unbinder {
  private H_Activity_Privacy target;

  @UiThread
  public H_Activity_Privacy_ViewBinding(H_Activity_Privacy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_Privacy_ViewBinding(H_Activity_Privacy target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Throws if cbSocial is missing from the layout or is not a CheckBox, so the activity never
    // holds a wrongly typed view.
    target.cbSocial = Utils.findRequiredViewAsType(source, R.id.cbSocial, "field 'cbSocial'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_Privacy target = this.target;
    // Only one unbind is allowed; target is cleared first, then each bound field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.cbSocial = null;
  }
}
