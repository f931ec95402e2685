/*
 * Part of the stand-in for the app's backend (see BackendStandIn): a room's own ranks, from
 * the gifts sent in it: who gave the most (contribution) and who got the most (charm); type "0" the
 * last day, "1" the last week, "2" all.
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class RoomRankPaths {

    private RoomRankPaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("ranking/getRoomRankList", (server, form) -> rank(server, form, false));
        paths.put("ranking/getCharmRank", (server, form) -> rank(server, form, true));
    }

    /** H_GetRankListInfo: the senders (or the receivers) of the room's gifts by their value; users hidden from ranks left out. */
    private static JsonObject rank(BackendStandIn server, StandInForm form, boolean charm) {
        StandInState st = server.state();
        StandInState.Room room = st.room(form.get("room_id"));
        if (room == null) {
            return BackendStandIn.refuse("聊天室不存在");
        }
        long from = RankPaths.since(form.get("type"));
        Map<String, Long> sums = new LinkedHashMap<>();
        for (StandInState.GiftRecord g : st.giftRecords()) {
            if (g.time >= from && room.id.equals(g.room_id)) {
                RankPaths.add(sums, charm ? g.to_id : g.from_id, st.worth(g));
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Long> e : RankPaths.ranked(sums)) {
            StandInState.User u = st.user(e.getKey());
            if (u == null || "1".equals(u.top_invisible)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", u.id);
            row.addProperty("perfect_number", u.perfect_number);
            row.addProperty("nickname", u.nickname);
            row.addProperty("head_pic", server.media(u.avatar));
            row.addProperty("rank_money", String.valueOf(e.getValue()));
            row.addProperty("icon", "");
            row.addProperty("user_type", "1");
            row.addProperty("svip_icon", "");
            row.addProperty("ex_icon", "");
            row.addProperty("crown_name", "");
            list.add(row);
        }
        JsonObject o = BackendStandIn.ok("");
        o.add("result", list);
        return o;
    }
}
