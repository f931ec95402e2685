/*
 * Binds the checkbox, the password entry and the title of G_Activity_FixPayPassword by resource id
 * from a source view, by default the window's decor view, which needs the content view already
 * set. unbind nulls those fields and the target; a second call throws IllegalStateException.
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

public class G_Activity_FixPayPassword_ViewBinding implements Unbinder {
  private G_Activity_FixPayPassword target;

  @UiThread
  public G_Activity_FixPayPassword_ViewBinding(G_Activity_FixPayPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public G_Activity_FixPayPassword_ViewBinding(G_Activity_FixPayPassword target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.ckOld = Utils.findRequiredViewAsType(source, R.id.ckOld, "field 'ckOld'", CheckBox.class);
    target.edOld = Utils.findRequiredViewAsType(source, R.id.edOld, "field 'edOld'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    G_Activity_FixPayPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ckOld = null;
    target.edOld = null;
    target.tvTitle = null;
  }
}
