/*
 * Attaches sixteen view fields of the user settings screen to views looked up by id, and detaches
 * them all on unbind. The two constructors differ only in the search root: either the activity's
 * window decor view or a root the caller passes. Every lookup is required, so a layout that lacks
 * any id, or holds a view of another class under it, fails the binding at once. unbind drops the
 * target before nulling the fields, so it succeeds once and throws IllegalStateException on any
 * later call.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_UserSeting_ViewBinding implements Unbinder {
  private H_Activity_UserSeting target;

  @UiThread
  public H_Activity_UserSeting_ViewBinding(H_Activity_UserSeting target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_UserSeting_ViewBinding(H_Activity_UserSeting target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imHead = Utils.findRequiredViewAsType(source, R.id.imHead, "field 'imHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvPos = Utils.findRequiredViewAsType(source, R.id.tvPos, "field 'tvPos'", TextView.class);
    // popBack is bound as a plain View with no type check, so a view of any class under that id is
    // accepted.
    target.popBack = Utils.findRequiredView(source, R.id.popBack, "field 'popBack'");
    // mRv is checked against the support-library RecyclerView, so the layout must use that class
    // under R.id.mRv.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    // ll_self_activity is typed as RelativeLayout, so a view of any other class under that id
    // fails the lookup.
    target.ll_self_activity = Utils.findRequiredViewAsType(source, R.id.ll_self_activity, "field 'll_self_activity'", RelativeLayout.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    // rlProgressBar must be a RelativeLayout and tvProgressBar a TextView; neither lookup accepts
    // a ProgressBar widget.
    target.rlProgressBar = Utils.findRequiredViewAsType(source, R.id.rlProgressBar, "field 'rlProgressBar'", RelativeLayout.class);
    target.tvProgressBar = Utils.findRequiredViewAsType(source, R.id.tvProgressBar, "field 'tvProgressBar'", TextView.class);
    // These fields are bound under the exact names spelled here, so renaming a field means
    // changing it both here and in unbind.
    target.tvYuYinTitme = Utils.findRequiredViewAsType(source, R.id.tvYuYinTitme, "field 'tvYuYinTitme'", TextView.class);
    target.tvYuYinCZ = Utils.findRequiredViewAsType(source, R.id.tvYuYinCZ, "field 'tvYuYinCZ'", TextView.class);
    target.tvYuYinWC = Utils.findRequiredViewAsType(source, R.id.tvYuYinWC, "field 'tvYuYinWC'", TextView.class);
    target.imYuYin = Utils.findRequiredViewAsType(source, R.id.imYuYin, "field 'imYuYin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_UserSeting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, and every field set in the constructor
    // has a matching line here.
    target.tvTitle = null;
    target.imHead = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvPos = null;
    target.popBack = null;
    target.mRv = null;
    target.ll_self_activity = null;
    target.tvSign = null;
    target.rlProgressBar = null;
    target.tvProgressBar = null;
    target.tvYuYinTitme = null;
    target.tvYuYinCZ = null;
    target.tvYuYinWC = null;
    target.imYuYin = null;
  }
}
