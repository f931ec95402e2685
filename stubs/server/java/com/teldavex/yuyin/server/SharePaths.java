/*
 * Part of the stand-in for the app's backend (see BackendStandIn): sharing a room and joining the
 * room's guild (job 25). A room's shares are counted (Room.shares); a user is in one guild at most
 * (User.guild), and a room belongs to a guild by its guild_id in the data.
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class SharePaths {

    private SharePaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("chat/roomShareRecord", SharePaths::shareRecord);
        paths.put("chat/joinGuild", SharePaths::joinGuild);
    }

    /** H_PublicInfo: the user shared the room. */
    private static JsonObject shareRecord(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.Room room = st.room(form.get("room_id"));
        if (room == null || st.user(form.get("user_id")) == null) {
            return BackendStandIn.refuse("聊天室不存在");
        }
        room.shares++;
        return BackendStandIn.ok("分享成功");
    }

    /** H_PublicInfo: the user joins the guild, unless already in one. */
    private static JsonObject joinGuild(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        String id = form.get("guild_id");
        boolean exists = false;
        for (StandInState.Room r : st.rooms()) {
            exists |= r.guild_id.equals(id) && !"0".equals(id);
        }
        if (me == null || !exists) {
            return BackendStandIn.refuse("公会不存在");
        }
        if (!me.guild.isEmpty()) {
            return BackendStandIn.refuse(me.guild.equals(id) ? "您已加入该公会" : "您已加入其他公会");
        }
        me.guild = id;
        return BackendStandIn.ok("加入公会成功");
    }

    /** The guild_info of the room entry reply: the guild's rooms, who plays in them, and whether the user is in it. */
    static JsonObject guild(BackendStandIn server, StandInState.Room room, StandInState.User me) {
        JsonArray rooms = new JsonArray();
        int online = 0;
        for (StandInState.Room r : server.state().rooms()) {
            if (!"0".equals(room.guild_id) && r.guild_id.equals(room.guild_id)) {
                online += r.online.size();
                JsonObject o = new JsonObject();
                o.addProperty("room_id", r.id);
                o.addProperty("room_name", r.name);
                o.addProperty("room_img", server.media(r.cover));
                o.addProperty("member_count", String.valueOf(r.online.size()));
                rooms.add(o);
            }
        }
        JsonObject guild = new JsonObject();
        guild.addProperty("guild_id", room.guild_id);
        guild.addProperty("guild_name", "0".equals(room.guild_id) ? "" : "公会" + room.guild_id);
        guild.addProperty("online_count", String.valueOf(online));
        guild.addProperty("is_in_guild", room.guild_id.equals(me.guild) ? "1" : "0");
        guild.add("guild_chat_list", rooms);
        return guild;
    }
}
