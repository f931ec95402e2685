/*
 * Part of the stand-in for the app's backend (see BackendStandIn): the JSON shapes several paths
 * share, built from the state. Keys are the field names of the app's h_entity beans.
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class StandInShapes {

    private StandInShapes() {
    }

    /** H_UserEntity.Result (also the result of H_LoginInfo). */
    static JsonObject user(BackendStandIn server, StandInState.User u, boolean firstLogin) {
        StandInState st = server.state();
        StandInState.Config c = st.config();
        StandInState.Room own = st.roomOwnedBy(u.id);
        List<StandInState.Reward> gift = firstLogin ? st.newcomerGift(u) : null;
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("perfect_number", u.perfect_number);
        o.addProperty("user_code", u.user_code == null ? "" : u.user_code);
        o.addProperty("user_sig", userSig(u));
        o.addProperty("token", "");
        o.addProperty("token_expiry_time", "");
        o.addProperty("nickname", u.nickname);
        o.addProperty("head_pic", server.media(u.avatar));
        o.addProperty("sex", u.sex);
        o.addProperty("birthday", str(u.birthday));
        o.addProperty("province", str(u.province));
        o.addProperty("city", str(u.city));
        o.addProperty("friendship", str(u.signature));
        o.addProperty("mobile", str(u.phone));
        o.addProperty("country_code", "86");
        o.addProperty("voice_url", str(u.voice_url));
        o.addProperty("voice_time", str(u.voice_time));
        JsonArray photos = new JsonArray();
        for (String p : u.photos) {
            photos.add(server.media(p));
        }
        o.add("user_photos", photos);
        o.add("user_taglist", new JsonArray());
        o.addProperty("level", String.valueOf(u.level));
        o.addProperty("level_img", levelImg(server, u.level));
        o.addProperty("exp_icon", "");
        o.addProperty("trainer_level", "0");
        o.addProperty("diamond_money", String.valueOf(u.diamonds));
        o.addProperty("gold", String.valueOf(u.gold));
        o.addProperty("user_money", u.money);
        o.addProperty("wages_money", String.valueOf(u.charm));
        o.addProperty("all_recharge", "0");
        o.addProperty("follow_count", String.valueOf(st.followCount(u.id)));
        o.addProperty("fans_count", String.valueOf(st.fansCount(u.id)));
        o.addProperty("friend_count", String.valueOf(st.friendCount(u.id)));
        o.addProperty("new_fans_count", "0");
        o.addProperty("visit_num", "0");
        o.addProperty("browse_num", "0");
        o.addProperty("collection_num", String.valueOf(st.collectedRooms(u.id).size()));
        o.addProperty("unread_num", "0");
        o.addProperty("coupon_count", String.valueOf(WalletPaths.coupons(st, u.id).size()));
        o.addProperty("order_count", "0");
        o.addProperty("isShowCoupon", "0");
        o.addProperty("is_first", firstLogin ? "1" : "0");
        if (gift != null) {
            JsonArray list = new JsonArray();
            for (StandInState.Reward r : gift) {
                list.add(reward(server, r));
            }
            o.add("gift_info", list);
        }
        o.addProperty("is_perfect", u.perfected() ? "1" : "0");
        o.addProperty("iscredit", u.verified ? "1" : "0");
        o.addProperty("realname", u.verified ? str(u.realname) : "");
        o.addProperty("ispay", u.pay_password != null && !u.pay_password.isEmpty() ? "true" : "false");
        o.addProperty("room_id", own != null ? own.id : "0");
        o.addProperty("micro", "");
        o.addProperty("user_type", "1");
        o.addProperty("interest", "");
        o.addProperty("tag_id", str(u.video_tags));
        o.addProperty("is_fast_order", "0");
        o.addProperty("is_send_sms", u.is_send_sms);
        o.addProperty("is_send_mob", u.is_send_mob);
        o.addProperty("seller_duration", "0");
        o.addProperty("trate", "0");
        o.addProperty("seller_trate", "0");
        o.addProperty("service_status", "0");
        o.addProperty("crown_name", "");
        o.addProperty("official_icon", "");
        o.addProperty("nobility_img", "");
        o.addProperty("svip_icon", "");
        o.addProperty("is_svip", "0");
        o.addProperty("new_user_icon", "");
        o.addProperty("welcome_color", "");
        o.addProperty("is_hide", "0");
        o.addProperty("room_invisible_state", "1".equals(u.room_invisible) ? "1" : "0");
        o.addProperty("top_invisible_state", "1".equals(u.top_invisible) ? "1" : "0");
        o.addProperty("online_status", "1");
        o.addProperty("is_show_sign_new", 0);
        o.addProperty("guild_is_show", false);
        o.addProperty("service_qq", str(c.kefu));
        for (String page : new String[]{"help_url", "task_url", "transaction_url", "seller_url", "shop_url",
                "level_url", "dress_url", "noble_url", "svip_url", "privilege_url"}) {
            o.addProperty(page, str(c.pages.get(page)));
        }
        return o;
    }

    /** A gift of a gift list (the app's GiftListBean): image, name, number and unit. */
    static JsonObject reward(BackendStandIn server, StandInState.Reward r) {
        JsonObject o = new JsonObject();
        o.addProperty("image_url", server.media(r.image));
        o.addProperty("name", r.name);
        o.addProperty("num", r.num);
        o.addProperty("unit", str(r.unit));
        return o;
    }

    /** The IM signature the app logs in with (the IM service here is a stand-in too). */
    static String userSig(StandInState.User u) {
        return "sig-" + BackendStandIn.md5("im:" + u.perfect_number);
    }

    static String levelImg(BackendStandIn server, int level) {
        String pattern = server.state().config().level_img;
        if (pattern == null || pattern.isEmpty()) {
            return "";
        }
        return server.media(pattern.replace("{level}", String.valueOf(level)));
    }

    static String str(String s) {
        return s == null ? "" : s;
    }

    /** Full years since the yyyy-MM-dd birthday, "" when it is not set. */
    static String age(String birthday) {
        int[] ymd = ymd(birthday);
        if (ymd == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - ymd[0];
        int month = now.get(Calendar.MONTH) + 1;
        if (month < ymd[1] || (month == ymd[1] && now.get(Calendar.DAY_OF_MONTH) < ymd[2])) {
            age--;
        }
        return String.valueOf(Math.max(age, 0));
    }

    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private static final int[] SIGN_START_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    static String constellation(String birthday) {
        int[] ymd = ymd(birthday);
        if (ymd == null) {
            return "";
        }
        int m = ymd[1];
        return ymd[2] < SIGN_START_DAY[m - 1] ? SIGNS[m - 1] : SIGNS[m];
    }

    private static int[] ymd(String date) {
        if (date == null) {
            return null;
        }
        String[] p = date.trim().split("-");
        if (p.length != 3) {
            return null;
        }
        try {
            int y = Integer.parseInt(p[0]);
            int m = Integer.parseInt(p[1]);
            int d = Integer.parseInt(p[2]);
            if (m < 1 || m > 12 || d < 1 || d > 31) {
                return null;
            }
            return new int[]{y, m, d};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String time(long epochSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(epochSeconds * 1000L));
    }

    /** Page number from the form, 1 when missing or not a number. */
    static int page(StandInForm form) {
        try {
            return Math.max(1, Integer.parseInt(form.get("page").trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
