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

    /** H_ChatChatCate: the categories a room can be made in (not the hot tab) and the ways to pay (room plans). */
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
        for (StandInState.RoomPlan plan : st.config().room_plans) {
            JsonObject o = new JsonObject();
            o.addProperty("id", plan.id);
            o.addProperty("title", plan.days + "天 " + plan.price + "钻石");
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
     * H_ChatAddChatRoom: a verified user buys a room named roomname in category cat_id for the days
     * of the room plan "type", paying its price in diamonds; the reply names the new room.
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
        StandInState.RoomPlan plan = null;
        for (StandInState.RoomPlan p : st.config().room_plans) {
            if (p.id.equals(form.get("type"))) {
                plan = p;
            }
        }
        if (plan == null) {
            return BackendStandIn.refuse("请选择购买方式");
        }
        if (me.diamonds < plan.price) {
            return BackendStandIn.refuse("钻石不足，请先充值");
        }
        st.change(me, "diamond", -plan.price, "room", "创建房间");
        StandInState.Room room = st.addRoom(me, name, cat.id, plan);
        JsonObject r = new JsonObject();
        r.addProperty("room_id", room.id);
        JsonObject o = BackendStandIn.ok("创建成功");
        o.add("result", r);
        return o;
    }
}
