/*
 * Loads the chat state between the current user and a peer identified by perfect_number and keeps
 * it in result, which other chat code reads to decide whether a message may be sent. The
 * constructor starts the initial load when perfect_number is non-empty. That load ("0") hands the
 * response to the finish listener, stores result and then wires the follow button and banner. A
 * refresh ("1") only replaces result. The banner is visible while the peer is not followed; the
 * button sends a follow or unfollow request and, on success, flips if_follow locally, updates the
 * banner and posts an event.
 */
package com.teldavex.yuyin.h_tools.news;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;

import com.teldavex.yuyin.h_entity.H_ChatStateInfo;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_Chat;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_MsgBanner {

    private H_Activity_Chat activity;

    private ConstraintLayout rlBanner;
    private Button button;
    private String perfect_number;
    private ApiService apiService;

    public H_MsgBanner(H_Activity_Chat activity, String perfect_number, Button button, ConstraintLayout rlBanner) {
        this.activity = activity;
        this.button = button;
        this.rlBanner = rlBanner;
        this.perfect_number = perfect_number;
        apiService = Api.getApiService();

        // With a null or empty number no request is made, so result stays null and checkDataNull
        // keeps reporting that data is loading.
        if (perfect_number != null && !perfect_number.equals("")) {
            sendHttp("0");
        }
    }

    /**
     * refreshData is "1" for a silent refresh of result, and any other value means the full
     * initial handling; it is compared with equals, so it must not be null.
     */
    public void sendHttp(final String refreshData) {
        HashMap<String, String> map = new HashMap<>();
        // The current user id is read from shared preferences each time a request is built.
        map.put("user_id", H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "user_id"));
        map.put("perfect_number", perfect_number);
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(map, activity);
        Call<H_ChatStateInfo> call = apiService.userSellerOrder(requestBody);
        call.enqueue(new Callback<H_ChatStateInfo>() {
            @Override
            public void onResponse(Call<H_ChatStateInfo> call, Response<H_ChatStateInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().status.equals("1")) {
                            if (refreshData.equals("1")) {
                                result = response.body().result;
                            } else {
                                // On the initial path, result and the view are set only when a
                                // listener is registered, so setOnFinishListener has to be called
                                // for the banner and button to be set up.
                                if (finishListener != null) {
                                    finishListener.onFinish(response.body());
                                    result = response.body().result;
                                    setView();
                                }
                            }

                        } else {
                            // A status other than "1" shows the server's text and leaves result
                            // unchanged.
                            H_ToastUtil.show(response.body().text);
                        }
                    }

                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }

                call.cancel();
            }

            @Override
            public void onFailure(Call<H_ChatStateInfo> call, Throwable t) {
                call.cancel();

            }
        });

    }

    /**
     * Null until a successful load; public so callers can read it directly.
     */
    public H_ChatStateInfo.infoData result;

    private void setView() {
        setBt();
        // Registered only on the initial load path; a refresh does not register it again.
        button.setOnClickListener(new View.OnClickListener() {//加
            @Override
            public void onClick(View view) {
                sendGZHttp();
            }
        });

    }

    /**
     * if_follow "0" shows the banner and "1" hides it; any other value leaves the visibility as it
     * was. Needs result to be non-null.
     */
    public void setBt() {
        if (result.if_follow.equals("0")) {
            this.rlBanner.setVisibility(View.VISIBLE);
        } else if (result.if_follow.equals("1")) {
            this.rlBanner.setVisibility(View.GONE);
        }
    }

    private void sendGZHttp() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "user_id"));
        map.put("seller_id", result.user_id);
        // type is the inverse of the current state: not following ("0") sends type "1", and
        // following ("1") sends "0". With any other if_follow no type is put in the map.
        if (result.if_follow.equals("0")) {
            map.put("type", "1");
        } else if (result.if_follow.equals("1")) {
            map.put("type", "0");
        }
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(map, activity);
        Call<H_PublicInfo> call = apiService.getRemoveAttention(requestBody);
        call.enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {

                if (response.isSuccessful()) {
                    H_ToastUtil.show(response.body().text);
                    // The server's text is shown whatever the status, but only status "1" flips
                    // the local state. For example, if_follow "0" becomes "1" and setBt hides the
                    // banner.
                    if (response.body().status.equals("1")) {
                        if (result.if_follow.equals("0")) {
                            result.if_follow = "1";
                        } else if (result.if_follow.equals("1")) {
                            result.if_follow = "0";
                        }
                        setBt();

                        H_EventBusUtil.sendEvent(new H_Event(1048617));
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }


            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                H_ToastUtil.show("取关失败");
                call.cancel();
            }
        });
    }

    /**
     * Blocks sending only when a loaded result carries send_status "0", showing send_text. With no
     * result, or any other status, it allows sending, so it is paired with checkDataNull to wait
     * for the load.
     */
    public boolean isSendMsg() {
        if (result != null && result.send_status != null && result.send_status.equals("0")) {
            H_ToastUtil.show("" + result.send_text);
            return false;
        }
        return true;
    }

    /**
     * Returns false and shows a waiting toast while result is still null.
     */
    public boolean checkDataNull() {
        if (result == null) {
            H_ToastUtil.show("正在加载请稍后...");
            return false;
        }
        return true;
    }

    /**
     * Receives the whole response body on the initial load, before result is assigned.
     */
    public interface OnFinish {
        public void onFinish(H_ChatStateInfo response);
    }

    public OnFinish finishListener;

    public void setOnFinishListener(OnFinish finishListener) {
        this.finishListener = finishListener;
    }

}
