/*
 * Wires an H_Activity_UserHome's view fields to the views in its layout and later clears them.
 * Construction finds each view by id under a root, checks its class where one is given, and writes
 * it into the activity. unbind() nulls the same fields and drops the activity reference; it may
 * run only once. Overrides of unbind() must call this one, as @CallSuper marks.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.find.dongtai.H_FlowLayout;

public class H_Activity_UserHome_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind(), which is how a second unbind() is detected.
   */
  private H_Activity_UserHome target;

  @UiThread
  public H_Activity_UserHome_ViewBinding(H_Activity_UserHome target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_UserHome_ViewBinding(H_Activity_UserHome target, View source) {
    // Set first; if any required lookup throws, this object is never handed back.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing under source or
    // the view is not of the given class; the quoted field text only appears in that error.
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'tvName1'", TextView.class);
    target.imBigLoge = Utils.findRequiredViewAsType(source, R.id.imBigLoge, "field 'imBigLoge'", ImageView.class);
    target.user_pic_iv = Utils.findRequiredViewAsType(source, R.id.user_pic_iv, "field 'user_pic_iv'", ImageView.class);
    target.tv_uid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tv_uid'", TextView.class);
    // Bound as a plain View with no class check.
    target.rl_more = Utils.findRequiredView(source, R.id.rl_more, "field 'rl_more'");
    target.rl_transmit = Utils.findRequiredView(source, R.id.rl_transmit, "field 'rl_transmit'");
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.follows_tv = Utils.findRequiredViewAsType(source, R.id.follows_tv, "field 'follows_tv'", TextView.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.btSubmit, "field 'btSubmit'", ImageView.class);
    target.rl_giftChat = Utils.findRequiredView(source, R.id.rl_giftChat, "field 'rl_giftChat'");
    // The id is viewPager but the field is mViewPager; the view must be a ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // This view must be a SuperTextView, despite the iv prefix of the field name.
    target.iv_follow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'iv_follow'", SuperTextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    // Must be an H_FlowLayout or the lookup throws.
    target.flTag = Utils.findRequiredViewAsType(source, R.id.flTag, "field 'flTag'", H_FlowLayout.class);
    target.tvGuanming = Utils.findRequiredViewAsType(source, R.id.tvGuanming, "field 'tvGuanming'", TextView.class);
    target.rl_back = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back'");
    target.tv_sendMessage = Utils.findRequiredViewAsType(source, R.id.tv_sendMessage, "field 'tv_sendMessage'", TextView.class);
    target.iv_sVip = Utils.findRequiredViewAsType(source, R.id.iv_sVip, "field 'iv_sVip'", ImageView.class);
    target.iv_lv = Utils.findRequiredViewAsType(source, R.id.iv_lv, "field 'iv_lv'", ImageView.class);
    target.iv_v = Utils.findRequiredViewAsType(source, R.id.iv_v, "field 'iv_v'", ImageView.class);
    target.includeDanMu = Utils.findRequiredView(source, R.id.includeDanMu, "field 'includeDanMu'");
    target.rl_gonghuiRoom = Utils.findRequiredViewAsType(source, R.id.rl_gonghuiRoom, "field 'rl_gonghuiRoom'", RelativeLayout.class);
    target.iv_gonghui = Utils.findRequiredViewAsType(source, R.id.iv_gonghui, "field 'iv_gonghui'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.iv_nobility = Utils.findRequiredViewAsType(source, R.id.iv_nobility, "field 'iv_nobility'", ImageView.class);
    target.iv_transmit = Utils.findRequiredViewAsType(source, R.id.iv_transmit, "field 'iv_transmit'", ImageView.class);
    target.play_video_background_ll = Utils.findRequiredViewAsType(source, R.id.play_video_background_ll, "field 'play_video_background_ll'", LinearLayout.class);
    target.voice_time_tv = Utils.findRequiredViewAsType(source, R.id.voice_time_tv, "field 'voice_time_tv'", TextView.class);
    target.personalized_signature_tv = Utils.findRequiredViewAsType(source, R.id.personalized_signature_tv, "field 'personalized_signature_tv'", TextView.class);
    target.up_background_iv = Utils.findRequiredViewAsType(source, R.id.up_background_iv, "field 'up_background_iv'", ImageView.class);
    target.user_home_layout = Utils.findRequiredViewAsType(source, R.id.user_home_layout, "field 'user_home_layout'", FrameLayout.class);
    target.rlProgressBar = Utils.findRequiredViewAsType(source, R.id.rlProgressBar, "field 'rlProgressBar'", RelativeLayout.class);
    target.tvProgressBar = Utils.findRequiredViewAsType(source, R.id.tvProgressBar, "field 'tvProgressBar'", TextView.class);
    // Plain View lookup; any view type with the id popBack is accepted.
    target.popBack = Utils.findRequiredView(source, R.id.popBack, "field 'popBack'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can be nulled after this.target is cleared.
    H_Activity_UserHome target = this.target;
    // Fails fast on a second unbind() rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here so the activity holds no views from the old
    // layout; a field added above needs a matching line.
    target.tvName1 = null;
    target.imBigLoge = null;
    target.user_pic_iv = null;
    target.tv_uid = null;
    target.rl_more = null;
    target.rl_transmit = null;
    target.tv_fans = null;
    target.follows_tv = null;
    target.btSubmit = null;
    target.rl_giftChat = null;
    target.mViewPager = null;
    target.tabLayout = null;
    target.iv_follow = null;
    target.iv_sex = null;
    target.flTag = null;
    target.tvGuanming = null;
    target.rl_back = null;
    target.tv_sendMessage = null;
    target.iv_sVip = null;
    target.iv_lv = null;
    target.iv_v = null;
    target.includeDanMu = null;
    target.rl_gonghuiRoom = null;
    target.iv_gonghui = null;
    target.ivIcon = null;
    target.iv_nobility = null;
    target.iv_transmit = null;
    target.play_video_background_ll = null;
    target.voice_time_tv = null;
    target.personalized_signature_tv = null;
    target.up_background_iv = null;
    target.user_home_layout = null;
    target.rlProgressBar = null;
    target.tvProgressBar = null;
    target.popBack = null;
  }
}
