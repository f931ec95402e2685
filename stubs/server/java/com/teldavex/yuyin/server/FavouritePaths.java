/*
 * Part of the stand-in for the app's backend (see BackendStandIn): the paths of a user's
 * favourite rooms — the room title's star (collect and uncollect) and the list of collected rooms
 * (H_Activity_collect), kept per user in the state.
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

final class FavouritePaths {

    private FavouritePaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("chat/collectRoom", FavouritePaths::collect);
        paths.put("user/myCollectList", FavouritePaths::list);
    }

    /** H_PublicInfo: type "1" collects room_id for the user, "2" takes it off. */
    private static JsonObject collect(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        if (me == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        StandInState.Room room = st.room(form.get("room_id"));
        if (room == null) {
            return BackendStandIn.refuse("房间不存在");
        }
        if ("1".equals(form.get("type"))) {
            st.collect(me.id, room.id);
            return BackendStandIn.ok("收藏成功");
        }
        if ("2".equals(form.get("type"))) {
            st.uncollect(me.id, room.id);
            return BackendStandIn.ok("已取消收藏");
        }
        return BackendStandIn.refuse("参数错误");
    }

    /** H_CollecInfo: the user's collected rooms, the latest first, one page. */
    private static JsonObject list(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        if (me == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        List<String> ids = st.collectedRooms(me.id);
        Collections.reverse(ids);
        int size = st.config().page_size;
        int from = (StandInShapes.page(form) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < ids.size() && i < from + size; i++) {
            StandInState.Room room = st.room(ids.get(i));
            StandInState.User owner = st.user(room.owner_id);
            StandInState.Category cat = st.category(room.category_id);
            JsonObject o = new JsonObject();
            o.addProperty("room_id", room.id);
            o.addProperty("perfect_number", room.id);
            o.addProperty("name", room.name);
            o.addProperty("icon", server.media(room.cover));
            o.addProperty("owner", room.owner_id);
            o.addProperty("adminName", owner != null ? owner.nickname : "");
            o.addProperty("chat_number", String.valueOf(room.online.size()));
            o.addProperty("type", cat != null ? cat.name : "");
            o.addProperty("color", cat != null ? StandInShapes.str(cat.color) : "");
            list.add(o);
        }
        JsonObject r = new JsonObject();
        r.addProperty("page_size", String.valueOf(size));
        r.add("list", list);
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }
}
