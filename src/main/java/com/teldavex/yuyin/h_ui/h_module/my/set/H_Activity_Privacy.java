/*
 * Settings screen with one checkbox that shows and changes the user's social status on the server.
 * initData reads user_id from the sp_userinfo preferences, and sendHttp then fetches the current
 * status behind a progress indicator. A tap on the box sends the new state through setSocial,
 * which flips the box back when the server rejects the change or the request fails. Both requests
 * build a multipart body from a parameter map with HttpEncrypt and run asynchronously through
 * apiService.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_entity.H_SocialStatusInfo;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 隐私设置：是否对他人隐藏我的好友、关注和粉丝（user/socialStatus 读取，user/setSocial 保存）
 */
public class H_Activity_Privacy extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.cbSocial)
    CheckBox cbSocial;

    /**
     * Read once in initData and sent with both the load and the save request.
     */
    private String user_id;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_privacy_set;
    }

    @Override
    protected void initData() {
        tvTitle.setText("隐私设置");
        user_id = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        // Must come after the user_id read, because the request body includes user_id.
        sendHttp();
    }

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.cbSocial:
                // By the time the click is handled the checkbox has already toggled, so isChecked
                // gives the state being requested: a box that is now checked sends "1".
                setSocial(cbSocial.isChecked() ? "1" : "0");
                break;
        }
    }

    private void sendHttp() {
        // When showProgress returns false, the load is skipped entirely, so hideProgress only ever
        // follows an indicator that was shown.
        if (!showProgress()) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
        apiService.socialStatus(body).enqueue(new Callback<H_SocialStatusInfo>() {
            @Override
            public void onResponse(Call<H_SocialStatusInfo> call, Response<H_SocialStatusInfo> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A status of "1" means success; any other status shows the server's text
                    // instead of changing the box.
                    if (response.body().status.equals("1")) {
                        if (response.body().result != null) {
                            // Only the exact string "1" checks the box; a null or any other value
                            // leaves it unchecked.
                            cbSocial.setChecked("1".equals(response.body().result.social_status));
                        }
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // Both callbacks end by hiding the progress indicator, so it clears on success, on
                // a server error and on a network failure alike.
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_SocialStatusInfo> call, Throwable t) {
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
                hideProgress();
            }
        });
    }

    /**
     * 保存失败时开关回到原来的状态
     */
    private void setSocial(final String status) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("social_status", status);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
        apiService.setSocial(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful() && response.body() != null) {
                    H_ToastUtil.show(response.body().text);
                    // The server's text is shown either way. On a status other than "1" the box is
                    // restored: if "1" was sent, setChecked(false) puts it back to unchecked.
                    if (!response.body().status.equals("1")) {
                        cbSocial.setChecked(!status.equals("1"));
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    cbSocial.setChecked(!status.equals("1"));
                }
                // Saving shows no progress indicator, so there is no hideProgress call in this
                // callback.
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                H_ToastUtil.show("设置失败");
                cbSocial.setChecked(!status.equals("1"));
                call.cancel();
            }
        });
    }
}
