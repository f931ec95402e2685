/*
 * Wires an H_Activity_SellerGameHome's view fields to the views in its inflated layout and later
 * releases them. The constructor looks up each view by resource id under a root view, checks its
 * class, and stores it straight into the activity's fields. Between construction and unbind() the
 * activity's fields hold the live views and this object holds the activity. unbind() must be
 * called at most once; it nulls every field it set and drops its own reference to the activity. A
 * subclass that overrides unbind() has to call this version, as @CallSuper requires.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.find.dongtai.H_FlowLayout;

public class H_Activity_SellerGameHome_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; a null here means unbind() has already run, and that is
   * what makes a second unbind() fail.
   */
  private H_Activity_SellerGameHome target;

  /**
   * Convenience form for binding an activity directly: it searches the window's decor view, so the
   * activity's content view must already be set, or the required lookups below throw.
   */
  @UiThread
  public H_Activity_SellerGameHome_ViewBinding(H_Activity_SellerGameHome target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an arbitrary root view, which lets the same lookups run on any view tree that
   * contains these ids.
   */
  @UiThread
  public H_Activity_SellerGameHome_ViewBinding(H_Activity_SellerGameHome target, View source) {
    // Stored before the lookups; if a lookup throws, the constructor fails and this object is
    // never returned to the caller.
    this.target = target;

    // Each findRequiredViewAsType call finds the view by id under source, throws
    // IllegalStateException if it is absent, and throws if it is not of the given class; the
    // quoted field text is only used in those error messages.
    target.rl_voice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rl_voice'", FrameLayout.class);
    target.rl_transmit = Utils.findRequiredViewAsType(source, R.id.rl_transmit, "field 'rl_transmit'", LinearLayout.class);
    target.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", LinearLayout.class);
    target.iv_play_voice_bg = Utils.findRequiredViewAsType(source, R.id.iv_play_voice_bg, "field 'iv_play_voice_bg'", ImageView.class);
    target.iv_play_voice_bg2 = Utils.findRequiredViewAsType(source, R.id.iv_play_voice_bg2, "field 'iv_play_voice_bg2'", ImageView.class);
    // findRequiredView does no type check and returns a plain View, so this field gets whatever
    // view carries the id.
    target.bottomInclude = Utils.findRequiredView(source, R.id.bottomInclude, "field 'bottomInclude'");
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.tv_voice_time = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'tv_voice_time'", TextView.class);
    target.tv_goHome = Utils.findRequiredViewAsType(source, R.id.tv_goHome, "field 'tv_goHome'", TextView.class);
    target.iv_follow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'iv_follow'", ImageView.class);
    target.iv_game_icon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'iv_game_icon'", ImageView.class);
    target.iv_game_video = Utils.findRequiredViewAsType(source, R.id.iv_game_video, "field 'iv_game_video'", ImageView.class);
    target.iv_play_video = Utils.findRequiredViewAsType(source, R.id.iv_play_video, "field 'iv_play_video'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Also fetched as a plain View, with no class check.
    target.includeDanMu = Utils.findRequiredView(source, R.id.includeDanMu, "field 'includeDanMu'");
    target.ll_homepage_bottom = Utils.findRequiredViewAsType(source, R.id.ll_homepage_bottom, "field 'll_homepage_bottom'", LinearLayout.class);
    target.rv_homepage_evaluation = Utils.findRequiredViewAsType(source, R.id.rv_homepage_evaluation, "field 'rv_homepage_evaluation'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_NoComment = Utils.findRequiredViewAsType(source, R.id.ll_NoComment, "field 'll_NoComment'", LinearLayout.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'tvName1'", TextView.class);
    target.tv_uid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tv_uid'", TextView.class);
    target.imBigLoge = Utils.findRequiredViewAsType(source, R.id.imBigLoge, "field 'imBigLoge'", ImageView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_meili = Utils.findRequiredViewAsType(source, R.id.tv_meili, "field 'tv_meili'", TextView.class);
    target.tv_tag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tv_tag1'", TextView.class);
    target.tv_tag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tv_tag2'", TextView.class);
    target.tvGuanming = Utils.findRequiredViewAsType(source, R.id.tvGuanming, "field 'tvGuanming'", TextView.class);
    target.tv_yuexiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_yuexiaoliang, "field 'tv_yuexiaoliang'", TextView.class);
    target.tv_zongxiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_zongxiaoliang, "field 'tv_zongxiaoliang'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tv_ratingBar = Utils.findRequiredViewAsType(source, R.id.tv_ratingBar, "field 'tv_ratingBar'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_u = Utils.findRequiredViewAsType(source, R.id.tv_u, "field 'tv_u'", TextView.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.iv_tag1 = Utils.findRequiredViewAsType(source, R.id.iv_tag1, "field 'iv_tag1'", ImageView.class);
    target.iv_tag2 = Utils.findRequiredViewAsType(source, R.id.iv_tag2, "field 'iv_tag2'", ImageView.class);
    target.iv_tag3 = Utils.findRequiredViewAsType(source, R.id.iv_tag3, "field 'iv_tag3'", ImageView.class);
    target.tv_renzheng1 = Utils.findRequiredViewAsType(source, R.id.tv_renzheng1, "field 'tv_renzheng1'", TextView.class);
    target.tv_renzheng2 = Utils.findRequiredViewAsType(source, R.id.tv_renzheng2, "field 'tv_renzheng2'", TextView.class);
    target.tv_renzheng3 = Utils.findRequiredViewAsType(source, R.id.tv_renzheng3, "field 'tv_renzheng3'", TextView.class);
    // The field name and the id differ: the field ll_share is filled from the view with id
    // ll_serve, typed only as View, and the error text names ll_share.
    target.ll_share = Utils.findRequiredView(source, R.id.ll_serve, "field 'll_share'");
    target.tv_serve = Utils.findRequiredViewAsType(source, R.id.tv_serve, "field 'tv_serve'", TextView.class);
    target.rv_gameHome = Utils.findRequiredViewAsType(source, R.id.rv_gameHome, "field 'rv_gameHome'", RecyclerView.class);
    target.tv_sendGift = Utils.findRequiredViewAsType(source, R.id.tv_sendGift, "field 'tv_sendGift'", TextView.class);
    target.tv_sendMessage = Utils.findRequiredViewAsType(source, R.id.tv_sendMessage, "field 'tv_sendMessage'", TextView.class);
    target.tv_KaiHei = Utils.findRequiredViewAsType(source, R.id.tv_KaiHei, "field 'tv_KaiHei'", TextView.class);
    target.iv_sVip = Utils.findRequiredViewAsType(source, R.id.iv_sVip, "field 'iv_sVip'", ImageView.class);
    target.iv_lv = Utils.findRequiredViewAsType(source, R.id.iv_lv, "field 'iv_lv'", ImageView.class);
    target.iv_nobility = Utils.findRequiredViewAsType(source, R.id.iv_nobility, "field 'iv_nobility'", ImageView.class);
    target.iv_v = Utils.findRequiredViewAsType(source, R.id.iv_v, "field 'iv_v'", ImageView.class);
    target.rl_gonghuiRoom = Utils.findRequiredViewAsType(source, R.id.rl_gonghuiRoom, "field 'rl_gonghuiRoom'", RelativeLayout.class);
    target.iv_gonghui = Utils.findRequiredViewAsType(source, R.id.iv_gonghui, "field 'iv_gonghui'", ImageView.class);
    // Here too the names differ: rv_guru receives the view with id rv_sound_feature, and that view
    // must be an H_FlowLayout, not a RecyclerView, or the lookup throws.
    target.rv_guru = Utils.findRequiredViewAsType(source, R.id.rv_sound_feature, "field 'rv_guru'", H_FlowLayout.class);
    // The id include_game_guru is stored under the field inclueGameGuru as an untyped View.
    target.inclueGameGuru = Utils.findRequiredView(source, R.id.include_game_guru, "field 'inclueGameGuru'");
    // Fetched without a class check, so the layout may use any view type for ll_game_icon.
    target.ll_game_icon = Utils.findRequiredView(source, R.id.ll_game_icon, "field 'll_game_icon'");
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the fields can still be cleared after this.target is set to null.
    H_Activity_SellerGameHome target = this.target;
    // A repeated call finds target already null and fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling, so this object no longer keeps the activity reachable once
    // unbinding starts.
    this.target = null;

    // Every field assigned in the constructor is set back to null here, in the same order, so the
    // activity stops holding views from the old layout; a field added to the constructor needs a
    // matching line here.
    target.rl_voice = null;
    target.rl_transmit = null;
    target.rl_more = null;
    target.iv_play_voice_bg = null;
    target.iv_play_voice_bg2 = null;
    target.bottomInclude = null;
    target.tv_fans = null;
    target.tv_voice_time = null;
    target.tv_goHome = null;
    target.iv_follow = null;
    target.iv_game_icon = null;
    target.iv_game_video = null;
    target.iv_play_video = null;
    target.tv_title = null;
    target.iv_back = null;
    target.includeDanMu = null;
    target.ll_homepage_bottom = null;
    target.rv_homepage_evaluation = null;
    target.recyclerView = null;
    target.ll_NoComment = null;
    target.rl_back = null;
    target.tvName1 = null;
    target.tv_uid = null;
    target.imBigLoge = null;
    target.iv_sex = null;
    target.tv_meili = null;
    target.tv_tag1 = null;
    target.tv_tag2 = null;
    target.tvGuanming = null;
    target.tv_yuexiaoliang = null;
    target.tv_zongxiaoliang = null;
    target.ratingBar = null;
    target.tv_ratingBar = null;
    target.tv_money = null;
    target.tv_u = null;
    target.tv_commit = null;
    target.iv_tag1 = null;
    target.iv_tag2 = null;
    target.iv_tag3 = null;
    target.tv_renzheng1 = null;
    target.tv_renzheng2 = null;
    target.tv_renzheng3 = null;
    target.ll_share = null;
    target.tv_serve = null;
    target.rv_gameHome = null;
    target.tv_sendGift = null;
    target.tv_sendMessage = null;
    target.tv_KaiHei = null;
    target.iv_sVip = null;
    target.iv_lv = null;
    target.iv_nobility = null;
    target.iv_v = null;
    target.rl_gonghuiRoom = null;
    target.iv_gonghui = null;
    target.rv_guru = null;
    target.inclueGameGuru = null;
    target.ll_game_icon = null;
    // Last field bound and last cleared, so after this line the activity holds none of the views
    // this object assigned.
    target.tv_explain = null;
  }
}
