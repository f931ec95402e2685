/*
 * Connects the view fields of an H_Fragment_home_data to the views of an inflated layout, and
 * clears them again. The constructor looks up eleven views in source by id and assigns each one to
 * the matching field of target. unbind sets the same fields back to null. A binding can be unbound
 * only once, because a second call throws.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_ui.h_module.play.H_RadiusImageView;

public class H_Fragment_home_data_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so null here means the binding is already
   * unbound.
   */
  private H_Fragment_home_data target;

  @UiThread
  public H_Fragment_home_data_ViewBinding(H_Fragment_home_data target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // text names the field in the error butterknife raises when the view is missing or has another
    // type, so the layout must contain every one of these ids.
    target.iv_chat_room_icon = Utils.findRequiredViewAsType(source, R.id.iv_chat_room_icon, "field 'iv_chat_room_icon'", H_RadiusImageView.class);
    target.tv_room_name = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tv_room_name'", TextView.class);
    target.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
    target.fl_chatRoom = Utils.findRequiredViewAsType(source, R.id.fl_chatRoom, "field 'fl_chatRoom'", ConstraintLayout.class);
    target.ll_room = Utils.findRequiredViewAsType(source, R.id.ll_room, "field 'll_room'", LinearLayout.class);
    target.tv_room_online = Utils.findRequiredViewAsType(source, R.id.tv_room_online, "field 'tv_room_online'", TextView.class);
    target.homepage_online_iv = Utils.findRequiredViewAsType(source, R.id.homepage_online_iv, "field 'homepage_online_iv'", ImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.age_tv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'age_tv'", TextView.class);
    target.constellation_tv = Utils.findRequiredViewAsType(source, R.id.constellation_tv, "field 'constellation_tv'", TextView.class);
    target.birthday_tv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthday_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Fragment_home_data target = this.target;
    // The field is read into a local and nulled first, so a repeat call fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the fragment drop its references to this layout's views.
    target.iv_chat_room_icon = null;
    target.tv_room_name = null;
    target.ll_gift = null;
    target.fl_chatRoom = null;
    target.ll_room = null;
    target.tv_room_online = null;
    target.homepage_online_iv = null;
    target.nestedScrollView = null;
    target.age_tv = null;
    target.constellation_tv = null;
    target.birthday_tv = null;
  }
}
