/*
 * Connects the rank list fragment's view fields to the views of its inflated layout, and later
 * releases them. The constructor looks up each id in source, checks the view's type and assigns it
 * to the matching field on target. ButterKnife's findRequiredViewAsType throws when an id is
 * absent or the type does not match, naming the field in its message. unbind has to come after the
 * constructor and may run only once: it drops the target reference first and then nulls every
 * field, so the views are no longer held by the fragment.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Fragment_ChatRoom_Rank_Son_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks bindings that were already cleared.
   */
  private H_Fragment_ChatRoom_Rank_Son target;

  @UiThread
  public H_Fragment_ChatRoom_Rank_Son_ViewBinding(H_Fragment_ChatRoom_Rank_Son target,
      View source) {
    this.target = target;

    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tvNull, "field 'tvNull'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.iv_icon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon1, "field 'iv_icon1'", ImageView.class);
    target.iv_icon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon2, "field 'iv_icon2'", ImageView.class);
    target.iv_icon3 = Utils.findRequiredViewAsType(source, R.id.iv_icon3, "field 'iv_icon3'", ImageView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_name3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tv_name3'", TextView.class);
    target.tv_money1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tv_money1'", TextView.class);
    target.tv_money2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tv_money2'", TextView.class);
    target.tv_money3 = Utils.findRequiredViewAsType(source, R.id.tv_money3, "field 'tv_money3'", TextView.class);
    target.iv_class1 = Utils.findRequiredViewAsType(source, R.id.iv_class1, "field 'iv_class1'", ImageView.class);
    target.iv_class2 = Utils.findRequiredViewAsType(source, R.id.iv_class2, "field 'iv_class2'", ImageView.class);
    target.iv_class3 = Utils.findRequiredViewAsType(source, R.id.iv_class3, "field 'iv_class3'", ImageView.class);
    target.iv_classSVip1 = Utils.findRequiredViewAsType(source, R.id.iv_classSVip1, "field 'iv_classSVip1'", ImageView.class);
    target.iv_classSVip2 = Utils.findRequiredViewAsType(source, R.id.iv_classSVip2, "field 'iv_classSVip2'", ImageView.class);
    target.iv_classSVip3 = Utils.findRequiredViewAsType(source, R.id.iv_classSVip3, "field 'iv_classSVip3'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Fragment_ChatRoom_Rank_Son target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the check above rejects any later call.
    this.target = null;

    target.tvNull = null;
    target.scrollView = null;
    target.iv_icon1 = null;
    target.iv_icon2 = null;
    target.iv_icon3 = null;
    target.tv_name1 = null;
    target.tv_name2 = null;
    target.tv_name3 = null;
    target.tv_money1 = null;
    target.tv_money2 = null;
    target.tv_money3 = null;
    target.iv_class1 = null;
    target.iv_class2 = null;
    target.iv_class3 = null;
    target.iv_classSVip1 = null;
    target.iv_classSVip2 = null;
    target.iv_classSVip3 = null;
    target.recyclerView = null;
  }
}
