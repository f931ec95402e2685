/*
 * Fills the application-data activity's view fields from a layout and clears them again. The
 * one-argument constructor passes the activity's window decor view to the two-argument one. That
 * constructor stores the activity and assigns every field through Butter Knife's required lookups,
 * so a missing id or a wrong widget class stops construction with an exception. unbind is meant to
 * run once afterwards: it drops the stored activity and nulls each field the constructor set, and
 * a second call throws.
 */
package com.teldavex.yuyin.h_ui.h_module.my.applyseller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_ui.h_myview.H_ReboundScrollView;

//申请主播
public class H_Activity_ApplySellerData_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding writes; it is non-null from construction until unbind,
   * after which null marks the binding as cleared.
   */
  private H_Activity_ApplySellerData target;

  /**
   * Uses the decor view, the root of the activity's window, as the search root, so the layout must
   * already be set on the window or the required lookups fail.
   */
  @UiThread
  public H_Activity_ApplySellerData_ViewBinding(H_Activity_ApplySellerData target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_ApplySellerData_ViewBinding(H_Activity_ApplySellerData target, View source) {
    // Kept so that unbind can later clear the same activity's fields.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; if the id is
    // absent or the class does not match, it throws, and the quoted text names the field in that
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btPublish = Utils.findRequiredViewAsType(source, R.id.btPublish, "field 'btPublish'", Button.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    // Untyped lookup: only the view's presence is checked and no cast is made, so any view class
    // at popBack passes.
    target.popBack = Utils.findRequiredView(source, R.id.popBack, "field 'popBack'");
    target.rlProgressBar = Utils.findRequiredViewAsType(source, R.id.rlProgressBar, "field 'rlProgressBar'", RelativeLayout.class);
    target.tvProgressBar = Utils.findRequiredViewAsType(source, R.id.tvProgressBar, "field 'tvProgressBar'", TextView.class);
    target.tvBannerContent = Utils.findRequiredViewAsType(source, R.id.tvBannerContent, "field 'tvBannerContent'", TextView.class);
    target.tvBannercont1 = Utils.findRequiredViewAsType(source, R.id.tvBannercont1, "field 'tvBannercont1'", TextView.class);
    target.tvBannercont2 = Utils.findRequiredViewAsType(source, R.id.tvBannercont2, "field 'tvBannercont2'", TextView.class);
    target.ImBanner = Utils.findRequiredViewAsType(source, R.id.ImBanner, "field 'ImBanner'", ImageView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rlBanner, "field 'rlBanner'", RelativeLayout.class);
    target.imHead = Utils.findRequiredViewAsType(source, R.id.imHead, "field 'imHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.imSex = Utils.findRequiredViewAsType(source, R.id.imSex, "field 'imSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.imEg = Utils.findRequiredViewAsType(source, R.id.imEg, "field 'imEg'", ImageView.class);
    target.imUpIm = Utils.findRequiredViewAsType(source, R.id.imUpIm, "field 'imUpIm'", ImageView.class);
    target.rlDeleIm = Utils.findRequiredViewAsType(source, R.id.rlDeleIm, "field 'rlDeleIm'", RelativeLayout.class);
    target.imVoice = Utils.findRequiredViewAsType(source, R.id.imVoice, "field 'imVoice'", ImageView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tvVoice, "field 'tvVoice'", TextView.class);
    // The view at this id must be the support-library CardView imported here for the cast to pass.
    target.cardVoice = Utils.findRequiredViewAsType(source, R.id.cardVoice, "field 'cardVoice'", CardView.class);
    target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tvVoiceTime, "field 'tvVoiceTime'", TextView.class);
    target.rlStartVoice = Utils.findRequiredViewAsType(source, R.id.rlStartVoice, "field 'rlStartVoice'", RelativeLayout.class);
    target.imMp3 = Utils.findRequiredViewAsType(source, R.id.imMp3, "field 'imMp3'", ImageView.class);
    target.imVoiceBack = Utils.findRequiredViewAsType(source, R.id.imVoiceBack, "field 'imVoiceBack'", ImageView.class);
    target.rlDeleVoice = Utils.findRequiredViewAsType(source, R.id.rlDeleVoice, "field 'rlDeleVoice'", RelativeLayout.class);
    target.tvVoicehint = Utils.findRequiredViewAsType(source, R.id.tvVoicehint, "field 'tvVoicehint'", TextView.class);
    target.tvVoicehintChange = Utils.findRequiredViewAsType(source, R.id.tvVoicehintChange, "field 'tvVoicehintChange'", TextView.class);
    target.edIntroduce = Utils.findRequiredViewAsType(source, R.id.edIntroduce, "field 'edIntroduce'", EditText.class);
    target.tvCont = Utils.findRequiredViewAsType(source, R.id.tvCont, "field 'tvCont'", TextView.class);
    target.imVideo = Utils.findRequiredViewAsType(source, R.id.imVideo, "field 'imVideo'", ImageView.class);
    target.imVideoStart = Utils.findRequiredViewAsType(source, R.id.imVideoStart, "field 'imVideoStart'", ImageView.class);
    target.rlDeleVideo = Utils.findRequiredViewAsType(source, R.id.rlDeleVideo, "field 'rlDeleVideo'", RelativeLayout.class);
    target.imNovideo = Utils.findRequiredViewAsType(source, R.id.imNovideo, "field 'imNovideo'", ImageView.class);
    target.flvideo = Utils.findRequiredViewAsType(source, R.id.flvideo, "field 'flvideo'", FrameLayout.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
    target.tvCont1 = Utils.findRequiredViewAsType(source, R.id.tvCont1, "field 'tvCont1'", TextView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    target.imCont2_1 = Utils.findRequiredViewAsType(source, R.id.imCont2_1, "field 'imCont2_1'", ImageView.class);
    target.imCont2_2 = Utils.findRequiredViewAsType(source, R.id.imCont2_2, "field 'imCont2_2'", ImageView.class);
    target.imCont2_3 = Utils.findRequiredViewAsType(source, R.id.imCont2_3, "field 'imCont2_3'", ImageView.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tvTitle3, "field 'tvTitle3'", TextView.class);
    target.tvCont3 = Utils.findRequiredViewAsType(source, R.id.tvCont3, "field 'tvCont3'", TextView.class);
    target.tvCont2 = Utils.findRequiredViewAsType(source, R.id.tvCont2, "field 'tvCont2'", TextView.class);
    target.ll_sex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
    // The layout must declare the app's own rebound scroll view at mScv; a plain scroll view there
    // would fail the cast.
    target.mScv = Utils.findRequiredViewAsType(source, R.id.mScv, "field 'mScv'", H_ReboundScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and nulls the stored one before clearing, so a repeated unbind
    // finds null and throws IllegalStateException instead of running twice.
    H_Activity_ApplySellerData target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the activity drop its references to the view tree; activity
    // code that reads these fields after unbind gets null.
    target.tvTitle = null;
    target.btPublish = null;
    target.rlRoot = null;
    target.popBack = null;
    target.rlProgressBar = null;
    target.tvProgressBar = null;
    target.tvBannerContent = null;
    target.tvBannercont1 = null;
    target.tvBannercont2 = null;
    target.ImBanner = null;
    target.rlBanner = null;
    target.imHead = null;
    target.tvUserName = null;
    target.imSex = null;
    target.tvAge = null;
    target.imEg = null;
    target.imUpIm = null;
    target.rlDeleIm = null;
    target.imVoice = null;
    target.tvVoice = null;
    target.cardVoice = null;
    target.tvVoiceTime = null;
    target.rlStartVoice = null;
    target.imMp3 = null;
    target.imVoiceBack = null;
    target.rlDeleVoice = null;
    target.tvVoicehint = null;
    target.tvVoicehintChange = null;
    target.edIntroduce = null;
    target.tvCont = null;
    target.imVideo = null;
    target.imVideoStart = null;
    target.rlDeleVideo = null;
    target.imNovideo = null;
    target.flvideo = null;
    target.rl1 = null;
    target.tvTitle1 = null;
    target.tvCont1 = null;
    target.rl2 = null;
    target.tvTitle2 = null;
    target.imCont2_1 = null;
    target.imCont2_2 = null;
    target.imCont2_3 = null;
    target.rl3 = null;
    target.tvTitle3 = null;
    target.tvCont3 = null;
    target.tvCont2 = null;
    target.ll_sex = null;
    target.mScv = null;
  }
}
