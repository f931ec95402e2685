/*
 * Butter Knife binding for H_Activity_SellerHero. The constructor looks up each @BindView field by
 * its id in a root view and casts it to the field's type. Utils.findRequiredViewAsType throws an
 * exception naming the field when an id is missing or the view has another type. unbind nulls the
 * same fields and may be called only once.
 */
package com.teldavex.yuyin.h_ui.h_module.my.applyseller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class H_Activity_SellerHero_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what makes a second unbind throw.
   */
  private H_Activity_SellerHero target;

  /**
   * Uses the activity window's decor view as the root, so the content view must already be set
   * when this runs.
   */
  @UiThread
  public H_Activity_SellerHero_ViewBinding(H_Activity_SellerHero target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; each description string appears in the error message
   * if its lookup fails.
   */
  @UiThread
  public H_Activity_SellerHero_ViewBinding(H_Activity_SellerHero target, View source) {
    this.target = target;

    // Binds all 25 fields that H_Activity_SellerHero marks with @BindView, each to the id named in
    // its annotation.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ll_commit = Utils.findRequiredViewAsType(source, R.id.llCommit, "field 'll_commit'", LinearLayout.class);
    target.ll_heroSelected = Utils.findRequiredViewAsType(source, R.id.ll_heroSelected, "field 'll_heroSelected'", LinearLayout.class);
    target.ll_selected1 = Utils.findRequiredViewAsType(source, R.id.ll_selected1, "field 'll_selected1'", LinearLayout.class);
    target.ll_selected2 = Utils.findRequiredViewAsType(source, R.id.ll_selected2, "field 'll_selected2'", LinearLayout.class);
    target.ll_selected3 = Utils.findRequiredViewAsType(source, R.id.ll_selected3, "field 'll_selected3'", LinearLayout.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tv_commit'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.iv_icon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon1, "field 'iv_icon1'", ImageView.class);
    target.iv_icon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon2, "field 'iv_icon2'", ImageView.class);
    target.iv_icon3 = Utils.findRequiredViewAsType(source, R.id.iv_icon3, "field 'iv_icon3'", ImageView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_name3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tv_name3'", TextView.class);
    target.tv_id1 = Utils.findRequiredViewAsType(source, R.id.tv_id1, "field 'tv_id1'", TextView.class);
    target.tv_id2 = Utils.findRequiredViewAsType(source, R.id.tv_id2, "field 'tv_id2'", TextView.class);
    target.tv_id3 = Utils.findRequiredViewAsType(source, R.id.tv_id3, "field 'tv_id3'", TextView.class);
    target.tv_url1 = Utils.findRequiredViewAsType(source, R.id.tv_url1, "field 'tv_url1'", TextView.class);
    target.tv_url2 = Utils.findRequiredViewAsType(source, R.id.tv_url2, "field 'tv_url2'", TextView.class);
    target.tv_url3 = Utils.findRequiredViewAsType(source, R.id.tv_url3, "field 'tv_url3'", TextView.class);
    target.iv_delete1 = Utils.findRequiredViewAsType(source, R.id.iv_delete1, "field 'iv_delete1'", ImageView.class);
    target.iv_delete2 = Utils.findRequiredViewAsType(source, R.id.iv_delete2, "field 'iv_delete2'", ImageView.class);
    target.iv_delete3 = Utils.findRequiredViewAsType(source, R.id.iv_delete3, "field 'iv_delete3'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_SellerHero target = this.target;
    // A second call finds target already cleared and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above applies even if the nulling below is
    // interrupted.
    this.target = null;

    // Drops the activity's references to its views; activity code that reads these fields
    // afterwards gets null.
    target.tvTitle = null;
    target.ll_commit = null;
    target.ll_heroSelected = null;
    target.ll_selected1 = null;
    target.ll_selected2 = null;
    target.ll_selected3 = null;
    target.tv_commit = null;
    target.mViewPager = null;
    target.magicIndicator = null;
    target.iv_icon1 = null;
    target.iv_icon2 = null;
    target.iv_icon3 = null;
    target.tv_name1 = null;
    target.tv_name2 = null;
    target.tv_name3 = null;
    target.tv_id1 = null;
    target.tv_id2 = null;
    target.tv_id3 = null;
    target.tv_url1 = null;
    target.tv_url2 = null;
    target.tv_url3 = null;
    target.iv_delete1 = null;
    target.iv_delete2 = null;
    target.iv_delete3 = null;
    target.rlBack = null;
  }
}
