/*
 * Binds seven views of H_Activity_ChooseMaster by id: the title, commit area and list, plus
 * tvClock, btToPay and tvPrice. The one-argument constructor searches from the activity window's
 * decor view. Each findRequiredViewAsType call looks up an id and casts it to the field's declared
 * type, with the quoted field name labelling the error when the view is absent. unbind drops the
 * stored activity and nulls all seven fields, so they cannot be used afterwards, and calling
 * unbind again throws IllegalStateException.
 */
package com.teldavex.yuyin.h_ui.h_module.play.fastorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_ChooseMaster_ViewBinding implements Unbinder {
  private H_Activity_ChooseMaster target;

  @UiThread
  public H_Activity_ChooseMaster_ViewBinding(H_Activity_ChooseMaster target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_ChooseMaster_ViewBinding(H_Activity_ChooseMaster target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llCommit = Utils.findRequiredViewAsType(source, R.id.llCommit, "field 'llCommit'", LinearLayout.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.tvClock = Utils.findRequiredViewAsType(source, R.id.tvClock, "field 'tvClock'", TextView.class);
    // btToPay is bound as a Button, unlike the TextView and LinearLayout fields, so the layout
    // view with this id must be a Button.
    target.btToPay = Utils.findRequiredViewAsType(source, R.id.btToPay, "field 'btToPay'", Button.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_ChooseMaster target = this.target;
    // The target is nulled before the fields are cleared, so any later unbind call sees null and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llCommit = null;
    target.tvCommit = null;
    target.mRv = null;
    target.tvClock = null;
    target.btToPay = null;
    target.tvPrice = null;
  }
}
