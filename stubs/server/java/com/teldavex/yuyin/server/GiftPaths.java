/*
 * Part of the stand-in for the app's backend (see BackendStandIn): the gift panel and sending a
 * gift. Gifts are priced in diamonds (the app's gift type "1"), in one category. A gift
 * sent is kept as a GiftRecord (the ranks and the diamond details read those); the receiver's charm
 * income rises by its worth; a gift in a room is announced on the room's topic, the seats showing
 * the charm each got there, and every gift on the MQ's barrage topic (the danmaku, H_WebSocketDanmaku).
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class GiftPaths {

    private GiftPaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("gift/giftList", GiftPaths::giftList);
        paths.put("diamond/getMyDiamond", GiftPaths::myDiamond);
        paths.put("gift/givingGift", GiftPaths::give);
    }

    /** H_GiftBean: the user's balances and the gifts, one category. */
    private static JsonObject giftList(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        if (me == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        JsonArray gifts = new JsonArray();
        for (StandInState.Gift g : st.gifts()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", g.id);
            o.addProperty("name", g.name);
            o.addProperty("money", String.valueOf(g.price));
            o.addProperty("gold", "0");
            o.addProperty("icon", server.media(g.image));
            o.addProperty("yicon", server.media(g.image));
            o.addProperty("title", "");
            o.addProperty("type", "1");
            o.addProperty("image_file", g.svga == null || g.svga.isEmpty() ? "" : server.media(g.svga));
            o.addProperty("popularity", String.valueOf(g.price));
            o.addProperty("my_num", "0");
            JsonArray nums = new JsonArray();
            for (String n : new String[]{"1", "10", "99", "188", "520", "1314"}) {
                nums.add(n);
            }
            o.add("giftNum", nums);
            gifts.add(o);
        }
        JsonObject cat = new JsonObject();
        cat.addProperty("id", "1");
        cat.addProperty("cat_name", "礼物");
        cat.add("list", gifts);
        JsonArray cats = new JsonArray();
        cats.add(cat);
        JsonObject r = new JsonObject();
        r.addProperty("gold", String.valueOf(me.gold));
        r.addProperty("userMoney", String.valueOf(me.diamonds));
        r.add("giftList", cats);
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    /** H_GetSendGiftData: the balances the sender checks a gift against. */
    private static JsonObject myDiamond(BackendStandIn server, StandInForm form) {
        StandInState.User me = server.state().user(form.get("user_id"));
        if (me == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        JsonObject r = new JsonObject();
        r.addProperty("msg", "");
        r.addProperty("gold", String.valueOf(me.gold));
        r.addProperty("diamond", String.valueOf(me.diamonds));
        r.addProperty("my_num", "0");
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    /**
     * H_SendGiftBean: num of the gift to each of seller_ids ("-1": everyone on the room's seats but
     * the sender), on the post record_id if any. The sender pays price × num × receivers (status "2"
     * when the diamonds are too few).
     */
    private static JsonObject give(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        StandInState.Gift gift = st.gift(form.get("gift_id"));
        long num = StandInState.parseLong(form.get("num"));
        if (me == null || gift == null || num <= 0) {
            return BackendStandIn.refuse("礼物不存在");
        }
        StandInState.Room room = st.room(form.get("room_id"));
        List<StandInState.User> to = new ArrayList<>();
        String ids = form.get("seller_ids");
        for (String id : "-1".equals(ids) && room != null ? room.seats : Arrays.asList(String.valueOf(ids).split(","))) {
            StandInState.User u = st.user(id.trim());
            if (u != null && u != me && !to.contains(u)) {
                to.add(u);
            }
        }
        if (to.isEmpty()) {
            return BackendStandIn.refuse("请选择赠送人");
        }
        long cost = gift.price * num * to.size();
        if (me.diamonds < cost) {
            JsonObject o = BackendStandIn.refuse("钻石不足");
            o.addProperty("status", "2");
            return o;
        }
        // the diamond details list the gift from its record
        me.diamonds -= cost;
        me.spent += cost;
        long now = System.currentTimeMillis() / 1000;
        // each record goes in after what it changed, so that one who sees it sees the balances it made
        JsonArray barrage = new JsonArray();
        for (StandInState.User u : to) {
            StandInState.GiftRecord g = new StandInState.GiftRecord();
            g.from_id = me.id;
            g.to_id = u.id;
            g.gift_id = gift.id;
            g.num = num;
            g.room_id = room != null ? room.id : "";
            g.record_id = form.get("record_id");
            g.time = now;
            u.received += gift.price * num;
            st.change(u, "wage", gift.price * num, "gift", "收到" + gift.name + "x" + num + " 来自 " + me.nickname);
            if (room != null) {
                room.charm.merge(u.id, gift.price * num, Long::sum);
            }
            st.giftRecords().add(g);
            JsonObject b = new JsonObject();
            b.addProperty("barrage_id", String.valueOf(st.giftRecords().size()));
            b.addProperty("room_id", g.room_id);
            b.addProperty("type", "1");
            b.addProperty("content", gift.name);
            b.addProperty("send_user", me.nickname);
            b.addProperty("gift_num", String.valueOf(num));
            b.addProperty("icon", server.media(gift.image));
            b.addProperty("send_pic", server.media(me.avatar));
            b.addProperty("receiver_pic", server.media(u.avatar));
            b.addProperty("receive_user", u.nickname);
            barrage.add(b);
        }
        if (room != null) {
            RoomPaths.announce(server, room);
        }
        JsonObject push = new JsonObject();
        push.add("result", barrage);
        push.addProperty("type", "WebScoket");
        push.addProperty("push_type", "Barrage_Msg");
        server.publish(st.config().mq.get("barrage_topic").getAsString(), push);
        JsonObject r = new JsonObject();
        r.addProperty("icon", server.media(gift.image));
        r.addProperty("yicon", server.media(gift.image));
        r.addProperty("name", gift.name);
        r.addProperty("aco", "");
        r.addProperty("perfect_number", me.perfect_number);
        r.addProperty("num", String.valueOf(num));
        r.addProperty("userMoney", String.valueOf(me.diamonds));
        r.addProperty("my_num", "0");
        JsonObject o = BackendStandIn.ok("赠送成功");
        o.add("result", r);
        return o;
    }
}
