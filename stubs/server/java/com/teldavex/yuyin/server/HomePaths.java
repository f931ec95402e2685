/*
 * Part of the stand-in for the app's backend (see BackendStandIn): the home tab's paths beyond its
 * first load (MainScreenPaths): the new users' square.
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class HomePaths {

    private HomePaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("message/newRecom", HomePaths::newUsers);
    }

    /**
     * H_NewRecom: the latest registered users but the asking one, one page, newest first; online
     * ("2") while in a room.
     */
    private static JsonObject newUsers(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        if (me == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        List<StandInState.User> users = new ArrayList<>(st.users());
        users.remove(me);
        Collections.sort(users, (a, b) -> Long.compare(b.reg_time, a.reg_time));
        JsonArray list = new JsonArray();
        for (StandInState.User u : users.subList(0, Math.min(st.config().page_size, users.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("user_id", u.id);
            item.addProperty("nickname", u.nickname);
            item.addProperty("head_pic", server.media(u.avatar));
            item.addProperty("reg_time", StandInShapes.time(u.reg_time));
            item.addProperty("online_status", !u.in_room.isEmpty() ? "2" : "1");
            list.add(item);
        }
        JsonObject o = BackendStandIn.ok("");
        o.add("result", list);
        return o;
    }
}
