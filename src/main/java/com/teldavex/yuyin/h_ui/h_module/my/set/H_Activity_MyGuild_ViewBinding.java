/*
 * Binds H_Activity_MyGuild's six view fields to views found by id and clears them again. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * takes any root view. The Butter Knife Utils lookups throw when a required view is missing,
 * naming the field in the message. unbind nulls its own target reference first, so a second call
 * throws IllegalStateException.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_MyGuild_ViewBinding implements Unbinder {
  private H_Activity_MyGuild target;

  @UiThread
  public H_Activity_MyGuild_ViewBinding(H_Activity_MyGuild target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_MyGuild_ViewBinding(H_Activity_MyGuild target, View source) {
    this.target = target;

    // rlBack is bound as a plain View, so unlike the other fields it gets no type check.
    target.rlBack = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.fl_search = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'fl_search'", FrameLayout.class);
    target.tv_result_title = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'tv_result_title'", TextView.class);
    target.ry_guildList = Utils.findRequiredViewAsType(source, R.id.ry_guildList, "field 'ry_guildList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_MyGuild target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any repeated unbind fail fast instead of
    // silently nulling again.
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.et_search = null;
    target.fl_search = null;
    target.tv_result_title = null;
    target.ry_guildList = null;
  }
}
