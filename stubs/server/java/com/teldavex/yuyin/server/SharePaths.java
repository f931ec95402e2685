/*
 * Part of the stand-in for the app's backend (see BackendStandIn): sharing a room and joining the
 * room's guild. A room's shares are counted (Room.shares); a room belongs to one of the data's
 * guilds by its guild_id, and a user is in (or applied to) one guild at most, as the guild pages keep it
 * (Guild.members, Guild.applicants).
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

    /** The data's guild of the id, or null. */
    private static StandInState.Guild find(StandInState st, String id) {
        for (StandInState.Guild g : st.guilds) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** H_PublicInfo: the user joins the guild, unless already in or applied to one. */
    private static JsonObject joinGuild(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        StandInState.Guild guild = find(st, form.get("guild_id"));
        if (me == null || guild == null) {
            return BackendStandIn.refuse("公会不存在");
        }
        for (StandInState.Guild g : st.guilds) {
            if (g.members.contains(me.id) || g.applicants.contains(me.id)) {
                return BackendStandIn.refuse(g != guild ? "您已加入其他公会" : g.members.contains(me.id) ? "您已加入该公会" : "您已申请加入该公会");
            }
        }
        guild.members.add(me.id);
        return BackendStandIn.ok("加入公会成功");
    }

    /** The guild_info of the room entry reply: the guild's rooms, who plays in them, and whether the user is in it. */
    static JsonObject guild(BackendStandIn server, StandInState.Room room, StandInState.User me) {
        StandInState.Guild g = find(server.state(), room.guild_id);
        JsonArray rooms = new JsonArray();
        int online = 0;
        for (StandInState.Room r : server.state().rooms()) {
            if (g != null && r.guild_id.equals(g.id)) {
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
        guild.addProperty("guild_id", g != null ? g.id : "0");
        guild.addProperty("guild_name", g != null ? g.name : "");
        guild.addProperty("online_count", String.valueOf(online));
        guild.addProperty("is_in_guild", g != null && g.members.contains(me.id) ? "1" : "0");
        guild.add("guild_chat_list", rooms);
        return guild;
    }
}
