/*
 * Part of the stand-in for the app's backend (see BackendStandIn): the leaderboards. Wealth ranks
 * users by what they spent, charm by the gift value they received, rooms by the gift value sent in
 * them. The day and week lists add up the gift records of the last 24 hours and 7 days; the total
 * lists take the users' running totals (spent, received) and, for rooms, every record.
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RankPaths {

    private RankPaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("ranking/rankList", RankPaths::userRank);
        paths.put("chat/roomrank", RankPaths::roomRank);
        paths.put("ranking/giftRankList", RankPaths::giftBroadcast);
    }

    /** The start of the period the form's type names: "0" day, "1" week; 0 for the total. */
    static long since(String type) {
        long now = System.currentTimeMillis() / 1000;
        return "0".equals(type) ? now - 86400 : "1".equals(type) ? now - 7 * 86400 : 0;
    }

    /** Ids with their amounts, largest first, amounts of 0 left out. */
    static List<Map.Entry<String, Long>> ranked(Map<String, Long> sums) {
        List<Map.Entry<String, Long>> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : sums.entrySet()) {
            if (e.getValue() > 0) {
                out.add(e);
            }
        }
        Collections.sort(out, (a, b) -> Long.compare(b.getValue(), a.getValue()));
        return out;
    }

    static void add(Map<String, Long> sums, String id, long amount) {
        Long had = sums.get(id);
        sums.put(id, (had == null ? 0 : had) + amount);
    }

    /** H_RankResultBean: classtype "1" wealth, "2" charm; type "0" day, "1" week, "2" total; users hidden from ranks left out. */
    private static JsonObject userRank(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        boolean charm = "2".equals(form.get("classtype"));
        if (!charm && !"1".equals(form.get("classtype"))) {
            return BackendStandIn.refuse("榜单不存在");
        }
        Map<String, Long> sums = new LinkedHashMap<>();
        if ("2".equals(form.get("type"))) {
            for (StandInState.User u : st.users()) {
                sums.put(u.id, charm ? u.received : u.spent);
            }
        } else {
            long from = since(form.get("type"));
            for (StandInState.GiftRecord r : st.giftRecords()) {
                if (r.time >= from) {
                    add(sums, charm ? r.to_id : r.from_id, st.worth(r));
                }
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Long> e : ranked(sums)) {
            StandInState.User u = st.user(e.getKey());
            if (u == null || "1".equals(u.top_invisible)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", u.id);
            row.addProperty("nickname", u.nickname);
            row.addProperty("head_pic", server.media(u.avatar));
            row.addProperty("perfect_number", u.perfect_number);
            row.addProperty("icon", StandInShapes.levelImg(server, u.level));
            row.addProperty("nobility_img", "");
            row.addProperty("crown_name", "");
            row.addProperty("total_money", String.valueOf(e.getValue()));
            row.addProperty("rank", String.valueOf(list.size() + 1));
            list.add(row);
        }
        JsonObject o = BackendStandIn.ok("");
        o.add("result", list);
        return o;
    }

    /** H_ChatRoomrank: rooms by the gift value sent in them; type "0" day, "1" week, "2" total. */
    private static JsonObject roomRank(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        long from = since(form.get("type"));
        Map<String, Long> sums = new LinkedHashMap<>();
        for (StandInState.GiftRecord r : st.giftRecords()) {
            if (r.time >= from && st.room(StandInShapes.str(r.room_id)) != null) {
                add(sums, r.room_id, st.worth(r));
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Long> e : ranked(sums)) {
            StandInState.Room room = st.room(e.getKey());
            StandInState.Category c = st.category(room.category_id);
            JsonObject row = new JsonObject();
            row.addProperty("room_id", room.id);
            row.addProperty("room_name", room.name);
            row.addProperty("room_img", server.media(room.cover));
            row.addProperty("chat_number", room.id);
            row.addProperty("cat_name", c != null ? c.name : "");
            row.addProperty("color", c != null ? StandInShapes.str(c.color) : "");
            row.addProperty("rank_money", String.valueOf(e.getValue()));
            row.addProperty("rank_num", String.valueOf(list.size() + 1));
            list.add(row);
        }
        JsonObject o = BackendStandIn.ok("");
        o.add("result", list);
        return o;
    }

    /** RankGiftBean: every gift sent, the latest first, one page; info is the most valuable one. */
    private static JsonObject giftBroadcast(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        List<StandInState.GiftRecord> records = new ArrayList<>(st.giftRecords());
        Collections.sort(records, (a, b) -> Long.compare(b.time, a.time));
        StandInState.GiftRecord top = null;
        for (StandInState.GiftRecord r : records) {
            if (top == null || st.worth(r) > st.worth(top)) {
                top = r;
            }
        }
        int size = st.config().page_size;
        int from = (StandInShapes.page(form) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < records.size() && i < from + size; i++) {
            list.add(giftRow(server, records.get(i)));
        }
        JsonObject r = new JsonObject();
        r.add("info", top != null ? giftRow(server, top) : new JsonObject());
        r.add("list", list);
        JsonObject meta = new JsonObject();
        meta.addProperty("perPage", size);
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        o.add("meta", meta);
        return o;
    }

    private static JsonObject giftRow(BackendStandIn server, StandInState.GiftRecord g) {
        StandInState st = server.state();
        StandInState.User from = st.user(g.from_id);
        StandInState.User to = st.user(g.to_id);
        StandInState.Gift gift = st.gift(g.gift_id);
        JsonObject row = new JsonObject();
        row.addProperty("from_nickname", from != null ? from.nickname : "");
        row.addProperty("from_head_pic", from != null ? server.media(from.avatar) : "");
        row.addProperty("to_nickname", to != null ? to.nickname : "");
        row.addProperty("to_head_pic", to != null ? server.media(to.avatar) : "");
        row.addProperty("icon", gift != null ? server.media(gift.image) : "");
        row.addProperty("num", String.valueOf(g.num));
        row.addProperty("room_id", st.room(StandInShapes.str(g.room_id)) != null ? StandInState.parseLong(g.room_id) : 0);
        return row;
    }
}
