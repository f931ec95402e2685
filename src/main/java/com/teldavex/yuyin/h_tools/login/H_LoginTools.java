/*
 * Carries out the side effects of logging in and out. Login saves the user's fields into a static
 * map and into the "sp_userinfo" preferences, signs in to messaging, sets the push alias and posts
 * event 1048600. exitLogin reverses this: it opens the login screen, closes Agora, messaging, push
 * and MQTT, clears the saved user data and teenager time limit, and posts event 1048850.
 * addHashMap can also be called alone to refresh the stored user data.
 */
package com.teldavex.yuyin.h_tools.login;

import android.content.Context;
import android.content.Intent;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_entity.H_LoginInfo;
import com.teldavex.yuyin.h_entity.H_UserEntity;
import com.teldavex.yuyin.h_msg.MsgLogin;
import com.teldavex.yuyin.h_msg.h_tools.PushUtil;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityStartLogin;

import java.util.HashMap;

import retrofit2.Response;

public class H_LoginTools {
    /**
     * Lives for the whole process and is emptied on logout; within one login a key not written by
     * the latest call keeps its earlier value.
     */
    private static HashMap<String,String> hashMap;

    /**
     * 登录退出
     */
    public static void exitLogin(Context context) {
        // The application context must be a MyApplication, or the cast throws ClassCastException.
        MyApplication application=(MyApplication) context.getApplicationContext();

        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when context is not an Activity. The
        // login screen is launched before the services are torn down.
        context.startActivity(new Intent(context, ActivityStartLogin.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        application.closeAgora();
        MsgLogin.logOutMsg();

        PushUtil.getInstance().reset();

        application.getUMTools().deleAlias();

        // This clears the saved preferences and the entries of the static hashMap.
        H_SharedPreferencesTools.setClearSP(context, "sp_userinfo");
        // hashMap is created only by addHashMap, so it is still null if no login happened in this
        // process.
        if (hashMap != null) {
            hashMap.clear();
        }

        H_SharedPreferencesTools.deleTeenagerDate(context);//清除青少年模式时间限制

        application.MQTTclose();

        H_EventBusUtil.sendEvent(new H_Event<>(1048850));//关闭所有界面
        application.isEnRomm = true;
    }


    /**
     * 登陆  成功
     *
     * @param response 实体
     */
    public static void Login(Response<H_LoginInfo> response, Context context) {

        // response.body() must be non-null, so callers pass a successful response. The user data
        // is saved before the messaging login and the event are sent.
        addHashMap(response.body().result, context);

        MsgLogin.loginMsg(context);

        //友盟添加用户别名
        ((MyApplication) context.getApplicationContext()).getUMTools().setPushAlias(response.body().result.user_id);

        //发送登录成功事件
        H_EventBusUtil.sendEvent(new H_Event<>(1048600));
    }

    /**
     * 设置Map保存
     *
     * @param result 保存信息
     */
    public static void addHashMap(H_UserEntity.Result result, Context context) {
        // Created lazily once. Logout only clears it, so later calls reuse the same map.
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        // "" + value turns a null field into the text "null" instead of leaving the key out, e.g.
        // a null city is saved as "null". A null wages_money is saved as "0".
        hashMap.put("user_id", "" + result.user_id);
        // The trailing "" adds nothing; the key holds just the text of the field.
        hashMap.put("online_status", "" + result.online_status + "");
        hashMap.put("crown_name", "" + result.crown_name + "");
        hashMap.put("perfect_number", "" + result.perfect_number + "");
        hashMap.put("is_fast_order", "" + result.is_fast_order + "");
        hashMap.put("province", "" + result.province + "");
        hashMap.put("city", "" + result.city + "");
        hashMap.put("sex", "" + result.sex + "");
        hashMap.put("birthday", "" + result.birthday + "");
        hashMap.put("mobile", "" + result.mobile + "");
        hashMap.put("head_pic", "" + result.head_pic + "");
        hashMap.put("nickname", "" + result.nickname + "");
        hashMap.put("user_type", "" + result.user_type + "");
        hashMap.put("interest", "" + result.interest + "");
        hashMap.put("user_money", "" + result.user_money + "");
        hashMap.put("level", "" + result.level + "");
        hashMap.put("level_img", "" + result.level_img + "");
        hashMap.put("order_count", "" + result.order_count + "");
        // wages_money alone falls back to "0" instead of "null".
        hashMap.put("wages_money", result.wages_money == null ? "0" : "" + result.wages_money + "");
        hashMap.put("diamond_money", "" + result.diamond_money + "");
        hashMap.put("seller_duration", "" + result.seller_duration + "");
        hashMap.put("trate", "" + result.trate + "");
        hashMap.put("trainer_level", "" + result.trainer_level + "");
        hashMap.put("gold", "" + result.gold + "");
        hashMap.put("country_code", "" + result.country_code + "");
        hashMap.put("is_send_sms", "" + result.is_send_sms + "");
        hashMap.put("is_send_mob", "" + result.is_send_mob + "");
        hashMap.put("token", "" + result.token + "");
        hashMap.put("token_expiry_time", "" + result.token_expiry_time + "");
        hashMap.put("seller_trate", "" + result.seller_trate + "");
        hashMap.put("follow_count", "" + result.follow_count + "");
        hashMap.put("fans_count", "" + result.fans_count + "");
        hashMap.put("iscredit", "" + result.iscredit + "");
        hashMap.put("realname", "" + result.realname + "");
        hashMap.put("ispay", "" + result.ispay + "");
        hashMap.put("isShowCoupon", "" + result.isShowCoupon + "");
        hashMap.put("coupon_count", "" + result.coupon_count + "");
        // Lists are stored in their toString() form, and only when non-null; otherwise a value
        // from an earlier call in the same login stays.
        if (result.user_taglist != null) {
            hashMap.put("user_taglist", "" + result.user_taglist.toString() + "");
        }
        hashMap.put("seller_url", "" + result.seller_url + "");
        hashMap.put("level_url", "" + result.level_url + "");
        hashMap.put("is_perfect", "" + result.is_perfect + "");
        hashMap.put("service_status", "" + result.service_status + "");
        hashMap.put("visit_num", "" + result.visit_num + "");
        hashMap.put("unread_num", "" + result.unread_num + "");
        hashMap.put("collection_num", "" + result.collection_num + "");
        hashMap.put("user_sig", "" + result.user_sig + "");
        hashMap.put("service_qq", "" + result.service_qq + "");
        hashMap.put("svip_icon", "" + result.svip_icon + "");
        hashMap.put("exp_icon", "" + result.exp_icon + "");
        hashMap.put("is_svip", "" + result.is_svip + "");
        hashMap.put("help_url", "" + result.help_url + "");
        hashMap.put("transaction_url", "" + result.transaction_url + "");
        hashMap.put("shop_url", "" + result.shop_url + "");
        hashMap.put("dress_url", "" + result.dress_url + "");
        hashMap.put("svip_url", "" + result.svip_url + "");
        hashMap.put("tag_id", "" + result.tag_id + "");
        hashMap.put("is_hide", "" + result.is_hide + "");
        hashMap.put("room_id", "" + result.room_id + "");
        hashMap.put("is_first", "" + result.is_first + "");
        hashMap.put("official_icon", "" + result.official_icon + "");
        hashMap.put("all_recharge", "" + result.all_recharge + "");
        hashMap.put("is_show_sign_new", "" + result.is_show_sign_new + "");
        hashMap.put("browse_num", "" + result.browse_num + "");
        hashMap.put("new_user_icon", "" + result.new_user_icon + "");
        hashMap.put("new_fans_count", "" + result.new_fans_count + "");
        hashMap.put("task_url", "" + result.task_url + "");
        hashMap.put("room_invisible_state", "" + result.room_invisible_state + "");
        hashMap.put("top_invisible_state", "" + result.top_invisible_state + "");
        hashMap.put("nobility_img", "" + result.nobility_img + "");
        // privilege_url and welcome_color are stored as-is, so a null stays a real null value in
        // the map rather than the text "null".
        hashMap.put("privilege_url", result.privilege_url);
        // A null or empty user_code leaves any earlier code in the map.
        if (result.user_code != null && !result.user_code.equals("")) {
            hashMap.put("user_code", "" + result.user_code + "");
        }
        hashMap.put("welcome_color", result.welcome_color);
        hashMap.put("voice_url", "" + result.voice_url + "");
        hashMap.put("voice_time", "" + result.voice_time + "");

        if (result.user_photos != null) {
            hashMap.put("user_photos", "" + result.user_photos.toString() + "");
        }

        hashMap.put("friendship", "" + result.friendship + "");
        hashMap.put("noble_url", "" + result.noble_url + "");
        hashMap.put("nobility_img", "" + result.nobility_img + "");

        // The whole map is saved, including keys kept from an earlier call.
        H_SharedPreferencesTools.saveSP(context, "sp_userinfo", hashMap);
    }


}
