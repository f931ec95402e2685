/*
 * Looks up every view the chat room activity uses, by its layout id, and stores each one directly
 * into the activity's package-visible fields, then sets those same fields back to null when
 * unbound. The one-argument constructor searches the activity's whole window through its decor
 * view, while the two-argument one searches whatever root it is given. Every lookup is required,
 * so Butter Knife's Utils throws an IllegalStateException during construction if an id is absent
 * from the tree or its view is not of the requested class. An instance binds once and can be
 * unbound once, and a second unbind throws.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_ui.h_myview.H_FirstReChargeFrameLayout2;
import com.teldavex.yuyin.h_ui.h_myview.H_MarqueeTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.youth.banner.Banner;

/**
 * Implements Butter Knife's Unbinder so whoever holds this object can later release all bound
 * views through unbind.
 */
public class H_Activity_ChatRoom_ViewBinding implements Unbinder {
    /**
     * The activity being filled in; it is non-null from construction until unbind, and unbind
     * relies on null here to detect that bindings were already cleared.
     */
    private H_Activity_ChatRoom target;

    @UiThread
    public H_Activity_ChatRoom_ViewBinding(H_Activity_ChatRoom target) {
        // Searches from the decor view, so the content view must already be set on the activity or
        // the required lookups below fail; ids anywhere in the window, not just in the content
        // area, can match.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root view, which must contain every id listed below or
     * construction throws.
     */
    @UiThread
    public H_Activity_ChatRoom_ViewBinding(H_Activity_ChatRoom target, View source) {
        // Stored before any lookup, so even if a lookup below throws, this object already refers
        // to the target.
        this.target = target;

        // Each lookup is independent of the others, and their order does not change the result;
        // the quoted string only names the field in the exception message. If one lookup throws,
        // the fields assigned above keep their new views and the fields below keep whatever they
        // held before.
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
        target.flCLOSEMUP = Utils.findRequiredViewAsType(source, R.id.flCLOSEMUP, "field 'flCLOSEMUP'", FrameLayout.class);
        target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rlGuide, "field 'rlGuide'", RelativeLayout.class);
        target.imGuide1 = Utils.findRequiredViewAsType(source, R.id.imGuide1, "field 'imGuide1'", ImageView.class);
        target.imGuide2 = Utils.findRequiredViewAsType(source, R.id.imGuide2, "field 'imGuide2'", ImageView.class);
        target.imGuide3 = Utils.findRequiredViewAsType(source, R.id.imGuide3, "field 'imGuide3'", ImageView.class);
        target.imGuide4 = Utils.findRequiredViewAsType(source, R.id.imGuide4, "field 'imGuide4'", ImageView.class);
        target.rlBigGiftAnimator = Utils.findRequiredViewAsType(source, R.id.rlBigGiftAnimator, "field 'rlBigGiftAnimator'", RelativeLayout.class);
        // The view at this id must be an SVGAImageView or a subclass, or the cast check inside the
        // lookup throws.
        target.svgaInput = Utils.findRequiredViewAsType(source, R.id.svgaInput, "field 'svgaInput'", SVGAImageView.class);
        target.imJWHead = Utils.findRequiredViewAsType(source, R.id.imJWHead, "field 'imJWHead'", ImageView.class);
        target.tvJWName = Utils.findRequiredViewAsType(source, R.id.tvJWName, "field 'tvJWName'", TextView.class);
        target.rlJWInput = Utils.findRequiredViewAsType(source, R.id.rlJWInput, "field 'rlJWInput'", RelativeLayout.class);
        // Bound as an SVGAImageView rather than an ImageView, so changing this layout element to a
        // plain ImageView would make construction throw.
        target.imChatRoomBack = Utils.findRequiredViewAsType(source, R.id.imChatRoomBack, "field 'imChatRoomBack'", SVGAImageView.class);
        target.imTitleHead = Utils.findRequiredViewAsType(source, R.id.imTitleHead, "field 'imTitleHead'", ImageView.class);
        target.imTitleCollect = Utils.findRequiredViewAsType(source, R.id.imTitleCollect, "field 'imTitleCollect'", ImageView.class);
        // Bound to the app's own H_MarqueeTextView class, so the layout element must be that
        // custom view, not a plain TextView.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", H_MarqueeTextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
        target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tvRoomType, "field 'tvRoomType'", TextView.class);
        target.tvRoomId = Utils.findRequiredViewAsType(source, R.id.tvRoomId, "field 'tvRoomId'", TextView.class);
        target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tvOnline, "field 'tvOnline'", TextView.class);
        target.tvNetWork = Utils.findRequiredViewAsType(source, R.id.tvNetWork, "field 'tvNetWork'", TextView.class);
        target.imSuPei = Utils.findRequiredViewAsType(source, R.id.imSuPei, "field 'imSuPei'", ImageView.class);
        // Three separate Banner views are bound from three ids, and each must exist in the tree
        // even when it is not visible, because a view set to gone still stays in the hierarchy.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.topBanner = Utils.findRequiredViewAsType(source, R.id.topBanner, "field 'topBanner'", Banner.class);
        target.bottomBanner = Utils.findRequiredViewAsType(source, R.id.bottomBanner, "field 'bottomBanner'", Banner.class);
        target.rlAllLike = Utils.findRequiredViewAsType(source, R.id.rlAllLike, "field 'rlAllLike'", RelativeLayout.class);
        target.imMRVBack = Utils.findRequiredViewAsType(source, R.id.imMRVBack, "field 'imMRVBack'", ImageView.class);
        target.btLoveAdmin = Utils.findRequiredViewAsType(source, R.id.btLoveAdmin, "field 'btLoveAdmin'", Button.class);
        target.rbGuestsJS = Utils.findRequiredViewAsType(source, R.id.rbGuestsJS, "field 'rbGuestsJS'", RadioButton.class);
        target.rbGuestXZ = Utils.findRequiredViewAsType(source, R.id.rbGuestXZ, "field 'rbGuestXZ'", RadioButton.class);
        target.rbGuestGB = Utils.findRequiredViewAsType(source, R.id.rbGuestGB, "field 'rbGuestGB'", RadioButton.class);
        target.icon_0 = Utils.findRequiredViewAsType(source, R.id.icon_0, "field 'icon_0'", ImageView.class);
        target.icon_1 = Utils.findRequiredViewAsType(source, R.id.icon_1, "field 'icon_1'", ImageView.class);
        target.icon_2 = Utils.findRequiredViewAsType(source, R.id.icon_2, "field 'icon_2'", ImageView.class);
        target.rlGongHui = Utils.findRequiredViewAsType(source, R.id.rlGongHui, "field 'rlGongHui'", RelativeLayout.class);
        target.tvGongHuiNum = Utils.findRequiredViewAsType(source, R.id.tvGongHuiNum, "field 'tvGongHuiNum'", TextView.class);
        target.rlBanZhou = Utils.findRequiredViewAsType(source, R.id.rlBanZhou, "field 'rlBanZhou'", RelativeLayout.class);
        target.imMsgHongDian = Utils.findRequiredViewAsType(source, R.id.imMsgHongDian, "field 'imMsgHongDian'", ImageView.class);
        target.btShiYin = Utils.findRequiredViewAsType(source, R.id.btShiYin, "field 'btShiYin'", Button.class);
        target.btSendInvite = Utils.findRequiredViewAsType(source, R.id.btSendInvite, "field 'btSendInvite'", Button.class);
        target.imMai = Utils.findRequiredViewAsType(source, R.id.imMai, "field 'imMai'", ImageView.class);
        target.imVolume = Utils.findRequiredViewAsType(source, R.id.imVolume, "field 'imVolume'", ImageView.class);
        // Typed as the framework SeekBar, so any SeekBar subclass placed in the layout also passes
        // the cast.
        target.verticalSeekBar = Utils.findRequiredViewAsType(source, R.id.verticalSeekBar, "field 'verticalSeekBar'", SeekBar.class);
        target.imFace = Utils.findRequiredViewAsType(source, R.id.imFace, "field 'imFace'", ImageView.class);
        target.imGift = Utils.findRequiredViewAsType(source, R.id.imGift, "field 'imGift'", ImageView.class);
        target.msgRv = Utils.findRequiredViewAsType(source, R.id.msgRv, "field 'msgRv'", RecyclerView.class);
        target.msgBack = Utils.findRequiredViewAsType(source, R.id.msgBack, "field 'msgBack'", TextView.class);
        target.imMsg = Utils.findRequiredViewAsType(source, R.id.imMsg, "field 'imMsg'", ImageView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
        target.rlInput = Utils.findRequiredViewAsType(source, R.id.rlInput, "field 'rlInput'", RelativeLayout.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
        target.btSendMSg = Utils.findRequiredViewAsType(source, R.id.btSendMSg, "field 'btSendMSg'", Button.class);
        // Uses the untyped lookup, so this field is a plain View and the element at this id may be
        // of any view class; only its presence is checked.
        target.includeDanMu = Utils.findRequiredView(source, R.id.includeDanMu, "field 'includeDanMu'");
        target.llXinLingStatus = Utils.findRequiredViewAsType(source, R.id.llXinLingStatus, "field 'llXinLingStatus'", LinearLayout.class);
        target.imHaveMsg = Utils.findRequiredViewAsType(source, R.id.imHaveMsg, "field 'imHaveMsg'", ImageView.class);
        target.rlCaiDan = Utils.findRequiredViewAsType(source, R.id.rlCaiDan, "field 'rlCaiDan'", RelativeLayout.class);
        target.mCaiDanRv = Utils.findRequiredViewAsType(source, R.id.mCaiDanRv, "field 'mCaiDanRv'", RecyclerView.class);
        target.rlSmallGiftLayout = Utils.findRequiredViewAsType(source, R.id.rlSmallGiftLayout, "field 'rlSmallGiftLayout'", RelativeLayout.class);
        target.imLocation = Utils.findRequiredViewAsType(source, R.id.imLocation, "field 'imLocation'", ImageView.class);
        target.tvSmallAnimatorNum = Utils.findRequiredViewAsType(source, R.id.tvSmallAnimatorNum, "field 'tvSmallAnimatorNum'", TextView.class);
        target.rlGiftPlaceholder = Utils.findRequiredViewAsType(source, R.id.rlGiftPlaceholder, "field 'rlGiftPlaceholder'", RelativeLayout.class);
        target.rlUserlayout = Utils.findRequiredViewAsType(source, R.id.rlUserlayout, "field 'rlUserlayout'", RelativeLayout.class);
        target.llChatQuikeView = Utils.findRequiredViewAsType(source, R.id.llChatQuikeView, "field 'llChatQuikeView'", LinearLayout.class);
        target.mRvMsg = Utils.findRequiredViewAsType(source, R.id.mRvMsg, "field 'mRvMsg'", RecyclerView.class);
        // The field name and the id differ here: the layout id is layout_first_recharge_container,
        // while the field is first_recharge_container. Renaming one does not force renaming the
        // other, but this line must be kept in step with both.
        target.first_recharge_container = Utils.findRequiredViewAsType(source, R.id.layout_first_recharge_container, "field 'first_recharge_container'", H_FirstReChargeFrameLayout2.class);
        // This is the support-library ConstraintLayout, so the layout element must use that same
        // class for the cast to pass.
        target.clYearsHD = Utils.findRequiredViewAsType(source, R.id.clYearsHD, "field 'clYearsHD'", ConstraintLayout.class);
        target.imYearspuzzle = Utils.findRequiredViewAsType(source, R.id.imYearspuzzle, "field 'imYearspuzzle'", ImageView.class);
        target.tvYearsNum = Utils.findRequiredViewAsType(source, R.id.tvYearsNum, "field 'tvYearsNum'", TextView.class);
        target.imYearsEnsure = Utils.findRequiredViewAsType(source, R.id.imYearsEnsure, "field 'imYearsEnsure'", ImageView.class);
        target.imRed = Utils.findRequiredViewAsType(source, R.id.imRed, "field 'imRed'", ImageView.class);
        target.rlYingLiang = Utils.findRequiredViewAsType(source, R.id.rlYingLiang, "field 'rlYingLiang'", RelativeLayout.class);
    }

    /**
     * Releases the activity's view references; CallSuper requires any subclass that overrides this
     * to call it.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the activity's fields are nulled.
        H_Activity_ChatRoom target = this.target;
        // A second call, made after the field below was set to null, fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this object holds no activity reference once unbind returns, and any
        // later unbind call hits the check above.
        this.target = null;

        // After these assignments, any activity code that reads one of these fields gets null, so
        // such code must not run after unbind. This list must cover every field the constructor
        // assigns, so that no view stays referenced.
        target.rlRoot = null;
        target.flCLOSEMUP = null;
        target.rlGuide = null;
        target.imGuide1 = null;
        target.imGuide2 = null;
        target.imGuide3 = null;
        target.imGuide4 = null;
        target.rlBigGiftAnimator = null;
        target.svgaInput = null;
        target.imJWHead = null;
        target.tvJWName = null;
        target.rlJWInput = null;
        target.imChatRoomBack = null;
        target.imTitleHead = null;
        target.imTitleCollect = null;
        target.titleName = null;
        target.mRv = null;
        target.tvRoomType = null;
        target.tvRoomId = null;
        target.tvOnline = null;
        target.tvNetWork = null;
        target.imSuPei = null;
        target.banner = null;
        target.topBanner = null;
        target.bottomBanner = null;
        target.rlAllLike = null;
        target.imMRVBack = null;
        target.btLoveAdmin = null;
        target.rbGuestsJS = null;
        target.rbGuestXZ = null;
        target.rbGuestGB = null;
        target.icon_0 = null;
        target.icon_1 = null;
        target.icon_2 = null;
        target.rlGongHui = null;
        target.tvGongHuiNum = null;
        target.rlBanZhou = null;
        target.imMsgHongDian = null;
        target.btShiYin = null;
        target.btSendInvite = null;
        target.imMai = null;
        target.imVolume = null;
        target.verticalSeekBar = null;
        target.imFace = null;
        target.imGift = null;
        target.msgRv = null;
        target.msgBack = null;
        target.imMsg = null;
        target.rlBottom = null;
        target.rlInput = null;
        target.etInput = null;
        target.btSendMSg = null;
        target.includeDanMu = null;
        target.llXinLingStatus = null;
        target.imHaveMsg = null;
        target.rlCaiDan = null;
        target.mCaiDanRv = null;
        target.rlSmallGiftLayout = null;
        target.imLocation = null;
        target.tvSmallAnimatorNum = null;
        target.rlGiftPlaceholder = null;
        target.rlUserlayout = null;
        target.llChatQuikeView = null;
        target.mRvMsg = null;
        target.first_recharge_container = null;
        target.clYearsHD = null;
        target.imYearspuzzle = null;
        target.tvYearsNum = null;
        target.imYearsEnsure = null;
        target.imRed = null;
        // This is the last of the nulled fields; the set cleared here is the same set assigned in
        // the constructor, in the same order.
        target.rlYingLiang = null;
    }
}
