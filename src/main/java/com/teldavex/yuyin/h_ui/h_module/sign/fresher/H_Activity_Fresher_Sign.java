/*
 * Shows a new-user check-in screen with three three-column gift grids and a sign button. onCreate
 * binds the views, builds the grids, then requests the check-in data. The response is spread over
 * the grids, with each day's status first copied onto its gifts so the adapter can mark them. The
 * sign button posts the user id; on success it opens H_Activity_Fresher_Signed with the response
 * and closes this screen. Both requests are kept in fields so onDestroy can cancel them, and
 * finish is overridden so every close, including the exit button's back press, fades the backdrop
 * before the activity really ends.
 */
package com.teldavex.yuyin.h_ui.h_module.sign.fresher;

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
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_module.sign.H_AnimatorUtil;
import com.teldavex.yuyin.h_ui.h_module.sign.entity.H_FresherSignBean;
import com.teldavex.yuyin.h_ui.h_module.sign.entity.H_FresherSignedBean;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_Fresher_Sign extends AppCompatActivity {

    private static final String TAG = "Activity_fresher_Sign";
    @BindView(R.id.tv_exit)
    View tv_exit;
    @BindView(R.id.ry_first)
    RecyclerView ry_first;
    @BindView(R.id.ry_second)
    RecyclerView ry_second;
    @BindView(R.id.ry_third)
    RecyclerView ry_third;
    @BindView(R.id.im_sign)
    View im_sign;
    @BindView(R.id.fl_container)
    View fl_container;
    private H_FresherSignAdapter firstAdapter;
    private H_FresherSignAdapter secondAdapter;
    private H_FresherSignAdapter thirdAdapter;
    /**
     * Held so onDestroy can cancel the load request if the screen closes before it answers.
     */
    private Call<H_FresherSignBean> loadFreshDataCall;
    /**
     * Replaced on each sign press, so only the latest call is cancelled in onDestroy.
     */
    private Call<H_FresherSignedBean> signedCall;

    /**
     * Starts this screen from the given activity and replaces the default transition with the same
     * two window animations that finish applies on exit.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, H_Activity_Fresher_Sign.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.h_window_top_into, R.anim.h_window_scale_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window colors and the content-transition feature are set only above Lollipop.
        // requestFeature has to come before setContentView, or the framework throws.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        setContentView(R.layout.h_activity_fresher_sign);
        ButterKnife.bind(this);
        tv_exit.setOnClickListener(view -> onBackPressed());
        im_sign.setOnClickListener(view -> sign());
        initViews();
        loadFreshSignData();
    }

    private void initViews() {
        // Each RecyclerView gets its own manager because a layout manager can be attached to only
        // one RecyclerView. All three lay out three gifts per row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        GridLayoutManager g1 = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        GridLayoutManager g2 = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        ry_first.setLayoutManager(linearLayoutManager);
        ry_first.setHasFixedSize(true);
        firstAdapter = new H_FresherSignAdapter();
        ry_first.setAdapter(firstAdapter);
        ry_second.setLayoutManager(g1);
        ry_second.setHasFixedSize(true);
        secondAdapter = new H_FresherSignAdapter();
        ry_second.setAdapter(secondAdapter);
        ry_third.setLayoutManager(g2);
        ry_third.setHasFixedSize(true);
        thirdAdapter = new H_FresherSignAdapter();
        ry_third.setAdapter(thirdAdapter);
    }

    /**
     * Reads the stored user id, wraps it with HttpEncrypt into a multipart body and enqueues the
     * request. The callback fills the grids only when a body arrives with status 1; otherwise it
     * shows a generic server-error toast. A transport failure or a cancellation only prints the
     * stack trace.
     */
    private void loadFreshSignData() {
        String user_id = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(map, this);
        loadFreshDataCall = Api.getApiService().loadFreshSignData(multipartBody);
        loadFreshDataCall.enqueue(new Callback<H_FresherSignBean>() {
            @Override
            public void onResponse(Call<H_FresherSignBean> call, Response<H_FresherSignBean> response) {
                if (response.body() != null && response.body().getStatus() == 1) {
                    updateLayout(response.body().getResult());
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
            }

            @Override
            public void onFailure(Call<H_FresherSignBean> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Statuses are marked first so the adapters receive gifts that are already flagged. Sign-list
     * entry i goes to adapter i, so entry 0 fills the first grid and entry 2 the third. A null
     * list leaves all grids untouched.
     */
    private void updateLayout(H_FresherSignBean.ResultBean result) {
        setSignState(result);
        H_FresherSignAdapter[] adapters = {firstAdapter, secondAdapter, thirdAdapter};
        if (result.getSign_list() != null) {
            for (int i = 0; i < result.getSign_list().size(); i++) {
                adapters[i].setNewData(result.getSign_list().get(i).getGift_list());
            }
        }
    }

    /**
     * Copies each day's sign_status onto every gift of that day, because the adapter reads the
     * status per gift. For example, a day with status 1 and two gifts makes both gifts show the
     * signed tip.
     */
    private void setSignState(H_FresherSignBean.ResultBean result) {
        if (result.getSign_list() == null) {
            return;
        }
        for (H_FresherSignBean.ResultBean.SignListBean signList : result.getSign_list()) {
            for (H_FresherSignBean.ResultBean.SignListBean.GiftListBean giftList : signList.getGift_list()) {
                giftList.setSign_status(signList.getSign_status());
            }
        }
    }

    /**
     * Sends the same user-id body as the load. Status 1 opens the result screen with the whole
     * response and closes this one, and status 2 shows the server's own text. Any other status, or
     * a missing body, shows the generic error.
     */
    private void sign() {
        String user_id = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(map, this);
        signedCall = Api.getApiService().fresherSign(multipartBody);
        signedCall.enqueue(new Callback<H_FresherSignedBean>() {
            @Override
            public void onResponse(Call<H_FresherSignedBean> call, Response<H_FresherSignedBean> response) {
                if (response.body() != null && response.body().getStatus() == 1) {
                    H_Activity_Fresher_Signed.launch(H_Activity_Fresher_Sign.this, response.body());
                    onBackPressed();
                } else if (response.body() != null && response.body().getStatus() == 2) {
                    H_ToastUtil.show(response.body().getText());
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
            }

            @Override
            public void onFailure(Call<H_FresherSignedBean> call, Throwable t) {
                t.printStackTrace();
                // Cancellation from onDestroy lands here, so the toast is skipped when the call
                // was cancelled; a closed screen then shows no error.
                if (!call.isCanceled()) {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
            }
        });
    }

    /**
     * Runs a 50 ms fade of fl_container from pop_black to transparent. The real finish is called
     * only when the fade ends, followed by the exit transition.
     */
    @Override
    public void finish() {
        ValueAnimator colorAnim = ValueAnimator.ofInt(getResources().getColor(R.color.pop_black), Color.TRANSPARENT);
        // ofInt alone would interpolate the packed color as one integer and produce wrong hues.
        // ArgbEvaluator blends alpha, red, green and blue separately, so halfway through, the
        // alpha is about half the starting alpha.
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
                H_Activity_Fresher_Sign.super.finish();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
                overridePendingTransition(R.anim.h_window_top_into, R.anim.h_window_scale_out);
            }
        });
        colorAnim.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isExecuted is true once enqueue has run. Cancelling makes Retrofit report onFailure with
        // isCanceled true.
        if (loadFreshDataCall != null && loadFreshDataCall.isExecuted()) {
            loadFreshDataCall.cancel();
        }
        if (signedCall != null && signedCall.isExecuted()) {
            signedCall.cancel();
        }
    }
}
