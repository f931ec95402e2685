/*
 * Shows the result of a successful new-user check-in, taken from the H_FresherSignedBean passed in
 * the launch intent. initLayout reads the bean and picks one of two layouts depending on whether
 * invitation data is present. initData relies on the bean and isInvited that initLayout set: it
 * looks up the views, some of which may be absent, and fills a three-column gift grid. The reward
 * button opens the chat room named in the result and closes the screen, and finish fades the
 * backdrop before really finishing.
 */
package com.teldavex.yuyin.h_ui.h_module.sign.fresher;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_module.play.utils.H_WidgetUtils;
import com.teldavex.yuyin.h_ui.h_module.sign.H_AnimatorUtil;
import com.teldavex.yuyin.h_ui.h_module.sign.entity.H_FresherSignBean;
import com.teldavex.yuyin.h_ui.h_module.sign.entity.H_FresherSignedBean;

import java.util.Locale;

public class H_Activity_Fresher_Signed extends BaseActivity {

    private static final String TAG = "X_Activity_Fresher_Signed";
    /**
     * Intent extra key shared by launch and initLayout for the serialized result bean.
     */
    public static String KEY_BEAN = "key_bean";
    RecyclerView ry_gifts;
    View im_give_reward;
    TextView tv_sign_note;
    ImageView im_signed_invited_gift;
    TextView tv_gift_num;
    View fl_container;
    private H_FresherSignedBean bean;
    /**
     * True only when the result carries invitation text and a gift list. It decides the layout and
     * whether the invited-gift views are filled.
     */
    private boolean isInvited = false;

    /**
     * Accepts any Context, but the transition override applies only when the context is an
     * Activity.
     */
    public static void launch(Context context, H_FresherSignedBean bean) {
        Intent intent = new Intent(context, H_Activity_Fresher_Signed.class);
        intent.putExtra(KEY_BEAN, bean);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.h_window_scale_in, R.anim.h_window_scale_out);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window feature and colors are set before super.onCreate, so they are in place before
        // any content is set. requestFeature throws once content exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    @SuppressLint("LongLogTag")
    protected int initLayout() {
        // The bean is read here rather than in initData because the layout choice depends on it.
        // Any missing link (bean, result, q_info, its text or the gift list) selects the plain
        // layout.
        bean = (H_FresherSignedBean) getIntent().getSerializableExtra(KEY_BEAN);
        Log.i(TAG, "initData: bean" + bean);
        isInvited = bean != null && bean.getResult() != null && bean.getResult().getQ_info() != null &&
                bean.getResult().getQ_info().getTxt() != null && bean.getResult().getGift_list() != null;
        if (isInvited) {
            return R.layout.h_activity_fresher_signed2;
        } else {
            return R.layout.h_activity_fresher_signed1;
        }
    }

    @Override
    protected void initData() {
        ry_gifts = findViewById(R.id.ry_gifts);
        im_give_reward = findViewById(R.id.im_give_reward);
        tv_sign_note = findViewById(R.id.tv_sign_note);
        im_signed_invited_gift = findViewById(R.id.im_signed_invited_gift);
        tv_gift_num = findViewById(R.id.tv_gift_num);
        fl_container = findViewById(R.id.fl_container);
        initViews(bean);
    }

    private void initViews(H_FresherSignedBean bean) {
        //如果以被邀请就改变布局
        if (isInvited && im_signed_invited_gift != null && tv_gift_num != null) {
            H_FresherSignBean.ResultBean.SignListBean.GiftListBean gift = bean.getResult().getQ_info().getGift();
            if (gift != null) {
                H_ImageLoadUtils.setPhoto(this, gift.getImage_url(), im_signed_invited_gift);
                tv_sign_note.setText(bean.getResult().getQ_info().getTxt());
                // Renders name, count and unit; for example, name Rose, num 3 and unit pcs give
                // Rose*3pcs. An empty or null unit adds nothing.
                tv_gift_num.setText(String.format(Locale.CHINA, "%s*%s%s", gift.getName(), gift.getNum(),
                        TextUtils.isEmpty(gift.getUnit())?"":gift.getUnit()));
            }
            ry_gifts.setPadding(H_WidgetUtils.dpToPixel(16), 0, 0, 0);
        }
        GridLayoutManager g1 = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        ry_gifts.setLayoutManager(g1);
        ry_gifts.setHasFixedSize(true);
        H_FresherSignAdapter adapter = new H_FresherSignAdapter();
        ry_gifts.setAdapter(adapter);
        // A null result leaves the grid without data.
        if (bean.getResult() != null) {
            adapter.setNewData(bean.getResult().getGift_list());
        }
        im_give_reward.setOnClickListener(v -> {
            // The chat room opens only when a result exists, but the screen closes either way.
            // room_id is passed in its string form.
            if (bean.getResult() != null) {
                H_ChatRoomTools.startChatRoomActivity(this, null, String.valueOf(bean.getResult().getRoom_id()));
            }
            onBackPressed();
        });
    }

    /**
     * The same 50 ms fade as on the sign screen, except that the status bar is cleared before the
     * real finish and the exit uses the scale pair from launch.
     */
    @Override
    public void finish() {
        ValueAnimator colorAnim = ValueAnimator.ofInt(getResources().getColor(R.color.pop_black), Color.TRANSPARENT);
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.setInterpolator(new LinearInterpolator());
        colorAnim.setDuration(50);
        colorAnim.addUpdateListener(animation -> {
            int currentColor = (int) animation.getAnimatedValue();
            fl_container.setBackgroundColor(currentColor);
        });
        colorAnim.addListener(new H_AnimatorUtil.SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
                H_Activity_Fresher_Signed.super.finish();
                overridePendingTransition(R.anim.h_window_scale_in, R.anim.h_window_scale_out);
            }
        });
        colorAnim.start();
    }

}
