/*
 * Configures Umeng analytics and push, then sends push payloads to screens according to their
 * "type" extra. initUM stores the context and push agent that the handlers and alias methods use
 * later, so it must run before setPushAlias or deleAlias. After a successful registration the
 * device token is saved to shared preferences, and a stored user id, if there is one, becomes the
 * push alias. An arriving notification either posts an event and is not shown (type "12"), or
 * passes through getPuseData before the default display. getPuseData records extras into fields
 * and may open a dialog. Taps, and the static setPush, dispatch on type to order, web, dialog and
 * chooser screens.
 */
package com.teldavex.yuyin.h_tools.common.push;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_ChooseMasterInfo;
import com.teldavex.yuyin.h_entity.H_pushInfo;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_LogUtil;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_5wbv;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_Dialog;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_MyBuyPlayDetails;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_SellerOrderDetails;
import com.teldavex.yuyin.h_ui.h_module.play.fastorder.H_Activity_ChooseMaster;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

/**
 * Sets up Umeng analytics and push. Fields below hold data from the last message seen by
 * getPuseData; the click handler reads the message it is given, not those fields.
 */
public class H_UMTools {
    /**
     * Both fields are assigned only in initUM, and the handlers, getPuseData and the alias methods
     * all read them. setPushAlias and deleAlias call methods on mPushAgent, so they need initUM to
     * have run first.
     */
    private Context mContext;
    private PushAgent mPushAgent;

    public void initUM(Context context) {
        mContext = context;

        //初始化友盟统计与推送
        UMConfigure.init(mContext, "YOUR_UMENG_APPKEY", mContext.getResources().getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        // The agent is kept so registration, alias calls and both handlers use the same instance.
        mPushAgent = PushAgent.getInstance(mContext);
        //统计设置场景类型
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                H_LogUtil.I("成功device token: " + deviceToken);

                // Each successful registration overwrites the token stored under "deviceToken".
                H_SharedPreferencesTools.saveSignSP(mContext, "deviceToken", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                // A failure is only logged and is not retried, so any token saved earlier stays in
                // preferences.
                H_LogUtil.I("失败register failed: " + s + " " + s1);
            }
        });
        // The alias is bound here only when a non-empty user id is already stored. Any exception
        // from reading preferences or from addAlias is printed and swallowed, so the handler setup
        // below still runs.
        try {
            String userid = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
            if (userid != null && !userid.equals("")) {
                setPushAlias(userid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPushAgent.setNotificationPlaySound(0);
        // 收到通知消息时先记录自定义参数，再交给默认处理显示通知
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                // Type "12" only posts the event and skips super, so no notification appears for
                // it.
                if (uMessage.extra.get("type").equals("12")) {
                    H_EventBusUtil.sendEvent(new H_Event<>(1048648));
                } else {
                    H_LogUtil.I("收到推送消息" + uMessage.extra.toString());
                    // Fields are filled before the default display.
                    getPuseData(uMessage.extra);
                    // The default handling displays the notification. For types "16" and "6",
                    // getPuseData may already have opened a dialog by this point, and the
                    // notification is still shown.
                    super.dealWithNotificationMessage(context, uMessage);
                }
            }
        };
        mPushAgent.setMessageHandler(messageHandler);
        // 通知栏点击
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {

                // The user id is read at tap time, so login state when the user taps decides the
                // outcome, not login state when the message arrived.
                String userId = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");

                // customKey and the values below come from the message that was tapped.
                Map<String, String> extraMap = uMessage.extra;
                String customKey = extraMap.get("type");
                String customvalue = extraMap.get("data");
                String pushUrl = extraMap.get("url");
                String WatFast_id = extraMap.get("fast_id");
                String Wattime = extraMap.get("time");
                // Dispatch by type: "1" opens the web view when logged in and the url is
                // non-empty. "3" opens an H5 page. "4" and "5" open buyer and seller order
                // details. "16" and "6" open dialogs. "11" opens the chooser. "13" opens a caller
                // dialog. Anything unmatched opens the main screen. For example, type "4" with
                // data "123" starts H_Activity_MyBuyPlayDetails with order_id "123", but only if a
                // user id is stored.
                if (customKey.equals("1")) {
                    //自定义消息，跳转5wv
                    if (userId == null || userId.equals("")) {
                        H_ToastUtil.show("你还没有登录哦！请先登录");
                        return;
                    }
                    if (pushUrl != null && !pushUrl.equals("")) {
                        // Every launch here adds FLAG_ACTIVITY_NEW_TASK, because Android requires
                        // it when starting an activity from a context that is not an Activity.
                        context.startActivity(new Intent(context, H_Activity_5wbv.class).putExtra("url", pushUrl).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                } else if (customKey.equals("3")) {
                    // Type "3" has no login check and hands the url straight to setH5Page.
                    H_SetEncrypt.setH5Page(mContext, pushUrl, "0");
                } else if (customKey.equals("4")) {
                    //订单详情
                    //我发单的订单详情
                    if (userId == null || userId.equals("")) {
                        H_ToastUtil.show("你还没有登录哦！请先登录");
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, H_Activity_MyBuyPlayDetails.class).putExtra("order_id", customvalue).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if (customKey.equals("5")) {
                    if (userId == null || userId.equals("")) {
                        H_ToastUtil.show("你还没有登录哦！请先登录");
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, H_Activity_SellerOrderDetails.class).putExtra("order_id", customvalue).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if (customKey.equals("16")) {
                    // Types "16" and "6" start the same dialog activity and differ only in the
                    // "type" extra ("neworder" or "poprob"). The raw "result" string is passed
                    // through, with no login check on tap.
                    Intent intent = new Intent(mContext, H_Activity_Dialog.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("type", "neworder");
                    intent.putExtra("value", extraMap.get("result"));
                    mContext.startActivity(intent);
                } else if (customKey.equals("6")) {
                    Intent intent = new Intent(mContext, H_Activity_Dialog.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("type", "poprob");
                    intent.putExtra("value", extraMap.get("result"));
                    mContext.startActivity(intent);
                } else if (customKey.equals("11")) {
                    if (userId == null || userId.equals("")) {
                        H_ToastUtil.show("你还没有登录哦！请先登录");
                        return;
                    }
                    // The chooser gets an H_ChooseMasterInfo built from the "fast_id" and "time"
                    // extras, with enterType "1".
                    H_ChooseMasterInfo item = new H_ChooseMasterInfo();
                    item.fast_id = WatFast_id;
                    item.enterType = "1";
                    item.time = Wattime;
                    context.startActivity(new Intent(context, H_Activity_ChooseMaster.class).putExtra("item", item).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if (customKey.equals("13")) {
                    if (userId == null || userId.equals("")) {
                        H_ToastUtil.show("你还没有登录哦！请先登录");
                        return;
                    }
                    context.startActivity(new Intent(context, H_Activity_Dialog.class).putExtra("type", "caller").putExtra("value", customvalue).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if (customKey.equals("15")) {
                    if (userId == null || userId.equals("")) {
                        H_ToastUtil.show("你还没有登录哦！请先登录");
                    }
                    H_ChooseMasterInfo item = new H_ChooseMasterInfo();
                    item.fast_id = WatFast_id;
                    item.enterType = "1";
                    item.time = Wattime;
                } else {
                    // For unmatched types the main activity is brought up and event 1048690 is
                    // posted for its listeners.
                    context.startActivity(new Intent(context, H_Activity_main.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    H_EventBusUtil.sendEvent(new H_Event<>(1048690));
                }
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        // Turns on Umeng's collection of uncaught exceptions.
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    /**
     * These fields are written by getPuseData, each only for the types that set it. A later
     * message leaves the others untouched. For example, after a type "1" message and then a type
     * "13" message, pushUrl still holds the first message's url while customvalue holds the second
     * message's data.
     */
    private String customKey;
    private String customvalue;
    private String pushUrl;
    private String WatFast_id;
    private String Wattime;

    private void getPuseData(Map<String, String> extra) {//自定义消息的MAP
        // This event is posted for every arrival that reaches getPuseData, before the type is
        // looked at. The type "12" path posts the same id, so listeners see it for every arrival.
        H_EventBusUtil.sendEvent(new H_Event<>(1048648));
        customKey = extra.get("type");//自定义消息的键
        //自定义消息的值
        extraMap = extra;
        if (customKey.equals("11")) {

            String userid = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
            // Types "11", "15", "9", "16" and "6" stop here when the stored user id is empty,
            // leaving the previous message's field values in place.
            if (userid.equals("")) {
                return;
            }
            WatFast_id = extra.get("fast_id");
            Wattime = extra.get("time");
        } else if (customKey.equals("15")) {
            String userid = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
            if (userid.equals("")) {
                return;
            }
            WatFast_id = extra.get("fast_id");
            Wattime = extra.get("time");
        } else if (customKey.equals("13")) {
            // Type "13" posts a separate event before storing "data".
            H_EventBusUtil.sendEvent(new H_Event<>(1048705));
            customvalue = extra.get("data");
        } else if (customKey.equals("9")) {
            String userid = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
            if (userid.equals("")) {
                return;
            }
            // Type "9" opens the chatroom dialog on arrival with no isBackground check, unlike
            // types "16" and "6".
            Intent intent = new Intent(mContext, H_Activity_Dialog.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", "chatroom");
            intent.putExtra("value", extra.get("roomparam"));
            mContext.startActivity(intent);
        } else if (customKey.equals("16")) {
            //自定义消息，新订单
            String userid = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
            if (userid.equals("")) {
                return;
            }
            // The dialog opens on arrival only when H_Check.isBackground returns false. In either
            // case the notification is still shown, and tapping it opens the same dialog through
            // the click handler.
            if (!H_Check.isBackground(mContext)) {
                Intent intent = new Intent(mContext, H_Activity_Dialog.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("type", "neworder");
                intent.putExtra("value", extra.get("result"));
                mContext.startActivity(intent);
            }
        } else if (customKey.equals("6")) {
            //自定义消息
            String userid = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
            if (userid.equals("")) {
                return;
            }
            if (!H_Check.isBackground(mContext)) {
                Intent intent = new Intent(mContext, H_Activity_Dialog.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("type", "poprob");
                intent.putExtra("value", extra.get("result"));
                mContext.startActivity(intent);
            }
        } else if (customKey.equals("3")) {
            //自定义消息，打开H5页面
            pushUrl = extra.get("url");
        } else if (customKey.equals("1")) {
            //自定义消息跳转5wv
            pushUrl = extra.get("url");
        } else {
            // Unmatched types, "4" and "5" among them, store "data" in customvalue.
            customvalue = extra.get("data");
        }
    }

    private Map<String, String> extraMap;

    //设置推送别名
    public void setPushAlias(String alias) {
        // deleAlias removes using the same alias type, so the two must stay equal. The result is
        // only logged.
        mPushAgent.addAlias(alias, "xiaoxiong", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                if (isSuccess) {
                    H_LogUtil.I("设置别名成功：" + message);
                } else {
                    H_LogUtil.I("设置别名失败：" + message);
                }
            }
        });
    }

    //移除别名
    public void deleAlias() {
        // The alias is read back from preferences, so this has to run before the stored user id is
        // cleared. Nothing happens when the id is empty.
        if (!H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id").equals("")) {
            mPushAgent.deleteAlias(H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"), "xiaoxiong", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    H_LogUtil.I("移除别名成功：" + message);
                }
            });
        }

    }

    /**
     * 推送对象
     */
    public static boolean setPush(H_pushInfo pushInfo, Context context) {
        // setPush is static and uses the given context, so it does not depend on initUM. It
        // returns false when login is missing and after any handled type, and true only for an
        // unmatched type. For example, type "4" opens order details and returns false, while type
        // "12" returns true.
        String userid = H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id");
        if (userid == null || userid.equals("")) {
            H_ToastUtil.show("你还没有登录哦！请先登录");
            return false;
        }
        // The event is posted only after the login check passes.
        H_EventBusUtil.sendEvent(new H_Event<>(1048648));
        String orderPushType = pushInfo.type;
        String order_id = pushInfo.data;
        //新的配单请求
        if (orderPushType.equals("11")) {
            if (userid == null || userid.equals("")) {
                H_ToastUtil.show("你还没有登录哦！请先登录");
            }
            H_ChooseMasterInfo item = new H_ChooseMasterInfo();
            item.fast_id = pushInfo.fast_id;
            item.enterType = "1";
            item.time = pushInfo.time;
            context.startActivity(new Intent(context, H_Activity_ChooseMaster.class).putExtra("item", item).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (orderPushType.equals("15")) {
            if (userid == null || userid.equals("")) {
                H_ToastUtil.show("你还没有登录哦！请先登录");
            }
            H_ChooseMasterInfo item = new H_ChooseMasterInfo();
            item.fast_id = pushInfo.fast_id;
            item.enterType = "1";
            item.time = pushInfo.time;
        } else if (orderPushType.equals("9")) {
            Intent intent = new Intent(context, H_Activity_Dialog.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("value", pushInfo.roomparam);
            intent.putExtra("type", "chatroom");
            context.startActivity(intent);
        } else if (orderPushType.equals("16")) {
            //自定义消息，新订单
            String objStr = new Gson().toJson(pushInfo.result);
            Intent intent = new Intent(context, H_Activity_Dialog.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("value", objStr);
            intent.putExtra("type", "neworder");
            context.startActivity(intent);
        } else if (orderPushType.equals("6")) {
            //自定义消息
            String objStr = new Gson().toJson(pushInfo.result);
            Intent intent = new Intent(context, H_Activity_Dialog.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("value", objStr);
            intent.putExtra("type", "poprob");
            context.startActivity(intent);
        } else if (orderPushType.equals("5")) {
            //订单详情
            //我接单的订单详情
            context.startActivity(new Intent(context, H_Activity_SellerOrderDetails.class).putExtra("order_id", order_id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (orderPushType.equals("4")) {
            //订单详情
            //我发单的订单详情
            context.startActivity(new Intent(context, H_Activity_MyBuyPlayDetails.class).putExtra("order_id", order_id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (orderPushType.equals("3")) {
            //自定义消息，打开H5页面
            H_SetEncrypt.setH5Page(context, pushInfo.url, "0");

        } else if (orderPushType.equals("1")) {
            //自定义消息跳转5wv
            if (pushInfo.url != null && !pushInfo.url.equals("")) {
                // Nothing is started when the url is null or empty, and the method still returns
                // false.
                context.startActivity(new Intent(context, H_Activity_5wbv.class).putExtra("url", pushInfo.url));
            }
        } else {
            // This is the only path that returns true.
            return true;
        }
        return false;
    }
}
