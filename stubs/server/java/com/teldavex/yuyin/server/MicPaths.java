/*
 * Part of the stand-in for the app's backend (see BackendStandIn): the mic seats of a room (job 15).
 * The room keeps who sits where and which seats are locked; a taken or locked seat is refused; the
 * owner locks and unlocks seats, holds users onto them and mutes them. Every change is announced on the room's
 * topic, as entering is (RoomPaths.announce).
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

final class MicPaths {

    private MicPaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("chat/gowheat", (server, form) -> take(server, form, form.get("user_id"), false));
        paths.put("chat/movePosition", (server, form) -> take(server, form, form.get("user_id"), false));
        paths.put("chat/holdWheat", (server, form) -> take(server, form, form.get("member_id"), true));
        paths.put("chat/lockPosition", MicPaths::lock);
        paths.put("chat/cancelChat", MicPaths::leaveSeat);
    }

    /**
     * H_ResultInfo: the user goes to the seat at position (off the one they had); by the owner when
     * held onto it. Type "0" is the boss seat of an order room, which no one takes this way.
     */
    private static JsonObject take(BackendStandIn server, StandInForm form, String userId, boolean byOwner) {
        StandInState st = server.state();
        StandInState.Room room = st.room(form.get("room_id"));
        StandInState.User u = st.user(userId);
        int pos = (int) StandInState.parseLong(form.get("position"));
        if (room == null || u == null || !room.id.equals(u.in_room)) {
            return BackendStandIn.refuse("用户不在聊天室");
        }
        if (byOwner && !form.get("user_id").equals(room.owner_id)) {
            return BackendStandIn.refuse("暂无权限");
        }
        if (pos < 1 || pos >= room.seats.size() || "0".equals(form.get("type"))) {
            return BackendStandIn.refuse("暂不可上麦");
        }
        if (room.locked.contains(String.valueOf(pos))) {
            return BackendStandIn.refuse("该麦位已锁定");
        }
        if (!room.seats.get(pos).isEmpty()) {
            return BackendStandIn.refuse("该麦位已有人");
        }
        Collections.replaceAll(room.seats, u.id, "");
        room.seats.set(pos, u.id);
        RoomPaths.announce(server, room);
        return BackendStandIn.ok("上麦成功");
    }

    /** H_ResultInfo: the owner locks (type "1") or unlocks (type "2") an empty seat. */
    private static JsonObject lock(BackendStandIn server, StandInForm form) {
        StandInState.Room room = server.state().room(form.get("room_id"));
        String pos = String.valueOf(StandInState.parseLong(form.get("position")));
        if (room == null || !room.owner_id.equals(form.get("user_id"))) {
            return BackendStandIn.refuse("暂无权限");
        }
        room.locked.remove(pos);
        if ("1".equals(form.get("type"))) {
            room.locked.add(pos);
        }
        RoomPaths.announce(server, room);
        return BackendStandIn.ok("");
    }

    /** H_ResultInfo: the user (user_id) leaves their seat, or is taken off it. */
    private static JsonObject leaveSeat(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User u = st.user(form.get("user_id"));
        StandInState.Room room = st.room(form.get("room_id"));
        if (room == null || u == null) {
            return BackendStandIn.refuse("用户不在聊天室");
        }
        Collections.replaceAll(room.seats, u.id, "");
        RoomPaths.announce(server, room);
        return BackendStandIn.ok("已下麦");
    }
}
