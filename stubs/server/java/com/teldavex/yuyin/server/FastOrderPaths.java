/*
 * Part of the stand-in for the app's backend (see BackendStandIn): fast orders (and their grab
 * by players). A user posts what they want to play (a skill category, or in words), the players'
 * sex and the hours; the players with a skill on sale that fits may grab it, the first one gets it.
 * What the server announces it publishes on the order's MQTT topic (<MQ fast_topic>/<fast id>), in
 * the shape of H_WebSocketWaiting: the grab, and the players who grabbed when the choosing screen
 * asks (Fastorder/sellerListSocket). The user pays the players chosen from the diamonds (each a
 * play order), cancels with a reason (three cancellations a day stop posting), or
 * ends a custom order. An order not paid within 10 minutes is over.
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class FastOrderPaths {

    /** Seconds to pay a fast order after posting it; a custom one waits half an hour. */
    private static final long WAIT = 600;
    private static final long WAIT_CUSTOM = 1800;
    private static final List<String> REASONS = Arrays.asList("不想玩了", "等待时间太长", "其他原因");

    private FastOrderPaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("Fastorder/fastIndex", FastOrderPaths::index);
        paths.put("Fastorder/createFast", FastOrderPaths::create);
        paths.put("Fastorder/robOrder", FastOrderPaths::grab);
        paths.put("Fastorder/sellerListSocket", FastOrderPaths::sellerList);
        paths.put("Fastorder/endCustom", FastOrderPaths::endCustom);
        paths.put("Fastorder/fastConfirm", FastOrderPaths::confirm);
        paths.put("Fastorder/getFastNewPrice", FastOrderPaths::newPrice);
        paths.put("Fastorder/fastOrderCreate", FastOrderPaths::pay);
        paths.put("Fastorder/cancelReason", FastOrderPaths::cancelReason);
        paths.put("Fastorder/cancelOrder", FastOrderPaths::cancel);
    }

    private static JsonObject reply(String text, JsonObject result) {
        JsonObject o = BackendStandIn.ok(text);
        o.add("result", result);
        return o;
    }

    static StandInState.FastOrder order(StandInState st, String id) {
        for (StandInState.FastOrder f : st.fastOrders) {
            if (f.id.equals(id)) {
                return f;
            }
        }
        return null;
    }

    /** The user's own fast order of the form, or null. */
    private static StandInState.FastOrder mine(StandInState st, StandInForm form) {
        StandInState.FastOrder f = order(st, form.get("fast_id"));
        return f != null && f.user_id.equals(form.get("user_id")) ? f : null;
    }

    private static long left(StandInState.FastOrder f) {
        return f.time + ("0".equals(f.cat_id) ? WAIT_CUSTOM : WAIT) - System.currentTimeMillis() / 1000;
    }

    /** Waiting or grabbed, and within its time. */
    private static boolean open(StandInState.FastOrder f) {
        return ("0".equals(f.status) || "1".equals(f.status)) && left(f) > 0;
    }

    /** The player's skill on sale that fits the order (any skill for one asked in words), or null. */
    private static StandInState.Goods fitting(StandInState st, StandInState.FastOrder f, String playerId) {
        StandInState.User p = st.user(playerId);
        if (p == null || p.id.equals(f.user_id) || !"3".equals(f.sex) && !f.sex.equals(p.sex)) {
            return null;
        }
        for (StandInState.Goods g : st.goods()) {
            if (g.seller_id.equals(p.id) && "1".equals(g.is_on_sale) && ("0".equals(f.cat_id) || g.cat_id.equals(f.cat_id))) {
                return g;
            }
        }
        return null;
    }

    private static int cancelledToday(StandInState st, String userId) {
        long day = System.currentTimeMillis() / 1000 - 86400;
        int n = 0;
        for (StandInState.FastOrder f : st.fastOrders) {
            n += f.user_id.equals(userId) && "3".equals(f.status) && f.time > day ? 1 : 0;
        }
        return n;
    }

    /** H_fastIndexInfo: the game and entertainment categories with their lowest price on sale; the third list is the custom one. */
    private static JsonObject index(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        JsonArray lists = new JsonArray();
        for (int i = 0; i < 3; i++) {
            JsonArray cats = new JsonArray();
            for (StandInState.SkillCat c : i < 2 && i < st.skillCats().size() ? st.skillCats().get(i).children : new ArrayList<StandInState.SkillCat>()) {
                long low = 0;
                for (StandInState.Goods g : st.goods()) {
                    if (g.cat_id.equals(c.id) && "1".equals(g.is_on_sale) && (low == 0 || g.price < low)) {
                        low = g.price;
                    }
                }
                JsonObject cat = new JsonObject();
                cat.addProperty("cat_id", StandInState.parseLong(c.id));
                cat.addProperty("cat_name", c.name);
                cat.addProperty("low_price", String.valueOf(low));
                cat.addProperty("isSelect", "0");
                cats.add(cat);
            }
            JsonObject list = new JsonObject();
            list.add("catlist", cats);
            lists.add(list);
        }
        JsonObject r = new JsonObject();
        r.addProperty("background_img", "");
        r.addProperty("background_text", "发布需求，大神抢单，10分钟内挑选支付");
        r.add("list", lists);
        JsonObject o = reply("", r);
        o.addProperty("status", 1);
        return o;
    }

    /** H_CreateFastInfo: the order posted, and how many players it reaches. */
    private static JsonObject create(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User u = st.user(form.get("user_id"));
        String cat = form.get("cat_id");
        int timer = (int) StandInState.parseLong(form.get("timer"));
        if (u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        if ("0".equals(cat) ? form.get("game_name").trim().isEmpty() : MarketPaths.cat(st, cat) == null) {
            return BackendStandIn.refuse("请选择服务类别");
        }
        if (!Arrays.asList("1", "2", "3").contains(form.get("sex")) || timer < 1 || timer > 12) {
            return BackendStandIn.refuse("请选择性别和时长");
        }
        if (cancelledToday(st, u.id) >= 3) {
            return BackendStandIn.refuse("今天已取消三次，不能再发布极速订单了");
        }
        for (StandInState.FastOrder f : st.fastOrders) {
            if (f.user_id.equals(u.id) && open(f)) {
                return BackendStandIn.refuse("您还有进行中的极速订单");
            }
        }
        StandInState.FastOrder f = new StandInState.FastOrder();
        f.id = String.valueOf(st.fastOrders.size() + 1);
        f.user_id = u.id;
        f.cat_id = cat;
        f.game_name = "0".equals(cat) ? form.get("game_name").trim() : "";
        f.sex = form.get("sex");
        f.timer = timer;
        f.time = System.currentTimeMillis() / 1000;
        st.fastOrders.add(f);
        JsonObject r = new JsonObject();
        r.addProperty("fast_id", f.id);
        r.addProperty("time", String.valueOf(left(f)));
        r.addProperty("play_cat_id", cat);
        r.addProperty("enterType", "0");
        r.addProperty("pushCount", String.valueOf(reached(st, f)));
        r.addProperty("timer", String.valueOf(timer));
        return reply("发布成功", r);
    }

    /** The players the order reaches (each by the push type 6). */
    private static int reached(StandInState st, StandInState.FastOrder f) {
        int n = 0;
        for (StandInState.User p : st.users()) {
            n += fitting(st, f, p.id) != null ? 1 : 0;
        }
        return n;
    }

    /** H_robOrderBindInfo: a player grabs the order; the first gets it, the user hears of it on the order's topic. */
    private static JsonObject grab(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.FastOrder f = order(st, form.get("fast_id"));
        if (f == null || !open(f)) {
            return BackendStandIn.refuse("订单已结束");
        }
        StandInState.Goods g = fitting(st, f, form.get("user_id"));
        if (g == null) {
            return BackendStandIn.refuse("您没有适合该订单的技能");
        }
        if (!f.grabbed.isEmpty()) {
            return BackendStandIn.refuse("手慢了，订单已被抢");
        }
        f.grabbed.add(g.id);
        f.status = "1";
        announce(server, f);
        JsonObject r = new JsonObject();
        r.addProperty("fast_id", f.id);
        r.addProperty("pushCount", String.valueOf(reached(st, f)));
        r.addProperty("time", String.valueOf(left(f)));
        r.addProperty("count", String.valueOf(f.grabbed.size()));
        r.addProperty("type", "1");
        r.addProperty("code", "1");
        r.addProperty("is_room", "0");
        return reply("抢单成功", r);
    }

    /** H_WebSocketWaiting.sellerListInfo: a player who grabbed, with the skill. */
    private static JsonObject seller(BackendStandIn server, StandInState.Goods g) {
        StandInState st = server.state();
        StandInState.User p = st.user(g.seller_id);
        int done = 0;
        for (StandInState.PlayOrder o : st.playOrders()) {
            done += o.goods_id.equals(g.id) && "624".contains(o.status) ? 1 : 0;
        }
        JsonObject s = new JsonObject();
        s.addProperty("id", g.id);
        s.addProperty("nickname", p.nickname);
        s.addProperty("head_pic", server.media(p.avatar));
        s.addProperty("shop_price", String.valueOf(g.price));
        s.addProperty("unit", g.unit);
        s.addProperty("comment_count", "0");
        s.addProperty("order_count", String.valueOf(done));
        s.addProperty("video", server.media(g.video));
        s.addProperty("speech", server.media(g.speech));
        s.addProperty("perfect_number", p.perfect_number);
        s.addProperty("created", "刚刚");
        s.addProperty("goods_id", g.id);
        s.addProperty("seller_id", p.id);
        s.addProperty("name", MarketPaths.cat(st, g.cat_id).name);
        s.addProperty("cat_id", g.cat_id);
        s.addProperty("sex", p.sex);
        return s;
    }

    /** Publishes the order's state and the players who grabbed it on its topic. */
    private static void announce(BackendStandIn server, StandInState.FastOrder f) {
        JsonArray sellers = new JsonArray();
        for (String id : f.grabbed) {
            sellers.add(seller(server, MarketPaths.goods(server.state(), id)));
        }
        JsonObject r = new JsonObject();
        r.addProperty("text", f.grabbed.isEmpty() ? "暂无大神抢单" : "大神已抢单");
        r.addProperty("status", f.grabbed.isEmpty() ? "0" : "1");
        r.addProperty("timer", String.valueOf(f.timer));
        r.addProperty("time", String.valueOf(left(f)));
        r.addProperty("fast_id", f.id);
        r.addProperty("cat_id", f.cat_id);
        r.addProperty("fastStatus", f.status);
        r.add("result", sellers);
        r.add("sellerList", sellers.deepCopy());
        JsonObject o = new JsonObject();
        o.addProperty("type", "WebScoket");
        o.add("result", r);
        server.publish(server.state().config().mq.get("fast_topic").getAsString() + "/" + f.id, o);
    }

    /** H_ResultInfo: the order's state; the players who grabbed go out on its topic. */
    private static JsonObject sellerList(BackendStandIn server, StandInForm form) {
        StandInState.FastOrder f = mine(server.state(), form);
        if (f == null) {
            return BackendStandIn.refuse("订单不存在");
        }
        if ("0".equals(f.status) || "1".equals(f.status)) {
            if (!open(f)) {
                f.status = "3";
            } else {
                announce(server, f);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("fast_id", f.id);
        r.addProperty("fastStatus", f.status);
        return reply("", r);
    }

    /** H_PublicInfo: the user ends a custom order. */
    private static JsonObject endCustom(BackendStandIn server, StandInForm form) {
        StandInState.FastOrder f = mine(server.state(), form);
        if (f == null || !"0".equals(f.cat_id) || !open(f)) {
            return BackendStandIn.refuse("订单不能结束");
        }
        f.status = "2";
        return BackendStandIn.ok("订单已结束");
    }

    /** The goods of the form's goods_ids that grabbed the user's open order, or null. */
    private static List<StandInState.Goods> chosen(StandInState st, StandInState.FastOrder f, StandInForm form) {
        List<StandInState.Goods> out = new ArrayList<>();
        for (String id : form.get("goods_ids").split(",")) {
            if (!f.grabbed.contains(id.trim())) {
                return null;
            }
            out.add(MarketPaths.goods(st, id.trim()));
        }
        return out;
    }

    private static long amount(StandInState.FastOrder f, List<StandInState.Goods> goods) {
        long sum = 0;
        for (StandInState.Goods g : goods) {
            sum += g.price * f.timer;
        }
        return sum;
    }

    /** The refusal of paying for the form's players, or null. */
    private static String refusal(StandInState st, StandInState.FastOrder f, StandInForm form) {
        if (f == null) {
            return "订单不存在";
        }
        if (!open(f)) {
            return "下单超过十分钟，请重新下单";
        }
        if (chosen(st, f, form) == null) {
            return "请先挑选抢单的大神";
        }
        return "0".equals(form.get("card_id")) || form.get("card_id").isEmpty() ? null : "没有可用的折扣卡";
    }

    /** H_FastConfirmInfo: the players chosen, the price and the user's diamonds. */
    private static JsonObject confirm(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.FastOrder f = mine(st, form);
        String no = refusal(st, f, form);
        if (no != null) {
            return BackendStandIn.refuse(no);
        }
        JsonArray rows = new JsonArray();
        for (StandInState.Goods g : chosen(st, f, form)) {
            JsonObject s = seller(server, g);
            s.addProperty("cate_name", s.get("name").getAsString());
            s.addProperty("overtime_price", "0");
            s.addProperty("is_discount", "0");
            s.addProperty("is_rate", "0");
            s.addProperty("timer", String.valueOf(f.timer));
            rows.add(s);
        }
        JsonObject r = new JsonObject();
        r.addProperty("coupon_num", "0");
        r.addProperty("user_money", String.valueOf(st.user(f.user_id).diamonds));
        r.addProperty("overtime_price", "0");
        r.addProperty("user_discount", "0");
        r.addProperty("card_money", "0");
        r.addProperty("order_amount", String.valueOf(amount(f, chosen(st, f, form))));
        r.addProperty("discountCount", "");
        r.addProperty("cat_name", "0".equals(f.cat_id) ? f.game_name : MarketPaths.cat(st, f.cat_id).name);
        r.addProperty("timer", String.valueOf(f.timer));
        r.add("goodsList", rows);
        return reply("", r);
    }

    /** H_CalculateIndentPriceInfo: the price with the discount card (none is held). */
    private static JsonObject newPrice(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.FastOrder f = mine(st, form);
        String no = refusal(st, f, form);
        if (no != null) {
            return BackendStandIn.refuse(no);
        }
        JsonObject r = new JsonObject();
        r.addProperty("fast_id", f.id);
        r.addProperty("order_amount", String.valueOf(amount(f, chosen(st, f, form))));
        r.addProperty("card_money", "0");
        r.addProperty("total_discount", "0");
        return reply("", r);
    }

    /** H_FastOrderInfo: the diamonds pay one play order for each player chosen. */
    private static JsonObject pay(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.FastOrder f = mine(st, form);
        String no = refusal(st, f, form);
        if (no == null && !"cod".equals(form.get("pay_code"))) {
            no = "不支持的支付方式";
        }
        if (no == null && st.user(f.user_id).diamonds < amount(f, chosen(st, f, form))) {
            no = "钻石不足";
        }
        if (no != null) {
            return BackendStandIn.refuse(no);
        }
        StandInState.PlayOrder first = null;
        for (StandInState.Goods g : chosen(st, f, form)) {
            StandInState.PlayOrder o = new StandInState.PlayOrder();
            o.id = String.valueOf(st.playOrders().size() + 1);
            o.buyer_id = f.user_id;
            o.goods_id = g.id;
            o.timer = f.timer;
            o.amount = g.price * f.timer;
            o.pay_code = "cod";
            o.time = System.currentTimeMillis() / 1000;
            st.playOrders().add(o);
            MarketPaths.pay(st, o);
            first = first == null ? o : first;
        }
        f.status = "2";
        StandInState.User p = st.user(MarketPaths.goods(st, first.goods_id).seller_id);
        JsonObject r = MarketPaths.orderShape(st, first);
        r.addProperty("type", "1");
        r.addProperty("total_amount", String.valueOf(amount(f, chosen(st, f, form))));
        r.addProperty("order_amount", String.valueOf(amount(f, chosen(st, f, form))));
        r.addProperty("redpack_status", "0");
        r.addProperty("redpack_num", "0");
        JsonObject seller = new JsonObject();
        seller.addProperty("head_pic", server.media(p.avatar));
        seller.addProperty("nickname", p.nickname);
        seller.addProperty("user_id", p.id);
        seller.addProperty("perfect_number", p.perfect_number);
        r.add("selleInfo", seller);
        JsonObject room = new JsonObject();
        room.addProperty("room_status", "0");
        room.addProperty("room_id", "");
        r.add("room_info", room);
        return reply("下单成功", r);
    }

    /** H_FastOrderCancelReasonInfo. */
    private static JsonObject cancelReason(BackendStandIn server, StandInForm form) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < REASONS.size(); i++) {
            JsonObject r = new JsonObject();
            r.addProperty("id", String.valueOf(i + 1));
            r.addProperty("reason", REASONS.get(i));
            list.add(r);
        }
        JsonObject o = BackendStandIn.ok("");
        o.add("result", list);
        return o;
    }

    /** H_FastOrderCancelOrderInfo: the user cancels an order not paid, with a reason and a note. */
    private static JsonObject cancel(BackendStandIn server, StandInForm form) {
        StandInState.FastOrder f = mine(server.state(), form);
        int reason = (int) StandInState.parseLong(form.get("reason_id"));
        if (f == null || !"0".equals(f.status) && !"1".equals(f.status)) {
            return BackendStandIn.refuse("订单不能取消");
        }
        if (reason < 1 || reason > REASONS.size() || form.get("action_note").trim().isEmpty()) {
            return BackendStandIn.refuse("请先选择取消订单的理由");
        }
        f.status = "3";
        f.reason = REASONS.get(reason - 1) + "：" + form.get("action_note").trim();
        return BackendStandIn.ok("订单已取消");
    }
}
