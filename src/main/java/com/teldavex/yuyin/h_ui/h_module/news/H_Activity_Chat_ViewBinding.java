/*
 * Butter Knife binding for H_Activity_Chat. The two-argument constructor finds thirteen views by
 * id under a source view and stores each in the matching field of the target. unbind later sets
 * every one of those fields back to null. The target activity keeps references to its views only
 * between these two calls.
 */
package com.teldavex.yuyin.h_ui.h_module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_Chat_ViewBinding implements Unbinder {
  private H_Activity_Chat target;

  @UiThread
  public H_Activity_Chat_ViewBinding(H_Activity_Chat target) {
    // Uses the window's decor view as the search root, so any view in the whole activity window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_Chat_ViewBinding(H_Activity_Chat target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is not in the layout or the view
    // has another type, so a layout change that drops one of these ids fails right here.
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rlBanner, "field 'rlBanner'", ConstraintLayout.class);
    target.tvBanner = Utils.findRequiredViewAsType(source, R.id.tvBanner, "field 'tvBanner'", TextView.class);
    target.btBanner = Utils.findRequiredViewAsType(source, R.id.btBanner, "field 'btBanner'", Button.class);
    target.llCommit = Utils.findRequiredViewAsType(source, R.id.llCommit, "field 'llCommit'", LinearLayout.class);
    target.ivCommit = Utils.findRequiredViewAsType(source, R.id.ivCommit, "field 'ivCommit'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
    target.user_head_iv = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'user_head_iv'", ImageView.class);
    target.rlGeme = Utils.findRequiredViewAsType(source, R.id.rlGeme, "field 'rlGeme'", RelativeLayout.class);
    target.rlGameClose = Utils.findRequiredViewAsType(source, R.id.rlGameClose, "field 'rlGameClose'", RelativeLayout.class);
    target.llGame = Utils.findRequiredViewAsType(source, R.id.llGame, "field 'llGame'", LinearLayout.class);
    target.imGame = Utils.findRequiredViewAsType(source, R.id.imGame, "field 'imGame'", ImageView.class);
    target.rvGame = Utils.findRequiredViewAsType(source, R.id.rvGame, "field 'rvGame'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_Chat target = this.target;
    // Clearing the stored target before the fields makes a second unbind fail with this exception
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding its old views after unbinding.
    target.rlBanner = null;
    target.tvBanner = null;
    target.btBanner = null;
    target.llCommit = null;
    target.ivCommit = null;
    target.root = null;
    target.user_name_tv = null;
    target.user_head_iv = null;
    target.rlGeme = null;
    target.rlGameClose = null;
    target.llGame = null;
    target.imGame = null;
    target.rvGame = null;
  }
}
