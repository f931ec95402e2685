/*
 * Binds the views of Activity_UserSeting. The constructor looks up seventeen views by resource id
 * in a source view and stores each one in the matching field of the activity, and unbind sets
 * those fields back to null. The one-argument constructor uses the window's decor view as the
 * source, so it must run after the activity's content view is set or the lookups fail. Create one
 * instance per bound activity and call unbind once; a second call throws.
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

public class Activity_UserSeting_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which marks the binding as cleared.
   */
  private Activity_UserSeting target;

  @UiThread
  public Activity_UserSeting_ViewBinding(Activity_UserSeting target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_UserSeting_ViewBinding(Activity_UserSeting target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing from source or the
    // view has another type, so the layout and the field types must agree.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imHead = Utils.findRequiredViewAsType(source, R.id.imHead, "field 'imHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvPos = Utils.findRequiredViewAsType(source, R.id.tvPos, "field 'tvPos'", TextView.class);
    // popBack is taken as a plain View, so a view of any type with this id is accepted.
    target.popBack = Utils.findRequiredView(source, R.id.popBack, "field 'popBack'");
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.ll_self_activity = Utils.findRequiredViewAsType(source, R.id.ll_self_activity, "field 'll_self_activity'", RelativeLayout.class);
    target.imLuZhi = Utils.findRequiredViewAsType(source, R.id.imLuZhi, "field 'imLuZhi'", ImageView.class);
    target.rlBoF = Utils.findRequiredViewAsType(source, R.id.rlBoF, "field 'rlBoF'", RelativeLayout.class);
    target.tvShanChu = Utils.findRequiredViewAsType(source, R.id.tvShanChu, "field 'tvShanChu'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.imBoF = Utils.findRequiredViewAsType(source, R.id.imBoF, "field 'imBoF'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rlProgressBar = Utils.findRequiredViewAsType(source, R.id.rlProgressBar, "field 'rlProgressBar'", RelativeLayout.class);
    target.tvProgressBar = Utils.findRequiredViewAsType(source, R.id.tvProgressBar, "field 'tvProgressBar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is nulled before the fields are cleared, so
    // a repeated unbind fails the null check and throws instead of running again.
    Activity_UserSeting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imHead = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvPos = null;
    target.popBack = null;
    target.mRv = null;
    target.ll_self_activity = null;
    target.imLuZhi = null;
    target.rlBoF = null;
    target.tvShanChu = null;
    target.tvSign = null;
    target.imBoF = null;
    target.tvTime = null;
    target.rlProgressBar = null;
    target.tvProgressBar = null;
  }
}
