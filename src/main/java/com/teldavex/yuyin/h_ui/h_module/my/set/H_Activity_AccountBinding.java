/*
 * Shows which phone, WeChat and QQ accounts are linked to the logged-in user and lets the user
 * bind or unbind each one. On setup it masks the stored mobile number, then asks the server for
 * the WeChat and QQ bind flags and labels each row "已绑定" or "未绑定". Tapping the WeChat or QQ row
 * sets the shared `type` field, then opens an unbind or a bind dialog depending on the cached
 * `result` flags. Binding runs a ShareSDK authorization whose completion callback stores the
 * exported account data and posts to `handler`, which then sends the bind request; unbinding posts
 * to the server directly. `type`, `WXQQData` and `result` are shared between these steps, so
 * `type` must be set before either dialog opens.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_AccountBindInfo;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_entity.H_QqLogin;
import com.teldavex.yuyin.h_entity.H_QqLoginFuwuqi;
import com.teldavex.yuyin.h_interfaces.H_DialogListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.find.dongtai.H_DialogUtil;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Function：账户绑定界面
 */

public class H_Activity_AccountBinding extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;  //头部标题
    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;   //绑定手机
    @BindView(R.id.rl_weChat)
    RelativeLayout rl_weChat;  //绑定微信
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;    //返回按钮
    @BindView(R.id.rl_QQ)
    RelativeLayout rl_QQ;   //绑定QQ
    @BindView(R.id.tv_fix_bind_phone_more)
    TextView tvPhone;     //显示已绑定手机
    @BindView(R.id.tv_weChat)
    TextView tv_weChat;    //显示是否绑定微信
    @BindView(R.id.tvTitleLine)
    TextView tvTitleLine;    //分割线
    @BindView(R.id.tv_QQ)
    TextView tv_QQ;   //显示是否绑定QQ
    private String mobile;      //手机号
    /**
     * Holds the platform's exported account data after authorization; for QQ the handler replaces
     * it with a smaller JSON before it is sent as "data".
     */
    private String WXQQData = "";    //登陆第三方返回的东西
    /**
     * Set to "qq" or "weixin" by the row clicks; every branch tests only for "qq", so any other
     * value is treated as WeChat.
     */
    private String type = "";      //三方登陆类型
    /**
     * Starts as an empty Result so the click handlers can check its flags before the server
     * replies; it is later replaced by the server result and updated locally after a successful
     * bind or unbind.
     */
    private H_AccountBindInfo.Result result = new H_AccountBindInfo.Result();

    @Override
    protected int initLayout() {
        return R.layout.h_activity_account_binding;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // Re-reads the stored mobile number and masks it the same way initData does, keeping
        // characters 0–2 and everything from index 7 on, e.g. "13812345678" becomes "138****5678".
        if (event.getCode() == 1048630) {
            mobile = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "mobile");
            String mobile1 = mobile.substring(0, 3);
            String mobile2 = mobile.substring(7, mobile.length());
            String newMobile = mobile1 + "****" + mobile2;
            tvPhone.setText(newMobile);
        }
    }

    @Override
    protected void initData() {
        rlBack.setVisibility(View.VISIBLE);
        mobile = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "mobile");
        tvTitle.setText("账号绑定");
        tvTitleLine.setVisibility(View.GONE);
        // An empty stored number shows "未绑定", and the phone row's click handler tests that exact
        // label to choose which screen to open.
        if (!mobile.equals("")) {
            String mobile1 = mobile.substring(0, 3);
            String mobile2 = mobile.substring(7, mobile.length());
            String newMobile = mobile1 + "****" + mobile2;
            tvPhone.setText(newMobile);
        } else {
            tvPhone.setText("未绑定");
        }
        // sendHttp is asynchronous, so the listeners are attached before the flags arrive; until
        // then the WeChat and QQ flags are null and taps on those rows are ignored.
        sendHttp();
        setListner();
    }

    //向服务器发送请求
    private void sendHttp() {
        String user_id = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");
        // Without a stored user_id no request is sent, so the WeChat and QQ rows keep whatever
        // text they already had.
        if (!user_id.equals("")) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", user_id);
            // The parameters are packed into a multipart body by HttpEncrypt, and the reply is
            // parsed as H_AccountBindInfo.
            MultipartBody requestBody = HttpEncrypt.sendArgumentString(hashMap, this);
            apiService.getAccountBind(requestBody).enqueue(new Callback<H_AccountBindInfo>() {
                @Override
                public void onResponse(Call<H_AccountBindInfo> call, Response<H_AccountBindInfo> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // If the body carries a null result, `result` becomes null and setBind
                            // is skipped; the click handlers guard against this with their `result
                            // != null` checks.
                            result = response.body().result;
                            if (result != null) {
                                setBind();
                            }
                        }
                    } else {
                        // Reached for non-2xx HTTP replies; transport errors go to onFailure
                        // instead.
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                }

                @Override
                public void onFailure(Call<H_AccountBindInfo> call, Throwable t) {
                    H_ToastUtil.show("网络加载失败");
                    call.cancel();
                }
            });
        } else {
            H_ToastUtil.show("你还没有登录");
        }
    }

    //设置微信和QQ的绑定状态,
    private void setBind() {
        // Only the exact string "1" counts as bound; null or any other value is shown as unbound
        // in grey, and the constant-first equals avoids a null dereference.
        if ("1".equals(result.is_wxbind)) {
            tv_weChat.setText("已绑定");
            tv_weChat.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            tv_weChat.setText("未绑定");
            tv_weChat.setTextColor(Color.parseColor("#FF666666"));
        }
        if ("1".equals(result.is_qqbind)) {
            tv_QQ.setText("已绑定");
            tv_QQ.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            tv_QQ.setText("未绑定");
            tv_QQ.setTextColor(Color.parseColor("#FF666666"));
        }
    }

    //三方登陆监听
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // For QQ, the exported data is parsed and cut down to openid, figure url and
                // nickname, then re-serialized as H_QqLoginFuwuqi JSON; WeChat data is sent
                // exactly as exported.
                if (type.equals("qq")) {
                    Gson gson = new Gson();
                    H_QqLogin qqlogin = gson.fromJson(WXQQData, H_QqLogin.class);

                    String openId = qqlogin.getUserID();
                    String imgUrl = qqlogin.getIcon();
                    String nikeName = qqlogin.getNickname();
                    H_QqLoginFuwuqi fuwuqi = new H_QqLoginFuwuqi();

                    //当前用户选择的QQ号
                    fuwuqi.setNickname(nikeName);
                    fuwuqi.setFigureurl(imgUrl);
                    fuwuqi.setOpenid(openId);
                    String json = gson.toJson(fuwuqi);
                    WXQQData = "";
                    WXQQData = json;
                }
                QQWeChatBind();
            }
        }
    };

    private void setListner() {
        //绑定手机
        rl_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen is chosen by the visible label: "未绑定" opens the bind-phone screen and
                // any masked number opens the verify-phone screen.
                if (tvPhone.getText().toString().equals("未绑定")) {
                    startActivity(new Intent(H_Activity_AccountBinding.this, H_Activity_BindingPhoneMy.class));
                } else {
                    startActivity(new Intent(H_Activity_AccountBinding.this, H_Activity_VerifyPhone.class));
                }
            }
        });

        //绑定微信
        rl_weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `type` is set first because the dialog text, the ShareSDK platform and the
                // request's "type" parameter all read it.
                type = "weixin";
                // While the flags are still null (before the server reply, or after a null
                // result), the tap does nothing.
                if (result != null && result.is_wxbind != null) {
                    if (result.is_wxbind.equals("1")) {
                        showDeleteDialog();
                    } else {
                        showBindDialog();
                    }
                }
            }
        });

        //绑定QQ
        rl_QQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "qq";
                if (result != null && result.is_qqbind != null) {
                    if (result.is_qqbind.equals("1")) {
                        showDeleteDialog();
                    } else {
                        showBindDialog();
                    }
                }
            }
        });

        //返回按钮
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    //弹出绑定确认框
    private void showBindDialog() {
        String type2 = "";
        if (type.equals("qq")) {
            type2 = "“火山语音交友”想要打开QQ";
        } else {
            type2 = "“火山语音交友”想要打开微信";
        }
        H_DialogUtil.getInstance().showOneTextDialog(mContext, type2, "取消",
                "打开", new H_DialogListener() {
                    @Override
                    public void Listener(Dialog dialog, String type) {
                        // The listener's own `type` parameter shadows the field; the value "1"
                        // only dismisses the dialog, and any other value starts authorization and
                        // then dismisses it.
                        if (type.equals("1")) {
                            dialog.dismiss();
                        } else {
                            bindQQWeChat();
                            dialog.dismiss();
                        }
                    }
                });
    }

    //绑定微信或者QQ
    private void bindQQWeChat() {
        Platform sp;
        if (type.equals("qq")) {
            sp = ShareSDK.getPlatform(QQ.NAME);//得到QQ的对象;
        } else {
            sp = ShareSDK.getPlatform(Wechat.NAME);//得到微信的对象;
        }

        // Removes any cached authorization so that showUser asks for a fresh login instead of
        // reusing the previous account.
        if (sp.isAuthValid()) {
            sp.removeAccount(true);
        }

        sp.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The data is exported from the platform's local store; a null export ends the
                // flow with a failure toast and sends no request.
                WXQQData = platform.getDb().exportData();
                if (WXQQData != null) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    H_ToastUtil.show("绑定失败");
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        sp.SSOSetting(false);
        // 获取用户资料
        sp.showUser(null);
    }

    //绑定QQ和微信请求
    private void QQWeChatBind() {
        // Both callbacks call hideProgress, so the progress indicator closes on success, on server
        // rejection and on transport failure.
        showProgress();
        HashMap<String, String> hashMap = new HashMap<>();
        String user_id = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");
        hashMap.put("user_id", user_id);
        hashMap.put("type", type);
        // The "data" value is the WXQQData that the handler prepared for this `type`.
        hashMap.put("data", WXQQData);
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(hashMap, this);
        apiService.getBindWchat(requestBody).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    // A status of "1" means the server accepted the bind; the server's text is
                    // shown in both cases. On success the label and the cached flag are both
                    // updated, so the next tap on that row offers unbind without refetching.
                    if (response.body().status.equals("1")) {
                        if (type.equals("qq")) {
                            tv_QQ.setText("已绑定");
                            tv_QQ.setTextColor(getResources().getColor(R.color.theme_color));
                            result.is_qqbind = "1";
                        } else {
                            tv_weChat.setText("已绑定");
                            tv_weChat.setTextColor(getResources().getColor(R.color.theme_color));
                            result.is_wxbind = "1";
                        }
                        H_ToastUtil.show(response.body().text);
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("网络加载失败");
                }
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }

    //弹出解绑确认框
    private void showDeleteDialog() {
        String type2 = "";
        if (type.equals("qq")) {
            type2 = "确定要解绑QQ吗？";
        } else {
            type2 = "确定要解绑微信吗？";
        }
        H_DialogUtil.getInstance().showOneTextDialog(mContext, type2, "取消",
                "解除绑定", new H_DialogListener() {
                    @Override
                    public void Listener(Dialog dialog, String type) {
                        if (type.equals("1")) {
                            dialog.dismiss();
                        } else {
                            QQWeChatUnBind();
                            dialog.dismiss();
                        }
                    }
                });
    }

    //解绑请求
    private void QQWeChatUnBind() {
        // An unbind sends only user_id and type; no platform data is needed.
        showProgress();
        HashMap<String, String> hashMap = new HashMap<>();
        String user_id = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");
        hashMap.put("user_id", user_id);
        hashMap.put("type", type);
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(hashMap, this);
        apiService.getUnBindWchat(requestBody).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    // On success the flag is reset to "0", so the next tap on that row offers
                    // binding again.
                    if (response.body().status.equals("1")) {
                        if (type.equals("qq")) {
                            tv_QQ.setText("未绑定");
                            tv_QQ.setTextColor(Color.parseColor("#FF666666"));
                            result.is_qqbind = "0";
                        } else {
                            tv_weChat.setText("未绑定");
                            tv_weChat.setTextColor(Color.parseColor("#FF666666"));
                            result.is_wxbind = "0";
                        }
                        H_ToastUtil.show(response.body().text);
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("网络加载失败");
                }
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resume to the Umeng analytics agent for session tracking.
        MobclickAgent.onResume(this);
    }
}
