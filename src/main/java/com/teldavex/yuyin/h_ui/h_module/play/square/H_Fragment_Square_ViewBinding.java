/*
 * Binds seven views from a layout into an H_Fragment_Square and sets each back to null on unbind:
 * im_search, refresh_ll, im_banner, recycle_game_class, fl_hot_rooms, tv_more_players and the
 * ViewPager vp_second_class. Each lookup is required, so a missing id, or a view of the wrong type
 * for the typed lookups, throws at bind time.
 */
package com.teldavex.yuyin.h_ui.h_module.play.square;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class H_Fragment_Square_ViewBinding implements Unbinder {
  private H_Fragment_Square target;

  @UiThread
  public H_Fragment_Square_ViewBinding(H_Fragment_Square target, View source) {
    this.target = target;

    // findRequiredView only checks that the id exists, while the typed lookups also cast to the
    // given class.
    target.im_search = Utils.findRequiredView(source, R.id.im_search, "field 'im_search'");
    target.refresh_ll = Utils.findRequiredViewAsType(source, R.id.refresh_ll, "field 'refresh_ll'", SmartRefreshLayout.class);
    target.im_banner = Utils.findRequiredViewAsType(source, R.id.im_banner, "field 'im_banner'", Banner.class);
    target.recycle_game_class = Utils.findRequiredViewAsType(source, R.id.recycle_game_class, "field 'recycle_game_class'", RecyclerView.class);
    target.fl_hot_rooms = Utils.findRequiredView(source, R.id.fl_hot_rooms, "field 'fl_hot_rooms'");
    target.tv_more_players = Utils.findRequiredView(source, R.id.tv_more_players, "field 'tv_more_players'");
    target.vp_second_class = Utils.findRequiredViewAsType(source, R.id.vp_second_class, "field 'vp_second_class'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Fragment_Square target = this.target;
    // The target is cleared first, so a second unbind throws rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_search = null;
    target.refresh_ll = null;
    target.im_banner = null;
    target.recycle_game_class = null;
    target.fl_hot_rooms = null;
    target.tv_more_players = null;
    target.vp_second_class = null;
  }
}
