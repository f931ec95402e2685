/*
 * Part of the stand-in for the app's backend (see BackendStandIn): the new-user sign-in, a day of
 * it signed per calendar day, and the daily sign-in. The rewards are diamonds or coins
 * (StandInState.Reward), added to the user's balances once per day signed.
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

final class SignPaths {

    private SignPaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("newcomer/signinfo", SignPaths::signInfo);
        paths.put("newcomer/tosign", SignPaths::toSign);
        paths.put("newcomer/daysign", SignPaths::daySign);
    }

    private static JsonArray rewards(BackendStandIn server, List<StandInState.Reward> list) {
        JsonArray a = new JsonArray();
        for (StandInState.Reward r : list) {
            a.add(StandInShapes.reward(server, r));
        }
        return a;
    }

    private static JsonObject refused(int status, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("text", text);
        return o;
    }

    /**
     * H_FresherSignBean (and H_NewSignGiftBean): days of the new-user sign-in, what each gives and
     * whether it is signed. The screen has three grids, one day each, so the answer is three days
     * in a row: from the last day signed on.
     */
    private static JsonObject signInfo(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User u = st.user(form.get("user_id"));
        if (u == null) {
            return BackendStandIn.refuse("请先登录");
        }
        List<List<StandInState.Reward>> days = st.config().newcomer_days;
        int signed = u.newcomer_signed.size();
        int first = Math.max(0, Math.min(signed - 1, days.size() - 3));
        JsonArray list = new JsonArray();
        for (int i = first; i < Math.min(first + 3, days.size()); i++) {
            JsonObject day = new JsonObject();
            day.addProperty("sign_status", i < signed ? 1 : 0);
            day.add("gift_list", rewards(server, days.get(i)));
            list.add(day);
        }
        JsonObject result = new JsonObject();
        result.addProperty("day_num", signed);
        result.addProperty("newSignStatus", u.newcomer_signed.contains(LocalDate.now().toString()) ? 1 : 0);
        result.add("sign_list", list);
        JsonObject o = BackendStandIn.ok("");
        o.add("result", result);
        return o;
    }

    /**
     * H_FresherSignedBean (and _NewSignedBean): signs the next day of the new-user sign-in, once per
     * calendar day, and hands out its gifts; room_id is the fullest room, to give them in. A second
     * sign the same day is refused with status 2.
     */
    private static JsonObject toSign(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User u = st.user(form.get("user_id"));
        if (u == null) {
            return BackendStandIn.refuse("请先登录");
        }
        String today = LocalDate.now().toString();
        if (u.newcomer_signed.contains(today)) {
            return refused(2, "今天已经签到过了，明天再来吧");
        }
        List<List<StandInState.Reward>> days = st.config().newcomer_days;
        if (u.newcomer_signed.size() >= days.size()) {
            return refused(2, "新人签到已完成");
        }
        List<StandInState.Reward> gifts = days.get(u.newcomer_signed.size());
        for (StandInState.Reward r : gifts) {
            st.grant(u, r);
        }
        u.newcomer_signed.add(today);
        StandInState.Room fullest = null;
        for (StandInState.Room r : st.rooms()) {
            if (fullest == null || r.online.size() > fullest.online.size()) {
                fullest = r;
            }
        }
        JsonObject result = new JsonObject();
        result.add("gift_list", rewards(server, gifts));
        result.addProperty("room_id", fullest != null ? fullest.id : "");
        JsonObject o = BackendStandIn.ok("签到成功");
        o.add("result", result);
        return o;
    }

    /**
     * H_EveryDaySignBean: the daily sign-in. The first call of a day signs it and adds that day's
     * coins; days is the run of days signed up to today, and the week's cells mark the days of the
     * run. Later calls the same day answer the same without adding again.
     */
    private static JsonObject daySign(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User u = st.user(form.get("user_id"));
        List<Long> coins = st.config().daily_sign;
        if (u == null || coins.isEmpty()) {
            return BackendStandIn.refuse("请先登录");
        }
        LocalDate today = LocalDate.now();
        boolean signsNow = !u.daily_signed.contains(today.toString());
        if (signsNow) {
            u.daily_signed.add(today.toString());
        }
        int run = 0;
        for (LocalDate d = today; u.daily_signed.contains(d.toString()); d = d.minusDays(1)) {
            run++;
        }
        int day = (run - 1) % coins.size();
        if (signsNow) {
            u.gold += coins.get(day);
        }
        String coinImage = server.media("img/reward/coin.png");
        JsonArray week = new JsonArray();
        for (int i = 0; i < coins.size(); i++) {
            JsonObject cell = new JsonObject();
            cell.addProperty("image_url", coinImage);
            cell.addProperty("num", String.valueOf(coins.get(i)));
            cell.addProperty("is_sign", i <= day ? 1 : 0);
            week.add(cell);
        }
        JsonObject info = new JsonObject();
        info.addProperty("image_url", coinImage);
        info.addProperty("money", String.valueOf(coins.get(day)));
        JsonObject success = new JsonObject();
        success.add("info", info);
        JsonObject result = new JsonObject();
        result.addProperty("days", String.valueOf(run));
        result.add("success_info", success);
        result.add("gift_list", week);
        JsonObject o = BackendStandIn.ok("签到成功");
        o.add("result", result);
        return o;
    }
}
