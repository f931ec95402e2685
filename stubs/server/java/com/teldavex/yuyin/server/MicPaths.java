/*
 * Part of the stand-in for the app's backend (see BackendStandIn): the mic seats of a room.
 * The room keeps who sits where and which seats are locked; a taken or locked seat is refused; the
 * owner locks and unlocks seats, holds users onto them and mutes them; the owner and admins wait for the
 * host's seat. Every change is announced on the room's topic, as entering is (RoomPaths.announce).
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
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
        paths.put("chat/presideWait", MicPaths::waitForHostSeat);
        paths.put("chat/waituserlist", MicPaths::waitList);
        paths.put("chat/delWait", MicPaths::takeOff);
        paths.put("chat/auditWait", MicPaths::audit);
    }

    private static boolean manages(StandInState.Room room, String userId) {
        return room.owner_id.equals(userId) || room.admins.contains(userId);
    }

    /** H_ResultInfo: the owner or an admin waits for the host's seat (position 0). */
    private static JsonObject waitForHostSeat(BackendStandIn server, StandInForm form) {
        StandInState.Room room = server.state().room(form.get("room_id"));
        String me = form.get("user_id");
        if (room == null || !manages(room, me)) {
            return BackendStandIn.refuse("暂无权限");
        }
        if (!room.seats.get(0).isEmpty()) {
            return BackendStandIn.refuse("主持位已有人");
        }
        if (room.waiting.contains(me)) {
            return BackendStandIn.refuse("您已在上麦队列中");
        }
        room.waiting.add(me);
        RoomPaths.announce(server, room);
        return BackendStandIn.ok("已加入上麦队列");
    }

    /** H_WaitListInfo: the users waiting, in order. */
    private static JsonObject waitList(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.Room room = st.room(form.get("room_id"));
        if (room == null) {
            return BackendStandIn.refuse("聊天室不存在");
        }
        JsonArray list = new JsonArray();
        for (String id : room.waiting) {
            StandInState.User u = st.user(id);
            JsonObject o = new JsonObject();
            o.addProperty("user_id", u.id);
            o.addProperty("nickname", u.nickname);
            o.addProperty("head_pic", server.media(u.avatar));
            o.addProperty("perfect_number", u.perfect_number);
            o.addProperty("icon", StandInShapes.levelImg(server, u.level));
            o.addProperty("crown_name", "");
            o.addProperty("user_type", room.owner_id.equals(id) ? "3" : room.admins.contains(id) ? "2" : "1");
            o.addProperty("status", room.muted.contains(id) ? "1" : "0");
            o.addProperty("is_show", "0");
            o.addProperty("position", "0");
            list.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        r.addProperty("count", String.valueOf(room.waiting.size()));
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    /** H_ResultInfo: the owner or an admin takes member_id off their seat and out of the wait list. */
    private static JsonObject takeOff(BackendStandIn server, StandInForm form) {
        StandInState.Room room = server.state().room(form.get("room_id"));
        String member = form.get("member_id");
        if (room == null || !manages(room, form.get("user_id"))) {
            return BackendStandIn.refuse("暂无权限");
        }
        if (!room.seats.contains(member) && !room.waiting.contains(member)) {
            return BackendStandIn.refuse("该用户不在麦上");
        }
        Collections.replaceAll(room.seats, member, "");
        room.waiting.remove(member);
        RoomPaths.announce(server, room);
        return BackendStandIn.ok("已移除麦序");
    }

    /**
     * H_ResultInfo: the owner or an admin (the caller, known by user_code) takes the users the form
     * names (user_id, ids joined by commas) from the wait list onto the host's seat, and once it is
     * taken onto the first free seats (type "1"), or drops them from it ("2"); the user the form names
     * leaves the wait list ("3") or their seat ("4").
     */
    private static JsonObject audit(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.Room room = st.room(form.get("room_id"));
        String id = form.get("user_id");
        List<String> ids = Arrays.asList(id.split(","));
        String type = form.get("type");
        StandInState.User caller = st.userByCode(form.get("user_code"));
        if (room == null) {
            return BackendStandIn.refuse("聊天室不存在");
        }
        if ("4".equals(type)) {
            Collections.replaceAll(room.seats, id, "");
        } else if (!room.waiting.containsAll(ids)) {
            return BackendStandIn.refuse("该用户不在上麦队列中");
        } else if (("1".equals(type) || "2".equals(type)) && (caller == null || !manages(room, caller.id))) {
            return BackendStandIn.refuse("暂无权限");
        } else {
            List<String> seats = new ArrayList<>(room.seats);
            for (int i = 0; "1".equals(type) && i < ids.size(); i++) {
                Collections.replaceAll(seats, ids.get(i), "");
                int pos = freeSeat(room, seats);
                if (pos < 0) {
                    return BackendStandIn.refuse("麦位已满");
                }
                seats.set(pos, ids.get(i));
            }
            room.waiting.removeAll(ids);
            Collections.copy(room.seats, seats);
        }
        RoomPaths.announce(server, room);
        return BackendStandIn.ok("");
    }

    /** The host's seat when free, else the first free seat not locked and not an order room's boss seat (8); -1 for none. */
    private static int freeSeat(StandInState.Room room, List<String> seats) {
        for (int i = 0; i < seats.size(); i++) {
            if (seats.get(i).isEmpty() && !room.locked.contains(String.valueOf(i)) && !(room.order && i == 8)) {
                return i;
            }
        }
        return -1;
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
