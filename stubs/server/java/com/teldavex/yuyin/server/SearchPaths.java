/*
 * Part of the stand-in for the app's backend (see BackendStandIn): search. Rooms are found by name
 * or room id, users by nickname or the number shown as their ID. The results a user opens are kept
 * as that user's search log (rooms and users apart), shown with the hot tags until deleted.
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class SearchPaths {

    private SearchPaths() {
    }

    /** How many users the "guess you like" tags show. */
    private static final int LIKE_COUNT = 6;

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("index/searchList", SearchPaths::tags);
        paths.put("index/searchUserList", SearchPaths::search);
        paths.put("index/userSearchLog", SearchPaths::log);
        paths.put("index/deleteSearchLog", SearchPaths::deleteLog);
    }

    /** H_SearchListInfo: type "0" rooms, "1" users whose name contains the keywords or whose id is them. */
    private static JsonObject search(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        String key = form.get("keywords").trim();
        if (key.isEmpty()) {
            return BackendStandIn.refuse("请输入搜索内容");
        }
        JsonArray list = new JsonArray();
        if ("0".equals(form.get("type"))) {
            for (StandInState.Room room : st.rooms()) {
                if (room.name.contains(key) || room.id.equals(key)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("type", "1");
                    item.addProperty("id", room.id);
                    item.addProperty("roomNum", room.id);
                    item.addProperty("name", room.name);
                    item.addProperty("head_pic", server.media(room.cover));
                    list.add(item);
                }
            }
        } else {
            for (StandInState.User u : st.users()) {
                if (u.nickname.contains(key) || u.perfect_number.equals(key)) {
                    list.add(userItem(server, u));
                }
            }
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    private static JsonObject userItem(BackendStandIn server, StandInState.User u) {
        JsonObject item = new JsonObject();
        item.addProperty("type", "2");
        item.addProperty("user_id", u.id);
        item.addProperty("seller_id", u.id);
        item.addProperty("nickname", u.nickname);
        item.addProperty("perfect_number", u.perfect_number);
        item.addProperty("head_pic", server.media(u.avatar));
        return item;
    }

    /**
     * H_searchHotInfo: the user's log of rooms (roomsearch) and users (usearch), and as "guess you
     * like" the users they don't follow yet, the most received first.
     */
    private static JsonObject tags(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        if (me == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        JsonArray rooms = new JsonArray();
        for (String id : st.searchLog(me.id, "0")) {
            StandInState.Room room = st.room(id);
            if (room != null) {
                JsonObject item = new JsonObject();
                item.addProperty("room_id", room.id);
                item.addProperty("room_name", room.name);
                rooms.add(item);
            }
        }
        JsonArray users = new JsonArray();
        for (String id : st.searchLog(me.id, "1")) {
            StandInState.User u = st.user(id);
            if (u != null) {
                users.add(userItem(server, u));
            }
        }
        List<StandInState.User> others = new ArrayList<>();
        for (StandInState.User u : st.users()) {
            if (u != me && !st.isFollowing(me.id, u.id)) {
                others.add(u);
            }
        }
        Collections.sort(others, (a, b) -> Long.compare(b.received, a.received));
        JsonArray like = new JsonArray();
        for (StandInState.User u : others.subList(0, Math.min(LIKE_COUNT, others.size()))) {
            like.add(userItem(server, u));
        }
        JsonObject r = new JsonObject();
        r.add("roomsearch", rooms);
        r.add("usearch", users);
        r.add("ulike", like);
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    /** H_PublicInfo: logs the opened result seller_id, a room for type "0", a user for "1". */
    private static JsonObject log(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        String type = form.get("type");
        String target = form.get("seller_id");
        if (me == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        if ("0".equals(type) ? st.room(target) == null : st.user(target) == null) {
            return BackendStandIn.refuse("0".equals(type) ? "房间不存在" : "用户不存在");
        }
        st.logSearch(me.id, "0".equals(type) ? "0" : "1", target);
        return BackendStandIn.ok("");
    }

    /** H_PublicInfo: empties the user's log of the type. */
    private static JsonObject deleteLog(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        if (me == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        st.clearSearchLog(me.id, "0".equals(form.get("type")) ? "0" : "1", null);
        return BackendStandIn.ok("删除成功");
    }
}
