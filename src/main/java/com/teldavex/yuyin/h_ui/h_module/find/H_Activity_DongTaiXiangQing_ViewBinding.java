/*
 * Looks up each view field of H_Activity_DongTaiXiangQing by its layout ID, stores it on the
 * activity, and clears every one of those fields again on unbind. The one-argument constructor
 * passes the activity's window decor view to the two-argument constructor, which does all the
 * lookups. The activity's content must therefore already be in the window when either constructor
 * runs. The binding holds the activity in target until unbind, which nulls that reference first
 * and then each view field. As a result, a second unbind throws instead of silently doing nothing.
 */
package com.teldavex.yuyin.h_ui.h_module.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.coorchice.library.SuperTextView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.find.dongtai.H_FlowLayout;

/**
 * Each field written here must be declared non-private on H_Activity_DongTaiXiangQing, with a type
 * that accepts the class passed in the matching lookup, or this class no longer compiles.
 */
public class H_Activity_DongTaiXiangQing_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null here as its
   * already-cleared marker.
   */
  private H_Activity_DongTaiXiangQing target;

  /**
   * Uses the decor view, the root of the whole window, as the search root, so an ID anywhere in
   * the activity's view tree is found.
   */
  @UiThread
  public H_Activity_DongTaiXiangQing_ViewBinding(H_Activity_DongTaiXiangQing target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so the same lookups can run against any view tree. Every lookup is
   * required, so one missing ID or mismatched type throws an IllegalStateException naming the
   * quoted field. Fields assigned before the failure stay set and later ones stay untouched.
   */
  @UiThread
  public H_Activity_DongTaiXiangQing_ViewBinding(H_Activity_DongTaiXiangQing target, View source) {
    this.target = target;

    // Each lookup reads source independently, so their order does not change the result; it only
    // decides which field is reported first if several are missing.
    target.btn_more = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btn_more'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", LinearLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.iv_nobility = Utils.findRequiredViewAsType(source, R.id.iv_nobility, "field 'iv_nobility'", ImageView.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    // findViewById also finds views that are GONE or INVISIBLE, so these six bind no matter which
    // of them is currently shown.
    target.iv_only_one = Utils.findRequiredViewAsType(source, R.id.iv_only_one, "field 'iv_only_one'", ImageView.class);
    target.rl_only_fore = Utils.findRequiredViewAsType(source, R.id.rl_only_fore, "field 'rl_only_fore'", RelativeLayout.class);
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
    target.iv_fore = Utils.findRequiredViewAsType(source, R.id.iv_fore, "field 'iv_fore'", ImageView.class);
    // The three RecyclerViews are bound as bare views; this class sets no adapter or layout
    // manager on them, so those must be attached after binding before any items appear.
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    target.rv_gift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rv_gift'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    // xScrollView and xRefreshView are looked up separately; any nesting between them comes from
    // the layout, not from this class.
    target.xScrollView = Utils.findRequiredViewAsType(source, R.id.xScrollView, "field 'xScrollView'", ScrollView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.rl_huifu = Utils.findRequiredViewAsType(source, R.id.rl_huifu, "field 'rl_huifu'", RelativeLayout.class);
    // et_context is only usable between construction and unbind; after unbind the field is null.
    target.et_context = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'et_context'", EditText.class);
    target.tv_send_message = Utils.findRequiredViewAsType(source, R.id.tv_send_message, "field 'tv_send_message'", TextView.class);
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    target.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    // The cast targets the support-library ConstraintLayout, so the layout must use that class at
    // R.id.user_head_cl or the lookup throws.
    target.user_head_cl = Utils.findRequiredViewAsType(source, R.id.user_head_cl, "field 'user_head_cl'", ConstraintLayout.class);
    target.ll_name_tag = Utils.findRequiredViewAsType(source, R.id.ll_name_tag, "field 'll_name_tag'", LinearLayout.class);
    target.ll_zan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'll_zan'", LinearLayout.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    // The cast to H_FlowLayout succeeds only if the layout inflates that class, or a subclass of
    // it, under R.id.flowLayout.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", H_FlowLayout.class);
    // face uses the untyped lookup and is stored as a plain View, so any View subclass at
    // R.id.face satisfies it.
    target.face = Utils.findRequiredView(source, R.id.face, "field 'face'");
    target.iv_faceIcon = Utils.findRequiredViewAsType(source, R.id.iv_faceIcon, "field 'iv_faceIcon'", ImageView.class);
    target.iv_face_gone = Utils.findRequiredViewAsType(source, R.id.iv_face_gone, "field 'iv_face_gone'", ImageView.class);
    target.rl_lobby = Utils.findRequiredViewAsType(source, R.id.rl_lobby, "field 'rl_lobby'", RelativeLayout.class);
    target.tv_lobby_title = Utils.findRequiredViewAsType(source, R.id.tv_lobby_title, "field 'tv_lobby_title'", TextView.class);
    target.iv_lobby_icon = Utils.findRequiredViewAsType(source, R.id.iv_lobby_icon, "field 'iv_lobby_icon'", ImageView.class);
    target.tv_lobby_name = Utils.findRequiredViewAsType(source, R.id.tv_lobby_name, "field 'tv_lobby_name'", TextView.class);
    target.tv_lobby_type = Utils.findRequiredViewAsType(source, R.id.tv_lobby_type, "field 'tv_lobby_type'", TextView.class);
    target.tv_lobby_online = Utils.findRequiredViewAsType(source, R.id.tv_lobby_online, "field 'tv_lobby_online'", TextView.class);
    // tv_lobby_go must be a SuperTextView in the layout; a plain TextView at that ID fails the
    // cast.
    target.tv_lobby_go = Utils.findRequiredViewAsType(source, R.id.tv_lobby_go, "field 'tv_lobby_go'", SuperTextView.class);
    target.rl_game = Utils.findRequiredViewAsType(source, R.id.rl_game, "field 'rl_game'", RelativeLayout.class);
    target.iv_game_icon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'iv_game_icon'", ImageView.class);
    target.tv_game_title = Utils.findRequiredViewAsType(source, R.id.tv_game_title, "field 'tv_game_title'", TextView.class);
    target.tv_naming = Utils.findRequiredViewAsType(source, R.id.tv_naming, "field 'tv_naming'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    // ivIcon and iv_icon, bound above, are different IDs and different fields despite the similar
    // names.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.in_live_iv = Utils.findRequiredViewAsType(source, R.id.in_live_iv, "field 'in_live_iv'", ImageView.class);
    target.sex_background_ll = Utils.findRequiredViewAsType(source, R.id.sex_background_ll, "field 'sex_background_ll'", LinearLayout.class);
    // Last required lookup; once it returns, every field the unbind method clears has been
    // assigned.
    target.sex_age_constellation_tv = Utils.findRequiredViewAsType(source, R.id.sex_age_constellation_tv, "field 'sex_age_constellation_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the instance field can be cleared before the per-view nulling while the
    // activity is still reachable.
    H_Activity_DongTaiXiangQing target = this.target;
    // A repeated unbind fails here, before it touches the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call sees null and throws.
    this.target = null;

    // Dropping each view reference lets the view tree be collected even if the activity object
    // lives on; code that reads these fields after unbind gets null.
    target.btn_more = null;
    target.title = null;
    target.title_back = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.iv_sex = null;
    target.iv_nobility = null;
    target.iv_level = null;
    target.tv_context = null;
    target.iv_only_one = null;
    target.rl_only_fore = null;
    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;
    target.iv_fore = null;
    target.rv_image = null;
    target.rv_comment = null;
    target.rv_gift = null;
    target.tv_time = null;
    target.tv_delete = null;
    target.ll_gift = null;
    target.ll_comment = null;
    target.xScrollView = null;
    target.xRefreshView = null;
    target.rl_huifu = null;
    target.et_context = null;
    target.tv_send_message = null;
    target.rl_all = null;
    target.rl_more = null;
    target.user_head_cl = null;
    target.ll_name_tag = null;
    target.ll_zan = null;
    target.iv_zan = null;
    target.flowLayout = null;
    target.face = null;
    target.iv_faceIcon = null;
    target.iv_face_gone = null;
    target.rl_lobby = null;
    target.tv_lobby_title = null;
    target.iv_lobby_icon = null;
    target.tv_lobby_name = null;
    target.tv_lobby_type = null;
    target.tv_lobby_online = null;
    target.tv_lobby_go = null;
    target.rl_game = null;
    target.iv_game_icon = null;
    target.tv_game_title = null;
    target.tv_naming = null;
    target.tv_distance = null;
    target.ivIcon = null;
    target.in_live_iv = null;
    target.sex_background_ll = null;
    // The fields nulled here match the fields assigned in the constructor one for one, so a field
    // added to one list needs adding to the other.
    target.sex_age_constellation_tv = null;
  }
}
