/*
 * Settings screen that shows whether the system allows this app's notifications and lets the user
 * flip two server-side switches. The switches are stored locally under is_send_mob and
 * is_send_sms. initData creates the notification manager and draws both switches from
 * SharedPreferences through setStatus. onResume rechecks notification permission each time the
 * screen returns, including after a visit to system settings. Tapping a switch sends the opposite
 * of the stored value through sendHttp. The new value is saved and redrawn only after the server
 * replies with status "1", so the drawn state always matches the last confirmed value.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_OderStatusSet extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvValue1a)
    TextView tvValue1a;
    @BindView(R.id.tvValue1b)
    TextView tvValue1b;
    @BindView(R.id.rlOrderSwitch2)
    RelativeLayout rlOrderSwitch2;
    @BindView(R.id.rlOrderSwitch3)
    RelativeLayout rlOrderSwitch3;


    /**
     * Created in initData and read by onResume and doClick. It is non-null only after initData has
     * run.
     */
    private NotificationManagerCompat manager;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_oder_status_set;
    }


    @Override
    protected void initData() {
        manager= NotificationManagerCompat.from(mContext);
        // Sets the screen title text; the ids and layout are shared with other screens through
        // tvTitle.
        tvTitle.setText("接单设置");

        setStatus();

    }

    /**
     * Each value is read with "" appended, so a missing entry turns into a string other than "1".
     * Only an exact "1" draws the status_yidianji background; anything else draws
     * status_weidianji.
     */
    private void setStatus() {
        //发短信设置状态
        String sms_set = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "is_send_sms") + "";
        String phone = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "is_send_mob") + "";

        // rlOrderSwitch2 follows the is_send_mob key and rlOrderSwitch3 follows is_send_sms.
        if (phone.equals("1")) {
            rlOrderSwitch2.setBackgroundResource(R.drawable.status_yidianji);
        } else {
            rlOrderSwitch2.setBackgroundResource(R.drawable.status_weidianji);
        }

        if (sms_set.equals("1")) {
            rlOrderSwitch3.setBackgroundResource(R.drawable.status_yidianji);
        } else {
            rlOrderSwitch3.setBackgroundResource(R.drawable.status_weidianji);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Notification permission can change outside the app, so this runs on every resume rather
        // than once. Disabled shows tvValue1a, enabled shows tvValue1b. The hidden one uses
        // INVISIBLE, so it keeps its layout space.
        if(manager.areNotificationsEnabled()){
            tvValue1a.setVisibility(View.INVISIBLE);
            tvValue1b.setVisibility(View.VISIBLE);
        }else{
            tvValue1a.setVisibility(View.VISIBLE);
            tvValue1b.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Handles taps by view id: back, the notification row, and the two server switches.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rl1:
                // Acts only while notifications are off; with them on, tapping the row does
                // nothing.
                if(!manager.areNotificationsEnabled()){
                    // Opens this app's page in system settings through a package: URI. If starting
                    // it throws, a toast asks the user to open the notification setting by hand.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", MyApplication.getContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }catch (Exception e){
                        H_ToastUtil.show("打开系统设置界面失败，请手动打开系统设置界面的通知栏权限");
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.rlOrderSwitch2:
                // Offline, the tap only shows a toast, and neither the server nor local storage
                // changes.
                if (H_Check.isNetworkConnected(mContext)) {

                    HashMap<String, String> map = new HashMap<>();
                    map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
                    // Example: a stored "1" sends phone=0, and anything else, including a missing
                    // entry, sends phone=1. The stored value changes only later, in the callback.
                    String phone = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "is_send_mob") + "";

                    if (phone.equals("1")) {
                        map.put("phone", "0");
                        sendHttp(map, "phone");
                    } else {
                        map.put("phone", "1");
                        sendHttp(map, "phone");
                    }
                } else {
                    H_ToastUtil.show("请检查网络");
                }
                break;

            case R.id.rlOrderSwitch3:
                if (H_Check.isNetworkConnected(mContext)) {

                    HashMap<String, String> map = new HashMap<>();
                    map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
                    // Same toggle as above for the SMS switch, sent under the key sms_set.
                    String sms_set = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "is_send_sms") + "";

                    if (sms_set.equals("1")) {
                        map.put("sms_set", "0");
                        sendHttp(map, "sms_set");
                    } else {
                        map.put("sms_set", "1");
                        sendHttp(map, "sms_set");
                    }
                } else {
                    H_ToastUtil.show("请检查网络");
                }
                break;


        }
    }

    /**
     * map carries user_id plus the new value, and type names the key holding that value ("phone"
     * or "sms_set"). The map is encrypted by HttpEncrypt.sendArgumentString and enqueued, so the
     * method returns before any reply.
     */
    public void sendHttp(HashMap<String, String> map, final String type) {

        Call<H_PublicInfo> call_Common = Api.getApiService().noticSet(HttpEncrypt.sendArgumentString(map, mContext));
        call_Common.enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                // Success needs both an HTTP 2xx response and a body status of "1". Otherwise
                // preferences stay unchanged and the switch keeps its old look.
                if (response.isSuccessful() && response.body().status.equals("1")) {
                    if (type.equals("phone")) {
                        // The new value is read back from the map that was sent, so the saved
                        // preference equals what the server accepted. Values other than "0" or "1"
                        // are not saved.
                        String phone = map.get("phone");
                        if (phone.equals("1")) {
                            H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "is_send_mob", "1");
                            setStatus();

                        } else if (phone.equals("0")) {
                            H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "is_send_mob", "0");
                            setStatus();
                        }
                    } else if (type.equals("sms_set")) {
                        String sms = map.get("sms_set");
                        if (sms.equals("1")) {
                            H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "is_send_sms", "1");
                            setStatus();
                        } else if (sms.equals("0")) {
                            H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "is_send_sms", "0");
                            setStatus();
                        }
                    }
                }

                // Runs on both the success and the rejected path once the reply has been handled.
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                call.cancel();
            }
        });
    }
}
