/*
 * Wires the exchange screen's fields to their views and clears them again. The one-argument
 * constructor searches the activity's window decor view and passes it to the two-argument
 * constructor, which fills each field with a required lookup. unbind may run once: afterwards the
 * fields are null, and a second call throws.
 */
package com.teldavex.yuyin.h_ui.h_module.my.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_Income_Exchange_Zuanshi_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private H_Activity_Income_Exchange_Zuanshi target;

  @UiThread
  public H_Activity_Income_Exchange_Zuanshi_ViewBinding(H_Activity_Income_Exchange_Zuanshi target) {
    // Passing the whole window's decor view lets the lookups reach any view the activity has set
    // as its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_Income_Exchange_Zuanshi_ViewBinding(H_Activity_Income_Exchange_Zuanshi target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class. A
    // layout change that drops or retypes one of these views therefore fails here at bind time,
    // with the field named in the message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
    target.number_list_rv = Utils.findRequiredViewAsType(source, R.id.number_list_rv, "field 'number_list_rv'", RecyclerView.class);
    target.charm_value_tv = Utils.findRequiredViewAsType(source, R.id.charm_value_tv, "field 'charm_value_tv'", TextView.class);
    target.tvMX = Utils.findRequiredViewAsType(source, R.id.tvMX, "field 'tvMX'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.to_user_name_tv = Utils.findRequiredViewAsType(source, R.id.to_user_name_tv, "field 'to_user_name_tv'", TextView.class);
    target.to_account = Utils.findRequiredViewAsType(source, R.id.to_account, "field 'to_account'", TextView.class);
    target.edit_ll = Utils.findRequiredViewAsType(source, R.id.edit_ll, "field 'edit_ll'", LinearLayout.class);
    target.edit_user_tv = Utils.findRequiredViewAsType(source, R.id.edit_user_tv, "field 'edit_user_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_Income_Exchange_Zuanshi target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a repeated call hits the check above instead
    // of nulling the fields twice.
    this.target = null;

    // Nulling the fields drops the activity's hold on the view tree, and any later use of them
    // sees null.
    target.rootView = null;
    target.number_list_rv = null;
    target.charm_value_tv = null;
    target.tvMX = null;
    target.rlBack = null;
    target.to_user_name_tv = null;
    target.to_account = null;
    target.edit_ll = null;
    target.edit_user_tv = null;
  }
}
