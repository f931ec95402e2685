/*
 * Binds the fragment's six annotated view fields in the Butter Knife pattern. The constructor
 * looks up each view by id in the given root and assigns it, and unbind nulls the same fields.
 * Because target is cleared on unbind, each instance can be unbound only once.
 */
package com.teldavex.yuyin.h_ui.h_module.play.chat.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Fragment_chat_favorite_ViewBinding implements Unbinder {
  private H_Fragment_chat_favorite target;

  @UiThread
  public H_Fragment_chat_favorite_ViewBinding(H_Fragment_chat_favorite target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type; the quoted field name only appears in that error message.
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.ry_recent_visit = Utils.findRequiredViewAsType(source, R.id.ry_recent_visit, "field 'ry_recent_visit'", RecyclerView.class);
    target.tv_look_all_favorite = Utils.findRequiredViewAsType(source, R.id.tv_look_all_favorite, "field 'tv_look_all_favorite'", TextView.class);
    target.ry_favorite = Utils.findRequiredViewAsType(source, R.id.ry_favorite, "field 'ry_favorite'", RecyclerView.class);
    target.tv_look_all_on_mac = Utils.findRequiredViewAsType(source, R.id.tv_look_all_on_mac, "field 'tv_look_all_on_mac'", TextView.class);
    target.ry_on_mic = Utils.findRequiredViewAsType(source, R.id.ry_on_mic, "field 'ry_on_mic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Fragment_chat_favorite target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_delete = null;
    target.ry_recent_visit = null;
    target.tv_look_all_favorite = null;
    target.ry_favorite = null;
    target.tv_look_all_on_mac = null;
    target.ry_on_mic = null;
  }
}
