/*
 * Binds five views of H_Activity_Perfect_Data from a source view into the activity's fields and
 * sets them back to null on unbind. The one-argument constructor uses the window's decor view as
 * the source. Each lookup goes through Butter Knife's findRequiredViewAsType, which throws when
 * the id is missing or the view has another type, and names the field in its message.
 */
package com.teldavex.yuyin.h_ui.h_module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_Perfect_Data_ViewBinding implements Unbinder {
  private H_Activity_Perfect_Data target;

  @UiThread
  public H_Activity_Perfect_Data_ViewBinding(H_Activity_Perfect_Data target) {
    // The decor view covers the whole window, so any id in the activity's layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_Perfect_Data_ViewBinding(H_Activity_Perfect_Data target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.etNickname, "field 'etNickname'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rbMan, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rbWoman, "field 'rbWoman'", RadioButton.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_Perfect_Data target = this.target;
    // unbind may run only once: the first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etNickname = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.tvBirthday = null;
  }
}
