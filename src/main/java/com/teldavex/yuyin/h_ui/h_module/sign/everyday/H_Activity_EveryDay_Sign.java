/*
 * Shows the daily sign-in reward panel and performs the sign-in as soon as it opens. onCreate sets
 * up a four-column gift grid and sends user_id through Api's everydaySign call. A successful reply
 * flows into updateLayout, which numbers and types the gift cells, fills the streak line and
 * today's coin amounts, and hides the svip row when there is no svip amount. Closing goes through
 * the overridden finish, which fades the backdrop first.
 */
package com.teldavex.yuyin.h_ui.h_module.sign.everyday;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_module.sign.H_AnimatorUtil;
import com.teldavex.yuyin.h_ui.h_module.sign.entity.H_EveryDaySignBean;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 每日签到奖励界面
 */
public class H_Activity_EveryDay_Sign extends AppCompatActivity {

    private static final String TAG = "everyday_sign";
    @BindView(R.id.tv_exit)
    View tv_exit;
    @BindView(R.id.tv_sign_days)
    TextView tv_sign_days;
    @BindView(R.id.ry_gifts)
    RecyclerView ry_gifts;
    @BindView(R.id.tv_sign_gift)
    TextView tv_sign_gift;
    @BindView(R.id.tv_vip_sign_gift)
    TextView tv_vip_sign_gift;
    @BindView(R.id.group_vip)
    Group group_vip;
    @BindView(R.id.fl_container)
    View fl_container;

    private H_EverydaySignAdapter adapter;
    private Call<H_EveryDaySignBean> call;

    public static void launch(Activity contex) {
        Intent intent = new Intent(contex, H_Activity_EveryDay_Sign.class);
        contex.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on API 22 and up only, because the check is strictly greater than LOLLIPOP;
        // requestFeature must come before setContentView adds content.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        overridePendingTransition(R.anim.h_window_top_into, R.anim.h_window_bottom_out);
        setContentView(R.layout.h_activity_everyday_sign);
        ButterKnife.bind(this);
        tv_exit.setOnClickListener(v -> onBackPressed());
        initViews();
        // sign runs after initViews so the adapter exists before any reply can reach updateLayout.
        sign();
    }

    private void initViews() {
        //  Recycler
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        ry_gifts.setLayoutManager(gridLayoutManager);
        ry_gifts.setHasFixedSize(true);
        adapter = new H_EverydaySignAdapter();
        // Position 6 takes two of the four columns, so seven cells fill two rows exactly: 0 to 3
        // in the first row, then 4, 5 and the wide 6 in the second.
        adapter.setSpanSizeLookup((gridLayoutManager1, position) -> position == 6 ? 2 : 1);
        ry_gifts.setAdapter(adapter);
    }

    private void sign() {
        String userId = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(map, this);
        call = Api.getApiService().everydaySign(requestBody);
        // Retrofit runs Android callbacks on the main thread, so the handlers below can update
        // views directly.
        call.enqueue(new Callback<H_EveryDaySignBean>() {
            @Override
            public void onResponse(Call<H_EveryDaySignBean> call, Response<H_EveryDaySignBean> response) {
                // Status 1 is the only success case. A null body or any other status shows a retry
                // toast and leaves the panel with its layout defaults.
                if (response.body() != null && response.body().getStatus() == 1) {
                    H_EveryDaySignBean.ResultBean result = response.body().getResult();
                    updateLayout(result);
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
            }

            @Override
            public void onFailure(Call<H_EveryDaySignBean> call, Throwable t) {
                // Failures are only printed, and the grid stays empty.
                t.printStackTrace();
            }
        });
    }

    /**
     * Expects a result with a non-null gift list, days string and success_info; each is used
     * without a check.
     */
    private void updateLayout(H_EveryDaySignBean.ResultBean result) {
        // gift_list
        List<H_EveryDaySignBean.ResultBean.GiftListBean> gift_list = result.getGift_list();
        // Days are renumbered from the list index, and type is set before setNewData, because
        // convert reads both when it binds each cell.
        for (int i = 0; i < gift_list.size(); i++) {
            gift_list.get(i).setDay(i);
            if (i == 6) {
                gift_list.get(i).setType(H_EverydaySignAdapter.TYPE_FINAL_DAY);
            }
        }
        adapter.setNewData(gift_list);
        // sign_days
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The prefix is six characters plus a space, so the day count starts at index 7. With days
        // "12", the colour span covers 7 to 9, which is just the digits.
        spannableStringBuilder.append("已经连续签到");
        spannableStringBuilder.append(" ");
        spannableStringBuilder.append(result.getDays());
        spannableStringBuilder.append(" 天");
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.everyday_sign_day)), 7, 7 + result.getDays().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_sign_days.setText(spannableStringBuilder);
        // sign_gift
        if (result.getSuccess_info().getInfo() != null) {
            tv_sign_gift.setText(result.getSuccess_info().getInfo().getMoney() + "金币");
        }
        // vip_sign_gift
        if (result.getSuccess_info().getSvip_info() != null && !TextUtils.isEmpty(result.getSuccess_info().getSvip_info().getMoney())) {
            // A null svip_info or empty money hides group_vip, a ConstraintLayout Group whose
            // visibility applies to all its referenced views.
            tv_vip_sign_gift.setText("+" + result.getSuccess_info().getSvip_info().getMoney() + "金币");
        } else {
            group_vip.setVisibility(View.GONE);
        }
    }

    /**
     * Fades fl_container from pop_black to transparent over 50 ms, then calls the superclass
     * finish from the end listener, because calling finish again there would restart the fade.
     */
    @Override
    public void finish() {
        ValueAnimator animator = ValueAnimator.ofInt(getResources().getColor(R.color.pop_black), Color.TRANSPARENT);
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
                H_Activity_EveryDay_Sign.super.finish();
                overridePendingTransition(R.anim.h_window_top_into, R.anim.h_window_bottom_out);
            }
        });
        animator.start();
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
    }

    /**
     * Cancels only a call that was enqueued, so a reply that arrives after destruction no longer
     * reaches updateLayout.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }
}
