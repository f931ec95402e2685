/*
 * Shows a panel of gifts in a three-column grid. launch and launchForResult put the list into the
 * intent under KEY_GIFT_LIST, and onCreate reads it back into an H_FresherGiftAdapter. Both
 * buttons call onBackPressed, which reaches the overridden finish: it fades the fl_container
 * backdrop to transparent and closes the activity only when that fade ends.
 */
package com.teldavex.yuyin.h_ui.h_module.sign;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_ui.h_module.sign.entity.H_FresherSignBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手礼物 页面
 */
public class H_Activity_Fresher_Gift extends AppCompatActivity {

    /**
     * Shared by both launchers and onCreate; changing it in only one place leaves onCreate with a
     * null list.
     */
    public static final String KEY_GIFT_LIST = "key_gift_list";

    public static final String TAG = "Signed";
    @BindView(R.id.im_sign_exit)
    View im_sign_exit;
    @BindView(R.id.im_sign)
    View im_sign;
    @BindView(R.id.fl_container)
    View fl_container;
    @BindView(R.id.ry_gift)
    RecyclerView ry_gift;

    /**
     * Takes an ArrayList rather than a List because Intent.putExtra needs a Serializable value,
     * and ArrayList is one.
     */
    public static void launch(Activity contex, ArrayList<H_FresherSignBean.ResultBean.SignListBean.GiftListBean> gift_list) {
        Intent intent = new Intent(contex, H_Activity_Fresher_Gift.class);
        intent.putExtra(KEY_GIFT_LIST, gift_list);
        contex.startActivity(intent);
    }

    /**
     * Same as launch, but started for a result with request code 1, which the caller's
     * onActivityResult receives.
     */
    public static void launchForResult(Activity contex, ArrayList<H_FresherSignBean.ResultBean.SignListBean.GiftListBean> gift_list) {
        Intent intent = new Intent(contex, H_Activity_Fresher_Gift.class);
        intent.putExtra(KEY_GIFT_LIST, gift_list);
        contex.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check is strictly greater than LOLLIPOP, so this runs on API 22 and up.
        // requestFeature has to come before setContentView, because Android rejects feature
        // requests once content is added.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        overridePendingTransition(R.anim.h_window_top_into, R.anim.h_window_bottom_out);
        setContentView(R.layout.h_activity_fresher_gift);
        ButterKnife.bind(this);
        // Claiming makes no request in this class; it closes the panel through onBackPressed and
        // shows a success toast.
        im_sign.setOnClickListener(v -> {
            onBackPressed();
            Toast.makeText(this, "领取成功~", Toast.LENGTH_SHORT).show();
        });
        im_sign_exit.setOnClickListener(v -> onBackPressed());
        // Unchecked cast of the extra that launch writes; the list is null if the activity was
        // started without KEY_GIFT_LIST.
        List<H_FresherSignBean.ResultBean.SignListBean.GiftListBean> gift_list = (List<H_FresherSignBean.ResultBean.SignListBean.GiftListBean>) getIntent().getSerializableExtra(KEY_GIFT_LIST);
        Log.i(TAG, "onCreate: gift_list: " + gift_list);
        // 初始化gift列表
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        ry_gift.setLayoutManager(gridLayoutManager);
        H_FresherGiftAdapter adapter = new H_FresherGiftAdapter();
        ry_gift.setAdapter(adapter);
        adapter.setNewData(gift_list);
    }

    /**
     * Runs for back presses and for both buttons, so every close waits for the 50 ms fade.
     */
    @Override
    public void finish() {
        ValueAnimator animator = ValueAnimator.ofInt(getResources().getColor(R.color.pop_black), Color.TRANSPARENT);
        // ArgbEvaluator blends each colour channel separately; plain int interpolation between the
        // two colour values would flash unrelated colours during the fade.
        animator.setEvaluator(new ArgbEvaluator());
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(50);
        animator.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            fl_container.setBackgroundColor(animatedValue);
        });
        animator.addListener(new H_AnimatorUtil.SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
                // Calls the superclass finish, because calling this.finish here would start a new
                // fade and never close the activity.
                H_Activity_Fresher_Gift.super.finish();
                overridePendingTransition(R.anim.h_window_top_into, R.anim.h_window_bottom_out);
            }
        });
        animator.start();
    }
}
