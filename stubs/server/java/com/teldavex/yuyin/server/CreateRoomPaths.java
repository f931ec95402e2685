/*
 * Part of the stand-in for the app's backend (see BackendStandIn): the paths of creating a room
 * (H_Activity_ChatRoom_Create) — the categories and ways to pay for a new room, and the purchase,
 * which makes the room owned by the user and takes its price off the user's diamonds.
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class CreateRoomPaths {

    private CreateRoomPaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("chat/chatRoomCate", CreateRoomPaths::categories);
        paths.put("chat/addDiamondChatRoom", CreateRoomPaths::create);
    }

    /** H_ChatChatCate: the categories a room can be made in (not the hot tab) and the ways to pay. */
    private static JsonObject categories(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        JsonArray cats = new JsonArray();
        for (StandInState.Category c : st.categories()) {
            if (!c.hot) {
                JsonObject o = new JsonObject();
                o.addProperty("id", c.id);
                o.addProperty("name", c.name);
                cats.add(o);
            }
        }
        JsonArray buys = new JsonArray();
        for (StandInState.RoomBuy b : st.roomBuys()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", b.id);
            o.addProperty("title", b.title);
            buys.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("cat_list", cats);
        r.add("buy_list", buys);
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    /**
     * H_ChatAddChatRoom: a verified user buys a room named roomname in category cat_id, paying the
     * price of the way to pay "type" in diamonds; the reply names the new room.
     */
    private static JsonObject create(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        if (me == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        if (!me.verified) {
            return BackendStandIn.refuse("请先进行实人认证");
        }
        String name = form.get("roomname").trim();
        if (name.isEmpty()) {
            return BackendStandIn.refuse("请输入房间名");
        }
        StandInState.Category cat = st.category(form.get("cat_id"));
        if (cat == null || cat.hot) {
            return BackendStandIn.refuse("请选择房间分类");
        }
        StandInState.RoomBuy buy = null;
        for (StandInState.RoomBuy b : st.roomBuys()) {
            if (b.id.equals(form.get("type"))) {
                buy = b;
            }
        }
        if (buy == null) {
            return BackendStandIn.refuse("请选择购买方式");
        }
        if (me.diamonds < buy.price) {
            return BackendStandIn.refuse("钻石不足，请先充值");
        }
        me.diamonds -= buy.price;
        StandInState.Room room = st.addRoom(me, name, cat.id);
        JsonObject r = new JsonObject();
        r.addProperty("room_id", room.id);
        JsonObject o = BackendStandIn.ok("创建成功");
        o.add("result", r);
        return o;
    }
}
