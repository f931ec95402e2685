/*
 * Launch screen that starts install attribution, asks for the phone-state permission, loads a
 * splash ad and then sends the user onward. onCreate records first-run and wake-up data. checkIMEI
 * then either stores the device id at once or waits for the permission result, and only after that
 * do sendHttp and a four-second countdown start. When the countdown ends or the user taps the skip
 * area, execute shows the agreement dialog or goes straight to startLoginStartActivity, which
 * picks the login or main screen. Push messages that arrive before the activity leaves are parsed
 * into pushData and handed to the main screen.
 */
package com.teldavex.yuyin.h_ui.h_module.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_AppVersion;
import com.teldavex.yuyin.h_entity.H_StartInfo;
import com.teldavex.yuyin.h_entity.H_pushInfo;
import com.teldavex.yuyin.h_interfaces.H_ProtocolUrlListener;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_GetPar;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_MyTools;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.time.H_TimeCount;
import com.teldavex.yuyin.h_tools.login.H_LoginUtils;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_H5_Click;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_DialogTools;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengNotifyClickActivity;

import java.util.HashMap;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_Start extends UmengNotifyClickActivity {
    public static final int CODE_PERMISSION = 255;
    /**
     * Stores the bound data from a wake-up link; it is used for the launch intent and for any
     * later intent delivered to onNewIntent.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            String channelCode = appData.getChannel();  //获取渠道参数
            String bindData = appData.getData();        //获取绑定数据
            H_MyTools.storeOpeninstall(bindData, H_Activity_Start.this);
        }
    };
    private TextView tvTime;
    private ImageView imHead;
    private TextView tvName;
    private ImageView imBack;
    private ImageView imNameBack;
    private H_TimeCount time;
    private RelativeLayout rlName;
    /**
     * Set just before the activity finishes itself to move on; after that, incoming push messages
     * are ignored.
     */
    private boolean isFinish = false;
    /**
     * Filled by onMessage and attached to the main-screen intent; stays null if no push body was
     * parsed.
     */
    private H_pushInfo pushData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_activity_start);

        tvTime = (TextView) findViewById(R.id.tvTime);
        LinearLayout llClick = (LinearLayout) findViewById(R.id.llClick);
        imHead = (ImageView) findViewById(R.id.imHead);
        tvName = (TextView) findViewById(R.id.tvName);
        imBack = (ImageView) findViewById(R.id.imBack);
        rlName = (RelativeLayout) findViewById(R.id.rlName);
        imNameBack = (ImageView) findViewById(R.id.imNameBack);

        // Tapping skips the countdown: the timer is cancelled first so that its finish callback
        // does not run execute a second time.
        llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (time != null) {
                    time.cancel();
                }
                execute();
            }
        });

        // An empty value means the flag was never saved, which is the first launch, and only then
        // is install data requested. The flag is written right after on every launch, so later
        // launches skip the install query until app data is cleared.
        String s = H_SharedPreferencesTools.getSignSP(this, "isFirstInstall");
        if (s.equals("")) {
            OpenInstall.getInstall(new AppInstallAdapter() {
                @Override
                public void onInstall(AppData appData) {
                    String channelCode = appData.getChannel();  //获取渠道参数
                    String bindData = appData.getData();        //获取绑定数据
                    H_MyTools.storeOpeninstall(bindData, H_Activity_Start.this);
                }
            });

        }
        H_SharedPreferencesTools.saveSignSP(this, "isFirstInstall", "1");
        // OpenInstall is initialised only when running in the main process.
        if (H_Check.isMainProcess(this)) {
            OpenInstall.init(H_Activity_Start.this);
        }
        // 获取唤醒参数
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
        // The ad request and countdown are started either from checkIMEI or from the permission
        // callback, never directly here.
        checkIMEI();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The device id is stored only when the first result is granted. The ad request and
        // countdown still start for any request code and any result, so a denial does not block
        // the launch.
        if (requestCode == CODE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveIMEI();
            }
        }
        sendHttp();
        setTime(tvTime);
    }

    /**
     * Without the permission, the work is left to onRequestPermissionsResult; with it, the same
     * three steps run here in the same order.
     */
    private void checkIMEI() {
        // 查看是否打开读取IMEI权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,}, CODE_PERMISSION);
        } else {
            saveIMEI();
            sendHttp();
            setTime(tvTime);
        }
    }

    // 存储IMEI
    @SuppressLint("MissingPermission")
    private void saveIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = "";
            // API 26 and up read getImei and older versions getDeviceId; if the service is null,
            // the empty string is stored. Any exception is printed and nothing is saved.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (tm != null) {
                    device_id = tm.getImei();
                }
            } else {
                if (tm != null) {
                    device_id = tm.getDeviceId();
                }
            }
            H_GetPar.saveIMEI(this, device_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开屏广告接口
    private void sendHttp() {
        // With no connection a toast is shown and no ad is loaded, but the countdown started by
        // the caller still runs, so the launch goes on.
        if (!H_Check.isNetworkConnected(this)) {
            H_ToastUtil.show("连接网络失败");
            return;
        }
        //开始引导页广告
        HashMap<String, String> hashMap = new HashMap<>();
        MultipartBody body = HttpEncrypt.sendArgumentString(hashMap, this);
        Call<H_StartInfo> call = Api.getApiService().get_app_index(body);
        call.enqueue(new Callback<H_StartInfo>() {
            @Override
            public void onResponse(Call<H_StartInfo> call, Response<H_StartInfo> response) {
                if (response.isSuccessful()) {
                    // Only a status of "1" fills the ad views; any other status leaves them as
                    // they were laid out.
                    if (response.body().status.equals("1")) {
                        setView(response.body());
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_StartInfo> call, Throwable t) {
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    //给图片赋值
    private void setView(H_StartInfo bean) {
        if (bean == null) {
            return;
        }
        if (bean.data == null || bean.data.ad_info == null) {
            return;
        }
        // The ad image is set before the type check, so it shows even when type is null or not
        // recognised.
        H_ImageLoadUtils.setNoErrorPhoto(this, bean.data.ad_info.ad_code + "", imBack);
        if (bean.data.ad_info.type == null) {
            return;
        }
        // Type "1" hides the name row. Type "2" shows the row with the user's nickname and
        // circular head picture, but needs a non-null user, or it returns before the row is
        // changed.
        if (bean.data.ad_info.type.equals("1")) {
            rlName.setVisibility(View.GONE);
        } else if (bean.data.ad_info.type.equals("2")) {
            if (bean.data == null) {
                return;
            }
            if (bean.data.user == null) {
                return;
            }
            rlName.setVisibility(View.VISIBLE);
            // The button icon is optional; null or empty leaves imNameBack as it is.
            if (bean.data.ad_info.btn_icon != null) {
                if (!bean.data.ad_info.btn_icon.equals("")) {
                    H_ImageLoadUtils.setNoErrorPhoto(this, bean.data.ad_info.btn_icon + "", imNameBack);
                }
            }
            // Concatenating with "" turns a null nickname into the text "null" instead of
            // throwing.
            tvName.setText(bean.data.user.nickname + "");
            H_ImageLoadUtils.setCirclePhoto(this, bean.data.user.head_pic + "", imHead);
        }
    }

    //第一次隐私协议
    public void execute() {
        //如果为第一次安装，执行一个隐私协议
        String isFirst = H_SharedPreferencesTools.getSignSP(this, "isFirstInstallExecute");
        // The flag is saved only when the user agrees, so the dialog appears again until the
        // agreement is accepted.
        if (isFirst.equals("")) {
            // If the dialog could not be shown, execute returns without moving on and the user
            // stays on this screen.
            View viewDialog = LayoutInflater.from(this).inflate(R.layout.h_dialog_start, null);
            Dialog dialog = H_DialogTools.show(this, viewDialog);
            if (dialog == null) {
                return;
            }
            // The dialog cannot be cancelled, so the user must press one of its two buttons.
            dialog.setCancelable(false);
            TextView tvCont = (TextView) viewDialog.findViewById(R.id.tvCont);
            tvCont.append(getResources().getString(R.string.start_dialog_context));
            SpannableString termsLink = new SpannableString("《服务协议》");
            // Each link span draws its text in purple without underline. A tap that passes
            // H_Check.isFastTowClick fetches the protocol URLs and opens the matching one in the
            // web screen when it is non-empty.
            termsLink.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.purple));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    if (!H_Check.isFastTowClick()) {
                        return;
                    }
                    //获得服务协议
                    try {
                        H_LoginUtils.getProtocolUrl(H_Activity_Start.this, new H_ProtocolUrlListener() {
                            @Override
                            public void Complete(H_AppVersion.articleInfo data) {
                                if (data != null && data.regist != null && !data.regist.equals("")) {
                                    Intent intent = new Intent(H_Activity_Start.this, H_Activity_H5_Click.class);
                                    intent.putExtra("Url", data.regist);
                                    startActivity(intent);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0, termsLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCont.append(termsLink);
            tvCont.append("和");
            // Same pattern as the service link, but using the privacy field of the fetched data.
            SpannableString privacyLink = new SpannableString("《隐私政策》");
            privacyLink.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.purple));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    if (!H_Check.isFastTowClick()) {
                        return;
                    }
                    //获取隐私政策
                    try {
                        H_LoginUtils.getProtocolUrl(H_Activity_Start.this, new H_ProtocolUrlListener() {
                            @Override
                            public void Complete(H_AppVersion.articleInfo data) {
                                if (data != null && data.privacy != null && !data.privacy.equals("")) {
                                    Intent intent = new Intent(H_Activity_Start.this, H_Activity_H5_Click.class);
                                    intent.putExtra("Url", data.privacy);
                                    startActivity(intent);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 0, privacyLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCont.append(privacyLink);
            tvCont.append("了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");
            // LinkMovementMethod is needed for the spans' onClick to fire; the transparent
            // highlight hides the press colour.
            tvCont.setMovementMethod(LinkMovementMethod.getInstance());
            tvCont.setHighlightColor(getResources().getColor(android.R.color.transparent));
            TextView tvCancel = (TextView) viewDialog.findViewById(R.id.tvBt0);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining closes both the dialog and this activity.
                    dialog.dismiss();
                    finish();
                }
            });
            TextView tvTrue = (TextView) viewDialog.findViewById(R.id.tvBt1);
            tvTrue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    H_SharedPreferencesTools.saveSignSP(H_Activity_Start.this, "isFirstInstallExecute", "1");
                    try {
                        // If the normal routing throws, the fallback opens the login start screen
                        // directly; a failure there is only printed.
                        startLoginStartActivity();
                    } catch (Exception e) {
                        try {
                            Intent intent = new Intent(H_Activity_Start.this, ActivityStartLogin.class);
                            startActivity(intent);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        e.printStackTrace();
                    }
                }
            });
        } else {
            try {
                startLoginStartActivity();
            } catch (Exception e) {
                try {
                    Intent intent = new Intent(H_Activity_Start.this, ActivityStartLogin.class);
                    startActivity(intent);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
        }
    }

    //倒计时4秒
    private void setTime(TextView tvTime) {
        // Runs 4000 ms in total, updating tvTime every 1000 ms; when it finishes, the label is set
        // to 0 and execute runs. The timer is kept in time so that the skip tap and onDestroy can
        // cancel it.
        time = new H_TimeCount("number", 4000, 1000, tvTime, () -> {
            tvTime.setText("0");
            execute();
        });
        time.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands wake-up data to the adapter for intents that reach this already running activity.
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    private void startLoginStartActivity() {
        // An empty stored user_id means no signed-in user, so the login start screen opens.
        // Otherwise the main screen opens only with a network connection, carrying pushData when
        // present; without a connection a toast is shown and the login screen opens instead.
        if (H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id").equals("")) {
            startActivity(new Intent(H_Activity_Start.this, ActivityStartLogin.class));
            isFinish = true;
            finish();
        } else {
            if (H_Check.isNetworkConnected(this)) {
                Intent intent = new Intent(H_Activity_Start.this, H_Activity_main.class);
                if (pushData != null) {
                    intent.putExtra("extra", pushData);
                }
                startActivity(intent);
            } else {
                H_ToastUtil.show("请检查网络");
                startActivity(new Intent(H_Activity_Start.this, ActivityStartLogin.class));
            }
            // isFinish is set in both branches before finishing, so later push messages are
            // dropped.
            isFinish = true;
            finish();
        }
    }

    //友盟推送
    @Override
    public void onMessage(Intent intent) {
        // Once routing has happened, pushData can no longer reach the main screen, so the message
        // is ignored.
        if (isFinish) {
            return;
        }
        String bodyText = "";
        if (intent != null) {
            // The parent handler runs only for a non-null intent.
            super.onMessage(intent);
            bodyText = intent.getStringExtra("body");    // 完整的消息内容
        }

        //获得动态数据
        try {
            if (bodyText != null) {
                if (!bodyText.equals("")) {
                    // The body must be JSON whose "extra" member holds the push payload; optString
                    // gives an empty string when it is absent. A malformed body is printed and
                    // pushData keeps its earlier value.
                    JSONObject json = new JSONObject(bodyText);
                    String extra = json.optString("extra");
                    Gson gson = new Gson();
                    pushData = gson.fromJson(extra, H_pushInfo.class);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (time != null) {
            time.cancel();
        }
        // The adapter holds a reference to this activity; the field is cleared on destroy.
        wakeUpAdapter = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing is reported under the class's simple name, paired with the end call in
        // onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }


}
