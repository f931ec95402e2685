/*
 * Connects H_Activity_FixPassWord to its layout. The constructor looks up each widget by id in a
 * source view and assigns it to the activity's package-private field; by default the source is the
 * window's decor view. unbind clears those fields and the stored target. The quoted field names
 * are used in the error raised when a lookup fails.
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

public class H_Activity_FixPassWord_ViewBinding implements Unbinder {
  private H_Activity_FixPassWord target;

  @UiThread
  public H_Activity_FixPassWord_ViewBinding(H_Activity_FixPassWord target) {
    // Uses the activity's whole window hierarchy as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_FixPassWord_ViewBinding(H_Activity_FixPassWord target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the source or the view has
    // another type, so a layout that drops or changes a widget fails here at binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ckOld = Utils.findRequiredViewAsType(source, R.id.ckOld, "field 'ckOld'", CheckBox.class);
    target.ckPasswordordFirst = Utils.findRequiredViewAsType(source, R.id.ckPasswordordFirst, "field 'ckPasswordordFirst'", CheckBox.class);
    target.ckPasswordord = Utils.findRequiredViewAsType(source, R.id.ckPasswordord, "field 'ckPasswordord'", CheckBox.class);
    target.edOld = Utils.findRequiredViewAsType(source, R.id.edOld, "field 'edOld'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.edCode, "field 'edCode'", EditText.class);
    // The lower-case layout id edpasswordord is mapped to the field edPasswordord.
    target.edPasswordord = Utils.findRequiredViewAsType(source, R.id.edpasswordord, "field 'edPasswordord'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_FixPassWord target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.tvTitle = null;
    target.ckOld = null;
    target.ckPasswordordFirst = null;
    target.ckPasswordord = null;
    target.edOld = null;
    target.edCode = null;
    target.edPasswordord = null;
  }
}
