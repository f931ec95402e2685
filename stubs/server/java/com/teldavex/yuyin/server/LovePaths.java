/*
 * Part of the stand-in for the app's backend (see BackendStandIn): matchmaking in a room of the love
 * type (room type "1") and speed pairing. The host (the owner or an admin, on seat 0) starts
 * the choosing (stage "2"); each guest on seats 1-4 (men) or 5-8 (women) picks one guest of the other
 * side; the host ends it (stage "3") and sees the pairs, two guests who chose each other, announces
 * them one by one and clears the room back to stage "1". Every change is announced on the room's
 * topic (RoomPaths.announce), whose room state carries the stage and each seat's choice.
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class LovePaths {

    /** Seconds the guests have to choose. */
    private static final long CHOOSING = 120;

    private LovePaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("chat/startChose", LovePaths::start);
        paths.put("chat/choseHeart", LovePaths::choose);
        paths.put("chat/announceResult", LovePaths::results);
        paths.put("chat/announce", LovePaths::announce);
        paths.put("chat/clearResult", LovePaths::clear);
        paths.put("chat/pairNumber", LovePaths::pairNumber);
    }

    /** H_PublicInfo: the host opens the choosing, with no choices yet. */
    private static JsonObject start(BackendStandIn server, StandInForm form) {
        StandInState.Room room = hosted(server, form);
        if (room == null) {
            return BackendStandIn.refuse("暂无权限");
        }
        if (!"1".equals(room.stage)) {
            return BackendStandIn.refuse("心动选择已开始");
        }
        room.stage = "2";
        room.stage_end = System.currentTimeMillis() / 1000 + CHOOSING;
        room.hearts.clear();
        room.announced.clear();
        RoomPaths.announce(server, room);
        return BackendStandIn.ok("");
    }

    /** H_PublicInfo: a guest, once while choosing, picks the guest on a seat of the other side. */
    private static JsonObject choose(BackendStandIn server, StandInForm form) {
        StandInState.Room room = server.state().room(form.get("room_id"));
        String me = form.get("user_id");
        if (room == null || !"2".equals(room.stage)) {
            return BackendStandIn.refuse("心动选择未开始");
        }
        int to = (int) StandInState.parseLong(form.get("chose_position"));
        int side = side(room.seats.indexOf(me));
        if (side == 0 || side(to) == 0 || side(to) == side || room.seats.get(to).isEmpty()) {
            return BackendStandIn.refuse("只能选择异性嘉宾");
        }
        if (room.hearts.containsKey(me)) {
            return BackendStandIn.refuse("您已经选择过了");
        }
        room.hearts.put(me, room.seats.get(to));
        RoomPaths.announce(server, room);
        return BackendStandIn.ok("选择成功");
    }

    /** H_announceResultInfo: the host ends the choosing; the pairs, each marked announced (1) or not (0). */
    private static JsonObject results(BackendStandIn server, StandInForm form) {
        StandInState.Room room = hosted(server, form);
        if (room == null) {
            return BackendStandIn.refuse("暂无权限");
        }
        if ("1".equals(room.stage)) {
            return BackendStandIn.refuse("心动选择未开始");
        }
        if ("2".equals(room.stage)) {
            room.stage = "3";
            RoomPaths.announce(server, room);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> pair : pairs(room).entrySet()) {
            StandInState.User man = server.state().user(pair.getKey());
            StandInState.User woman = server.state().user(pair.getValue());
            JsonObject o = new JsonObject();
            o.addProperty("id", man.id);
            o.addProperty("nickname", man.nickname);
            o.addProperty("head_pic", server.media(man.avatar));
            o.addProperty("girl_nickname", woman.nickname);
            o.addProperty("girl_pic", server.media(woman.avatar));
            o.addProperty("status", room.announced.contains(man.id) ? 1 : 0);
            list.add(o);
        }
        JsonObject o = BackendStandIn.ok("");
        o.add("result", list);
        return o;
    }

    /** H_PublicInfo: the host announces one pair (id: the man's user id). */
    private static JsonObject announce(BackendStandIn server, StandInForm form) {
        StandInState.Room room = hosted(server, form);
        if (room == null) {
            return BackendStandIn.refuse("暂无权限");
        }
        if (!"3".equals(room.stage) || !pairs(room).containsKey(form.get("id"))) {
            return BackendStandIn.refuse("没有这对嘉宾");
        }
        if (!room.announced.contains(form.get("id"))) {
            room.announced.add(form.get("id"));
        }
        return BackendStandIn.ok("公布成功");
    }

    /** H_PublicInfo: the host clears the choices; the room is back to preparing. */
    private static JsonObject clear(BackendStandIn server, StandInForm form) {
        StandInState.Room room = hosted(server, form);
        if (room == null) {
            return BackendStandIn.refuse("暂无权限");
        }
        room.stage = "1";
        room.stage_end = 0;
        room.hearts.clear();
        room.announced.clear();
        RoomPaths.announce(server, room);
        return BackendStandIn.ok("");
    }

    /**
     * H_PublicInfo: a user on a seat of a love room draws a number (kept as theirs, one at a time), or
     * with no number shows the one drawn, which is then used up.
     */
    private static JsonObject pairNumber(BackendStandIn server, StandInForm form) {
        StandInState.Room room = server.state().room(form.get("room_id"));
        String me = form.get("user_id");
        if (room == null || !"1".equals(room.type) || !room.seats.contains(me)) {
            return BackendStandIn.refuse("上麦后才能速配");
        }
        String number = form.get("number") == null ? "" : form.get("number");
        if (number.isEmpty()) {
            if (room.pair_numbers.remove(me) == null) {
                return BackendStandIn.refuse("请先摇号");
            }
            return BackendStandIn.ok("");
        }
        if (!number.matches("\\d{1,3}") || room.pair_numbers.containsKey(me)) {
            return BackendStandIn.refuse("请先展示已摇的号码");
        }
        room.pair_numbers.put(me, String.format("%03d", Integer.parseInt(number)));
        return BackendStandIn.ok("");
    }

    /** H_CalculateIndentPriceInfoChatRoomInfo.chat_pair_gift for the joining user. */
    static JsonObject pairGift(StandInState.Room room, StandInState.User me) {
        JsonObject o = new JsonObject();
        o.addProperty("is_show", "1".equals(room.type) ? "1" : "0");
        o.addProperty("image", "");
        o.addProperty("active_number", room.pair_numbers.containsKey(me.id) ? room.pair_numbers.get(me.id) : "");
        return o;
    }

    /** Adds the stage, and each seated guest's choice (user and seat), to a room state of RoomPaths. */
    static void addStage(StandInState.Room room, JsonObject list) {
        JsonObject stage = new JsonObject();
        stage.addProperty("stage_id", room.stage);
        long left = room.stage_end - System.currentTimeMillis() / 1000;
        stage.addProperty("time", String.valueOf("2".equals(room.stage) ? Math.max(left, 1) : 0));
        list.add("stage_info", stage);
        for (JsonElement e : list.getAsJsonArray("userlist")) {
            JsonObject seat = e.getAsJsonObject();
            String chosen = room.hearts.get(seat.get("user_id").getAsString());
            seat.addProperty("chose_user_id", chosen == null ? "" : chosen);
            seat.addProperty("chose_position", chosen == null || !room.seats.contains(chosen) ? ""
                    : String.valueOf(room.seats.indexOf(chosen)));
        }
    }

    /** The love room the form names, when the form's user hosts it: the owner or an admin, on seat 0. */
    private static StandInState.Room hosted(BackendStandIn server, StandInForm form) {
        StandInState.Room room = server.state().room(form.get("room_id"));
        String me = form.get("user_id");
        if (room == null || !"1".equals(room.type) || me == null || !me.equals(room.seats.get(0))
                || !(me.equals(room.owner_id) || room.admins.contains(me))) {
            return null;
        }
        return room;
    }

    /** The guests on seats who chose each other: man to woman. */
    private static Map<String, String> pairs(StandInState.Room room) {
        Map<String, String> pairs = new LinkedHashMap<>();
        for (int i = 1; i <= 4; i++) {
            String man = room.seats.get(i);
            String woman = room.hearts.get(man);
            if (!man.isEmpty() && woman != null && man.equals(room.hearts.get(woman))
                    && side(room.seats.indexOf(woman)) == 2) {
                pairs.put(man, woman);
            }
        }
        return pairs;
    }

    /** 1 for the men's seats 1-4, 2 for the women's 5-8, else 0. */
    private static int side(int position) {
        return position >= 1 && position <= 4 ? 1 : position >= 5 && position <= 8 ? 2 : 0;
    }
}
