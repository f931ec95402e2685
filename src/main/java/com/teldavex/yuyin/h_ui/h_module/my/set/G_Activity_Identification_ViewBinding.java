/*
 * Binds the title, name and card text views of G_Activity_Identification by resource id, looking
 * them up in a given source view or, by default, in the window's decor view. unbind clears the
 * three fields and the target reference; a second call finds the target null and throws.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class G_Activity_Identification_ViewBinding implements Unbinder {
  private G_Activity_Identification target;

  @UiThread
  public G_Activity_Identification_ViewBinding(G_Activity_Identification target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public G_Activity_Identification_ViewBinding(G_Activity_Identification target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw, with the field name in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tvCard, "field 'tvCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    G_Activity_Identification target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvCard = null;
  }
}
