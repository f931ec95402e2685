/*
 * Part of the stand-in for the app's backend (see BackendStandIn): entering and leaving a chat
 * room, its online list, paying for a room whose time ran out. What changes the room is announced
 * on the room's MQTT topic (<MQ topic>/room/<room id>) in the shape the app reads it
 * (H_AddChatUserLnfo with status "1", room_id and result.list).
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class RoomPaths {

    private static final long DAY = 24 * 3600;

    private RoomPaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("chat/addChatUser", RoomPaths::enter);
        paths.put("chat/leaveChat", RoomPaths::leave);
        paths.put("chat/onlineUserList", RoomPaths::onlineList);
        paths.put("chat/renewDiamondInfo", RoomPaths::renewInfo);
        paths.put("chat/renewDiamondChatRoom", RoomPaths::renew);
    }

    /**
     * H_AddChatUserLnfo: room "-1" (here and in the renewal paths) is the user's own room. A locked room wants its password
     * (status "3"), a room whose paid time ran out sends its owner to pay (status "5"); otherwise
     * the user is in the room, and the room's topic hears of it; a user invisible in rooms is not announced by the app.
     */
    private static JsonObject enter(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        if (me == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        StandInState.Room room = room(st, me, form);
        if (room == null) {
            return BackendStandIn.refuse("-1".equals(form.get("room_id")) ? "您还没有创建聊天室" : "聊天室不存在");
        }
        boolean owner = me.id.equals(room.owner_id);
        if (room.expired()) {
            if (!owner) {
                return BackendStandIn.refuse("该聊天室已到期");
            }
            JsonObject o = BackendStandIn.refuse("聊天室已到期，请续费");
            o.addProperty("status", "5");
            return o;
        }
        if (room.kicked.contains(me.id)) {
            return BackendStandIn.refuse("您已被移出该聊天室");
        }
        if (!owner && !room.password.isEmpty() && !room.password.equals(form.get("password"))) {
            JsonObject o = BackendStandIn.refuse("请输入房间密码");
            o.addProperty("status", "3");
            return o;
        }
        st.enterRoom(me, room);
        announce(server, room);
        JsonObject r = new JsonObject();
        r.add("list", roomState(server, room, me));
        r.addProperty("is_collect", st.collectedRooms(me.id).contains(room.id) ? "1" : "0");
        r.addProperty("is_join", "0");
        JsonObject purview = new JsonObject();
        purview.addProperty("is_has_purview", !me.noble.isEmpty());
        purview.addProperty("invisible_state", "1".equals(me.room_invisible));
        purview.addProperty("show_gift_effects", me.show_gift_effects);
        purview.addProperty("entry_effect", "1");
        purview.addProperty("title_name", me.noble);
        r.add("title_purview_list", purview);
        r.addProperty("agora_token", "rtc-" + BackendStandIn.md5("rtc:" + room.id + ":" + me.id));
        r.addProperty("agora_rtm_token", "rtm-" + BackendStandIn.md5("rtm:" + me.id + ":" + me.user_code));
        r.add("words_list", ManagePaths.ids(st.config().room_words));
        r.add("activity_list", new JsonArray());
        r.add("new_activity_list", new JsonArray());
        r.add("bottom_activity_list", new JsonArray());
        JsonObject share = new JsonObject();
        share.addProperty("title", room.name);
        share.addProperty("content", "快来" + room.name + "一起聊天");
        share.addProperty("image", server.media(room.cover));
        share.addProperty("url", "");
        r.add("share_info", share);
        JsonObject guild = SharePaths.guild(server, room, me);
        r.add("guild_info", guild);
        r.add("red_activity", RedPacketPaths.activity(server));
        r.add("chat_pair_gift", LovePaths.pairGift(room, me));
        JsonObject o = BackendStandIn.ok("");
        o.addProperty("room_id", room.id);
        o.add("result", r);
        return o;
    }

    /** H_ResultInfo: the user leaves the room and its seat. */
    private static JsonObject leave(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        StandInState.Room room = st.room(form.get("room_id"));
        if (me == null || room == null) {
            return BackendStandIn.refuse("聊天室不存在");
        }
        if (room.id.equals(me.in_room)) {
            st.leaveRoom(me);
            announce(server, room);
        }
        return BackendStandIn.ok("已退出聊天室");
    }

    /** H_ChatOnlineUserList: the users in the room, the owner marked. */
    private static JsonObject onlineList(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.Room room = st.room(form.get("room_id"));
        if (room == null) {
            return BackendStandIn.refuse("聊天室不存在");
        }
        JsonArray list = new JsonArray();
        for (String id : room.online) {
            StandInState.User u = st.user(id);
            if (u == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("user_id", u.id);
            o.addProperty("nickname", u.nickname);
            o.addProperty("head_pic", server.media(u.avatar));
            o.addProperty("icon", StandInShapes.levelImg(server, u.level));
            o.addProperty("admin_type", u.id.equals(room.owner_id) ? "1" : "0");
            list.add(o);
        }
        JsonObject o = BackendStandIn.ok("");
        o.add("result", list);
        return o;
    }

    /** H_RenewInfo: for the room's owner, the days the room has had and the ways to pay for more. */
    private static JsonObject renewInfo(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        StandInState.Room room = room(st, me, form);
        if (me == null || room == null || !me.id.equals(room.owner_id)) {
            return BackendStandIn.refuse("只有房主可以续费");
        }
        JsonArray plans = new JsonArray();
        for (StandInState.RoomPlan plan : st.config().room_plans) {
            JsonObject p = new JsonObject();
            p.addProperty("id", plan.id);
            p.addProperty("title", plan.days + "天 " + plan.price + "钻石");
            plans.add(p);
        }
        JsonObject r = new JsonObject();
        r.add("buy_list", plans);
        r.addProperty("days", String.valueOf((System.currentTimeMillis() / 1000 - room.created) / DAY));
        r.addProperty("head_pic", server.media(me.avatar));
        r.addProperty("nickname", me.nickname);
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    /**
     * H_RenewChatRoom: the owner pays the plan's diamonds and the room runs so many days more
     * (from now when its time had run out); too few diamonds answer status "2" with the price.
     */
    private static JsonObject renew(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        StandInState.Room room = room(st, me, form);
        if (me == null || room == null || !me.id.equals(room.owner_id)) {
            return BackendStandIn.refuse("只有房主可以续费");
        }
        StandInState.RoomPlan plan = null;
        for (StandInState.RoomPlan p : st.config().room_plans) {
            if (p.id.equals(form.get("type"))) {
                plan = p;
            }
        }
        if (plan == null) {
            return BackendStandIn.refuse("请选择续费方式");
        }
        JsonObject r = new JsonObject();
        r.addProperty("room_id", room.id);
        r.addProperty("gold", String.valueOf(plan.price));
        r.addProperty("link_url", "");
        if (me.diamonds < plan.price) {
            JsonObject o = BackendStandIn.refuse("钻石不足");
            o.addProperty("status", "2");
            o.add("result", r);
            return o;
        }
        st.change(me, "diamond", -plan.price, "room", "房间续费");
        long now = System.currentTimeMillis() / 1000;
        room.expires = Math.max(room.expires, now) + plan.days * DAY;
        JsonObject o = BackendStandIn.ok("续费成功");
        o.add("result", r);
        return o;
    }

    /** The room the form names; "-1" is the user's own room. */
    private static StandInState.Room room(StandInState st, StandInState.User me, StandInForm form) {
        String id = form.get("room_id");
        return "-1".equals(id) ? (me == null ? null : st.roomOwnedBy(me.id)) : st.room(id);
    }

    /** Tells the room's topic what the room looks like now. */
    static void announce(BackendStandIn server, StandInState.Room room) {
        String topic = server.state().config().mq.get("topic").getAsString();
        JsonObject o = BackendStandIn.ok("");
        o.addProperty("room_id", room.id);
        JsonObject r = new JsonObject();
        r.add("list", roomState(server, room, null));
        o.add("result", r);
        server.publish(topic + "/room/" + room.id, o);
    }

    /** H_ChatRoomUsersBean.childResult: the seats and the room, as the given user sees it. */
    static JsonObject roomState(BackendStandIn server, StandInState.Room room, StandInState.User me) {
        StandInState st = server.state();
        JsonArray seats = new JsonArray();
        for (int i = 0; i < room.seats.size(); i++) {
            StandInState.User u = st.user(room.seats.get(i));
            JsonObject s = new JsonObject();
            s.addProperty("user_id", u != null ? u.id : "0");
            s.addProperty("nickname", u != null ? u.nickname : "");
            s.addProperty("head_pic", u != null ? server.media(u.avatar) : "");
            s.addProperty("perfect_number", u != null ? u.perfect_number : "");
            s.addProperty("micro", String.valueOf(i));
            s.addProperty("position", String.valueOf(i));
            s.addProperty("charm", String.valueOf(u != null && room.charm.containsKey(u.id) ? room.charm.get(u.id) : 0));
            s.addProperty("head_status", "2");
            s.addProperty("status", room.locked.contains(String.valueOf(i)) ? "3" : "2");
            s.addProperty("is_host", u != null && u.id.equals(room.owner_id) ? "1" : "0");
            s.addProperty("red_num", String.valueOf(u != null ? RedPacketPaths.unopened(st, room, u.id) : 0));
            seats.add(s);
        }
        StandInState.Category cat = st.category(room.category_id);
        boolean owner = me != null && me.id.equals(room.owner_id);
        JsonObject info = new JsonObject();
        info.addProperty("room_id", room.id);
        info.addProperty("room_img", server.media(room.cover));
        info.addProperty("room_name", room.name);
        info.addProperty("owner", room.owner_id);
        info.addProperty("perfect_number", room.id);
        info.addProperty("announcement", room.announcement);
        info.addProperty("type", room.type);
        info.addProperty("type_name", cat != null ? cat.name : "");
        info.addProperty("is_order", room.order ? "1" : "2");
        info.addProperty("show_charm", room.show_charm ? "1" : "0");
        info.addProperty("bg_img", "");
        info.addProperty("memberCount", String.valueOf(room.online.size()));
        info.addProperty("waitCount", String.valueOf(room.waiting.size()));
        info.addProperty("is_wheat", "0");
        info.addProperty("orderwaitCount", "0");
        info.addProperty("is_boss", owner ? "1" : "0");
        info.addProperty("permission", owner ? "3" : "1");
        JsonObject list = new JsonObject();
        list.add("userlist", seats);
        list.add("room_info", info);
        list.add("admin_list", ManagePaths.ids(room.admins));
        list.add("gag_list", ManagePaths.ids(room.muted));
        list.add("wait_list", ManagePaths.ids(room.waiting));
        list.add("delete_list", ManagePaths.ids(room.kicked));
        list.add("rank_list", new JsonArray());
        LovePaths.addStage(room, list);
        return list;
    }
}
