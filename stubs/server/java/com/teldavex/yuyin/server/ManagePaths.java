/*
 * Part of the stand-in for the app's backend (see BackendStandIn): managing one's room —
 * its settings and lock password, admins, name, notice and entry auto-reply, kicking and muting
 * users, the room's charm, gifts' effects (for a user with a noble title). The owner manages; admins may edit texts, kick, mute and clear charm;
 * anyone else is refused. A kicked user can't enter the room again (RoomPaths.enter). What changes
 * the room is announced on its topic (RoomPaths.announce).
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class ManagePaths {

    private static final Pattern EMOJI = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]");

    private ManagePaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("chat/chatSet", ManagePaths::chatSet);
        paths.put("chat/setRoomPermission", ManagePaths::permission);
        paths.put("chat/setChatManager", ManagePaths::manager);
        paths.put("chat/editChatText", ManagePaths::editText);
        paths.put("chat/delusers", ManagePaths::kick);
        paths.put("chat/chatMute", ManagePaths::mute);
        paths.put("chat/clearCharm", ManagePaths::showCharm);
        paths.put("chat/clearOneCharm", ManagePaths::clearOneCharm);
        paths.put("chat/closeEffects", ManagePaths::effects);
        // the user card the manager acts from
        paths.put("chat/userInfo", ManagePaths::userCard);
    }

    static JsonArray ids(List<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            a.add(id);
        }
        return a;
    }

    /** H_ChatChatSet: the room's name, permission, notice, auto-reply and admins, for its owner or an admin. */
    private static JsonObject chatSet(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.Room room = st.room(form.get("room_id"));
        if (room == null || !manages(room, form.get("user_id"))) {
            return BackendStandIn.refuse("您没有管理该聊天室的权限");
        }
        JsonObject info = new JsonObject();
        info.addProperty("name", room.name);
        info.addProperty("permission", room.password.isEmpty() ? "0" : "1");
        info.addProperty("announcement", room.announcement);
        info.addProperty("notice", room.reply);
        JsonArray managers = new JsonArray();
        for (String id : room.admins) {
            StandInState.User u = st.user(id);
            JsonObject m = new JsonObject();
            m.addProperty("user_id", id);
            m.addProperty("nickname", u != null ? u.nickname : "");
            m.addProperty("head_pic", u != null ? server.media(u.avatar) : "");
            managers.add(m);
        }
        JsonObject r = new JsonObject();
        r.add("chat_info", info);
        r.add("manager", managers);
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    /** H_PublicInfo: the owner opens the room (type "0") or locks it with a 6-digit password (type "1"). */
    private static JsonObject permission(BackendStandIn server, StandInForm form) {
        StandInState.Room room = owned(server, form);
        if (room == null) {
            return BackendStandIn.refuse("只有房主可以设置");
        }
        if ("1".equals(form.get("type"))) {
            if (!form.get("password").matches("\\d{6}")) {
                return BackendStandIn.refuse("请输入6位数字密码");
            }
            room.password = form.get("password");
        } else {
            room.password = "";
        }
        return BackendStandIn.ok("设置成功");
    }

    /** H_PublicInfo: the owner makes a user in the room an admin (type "2") or no longer one (type "1"). */
    private static JsonObject manager(BackendStandIn server, StandInForm form) {
        StandInState.Room room = owned(server, form);
        String id = form.get("room_user_id");
        if (room == null) {
            return BackendStandIn.refuse("只有房主可以设置管理员");
        }
        if ("2".equals(form.get("type"))) {
            if (!room.online.contains(id) || id.equals(room.owner_id) || room.admins.contains(id)) {
                return BackendStandIn.refuse("该用户不能设为管理员");
            }
            room.admins.add(id);
        } else if (!room.admins.remove(id)) {
            return BackendStandIn.refuse("该用户不是管理员");
        }
        RoomPaths.announce(server, room);
        return BackendStandIn.ok("设置成功");
    }

    /** H_PublicInfo: type "1" the name (1-15 characters), "2" the notice, else the entry auto-reply (≤150, no emoji). */
    private static JsonObject editText(BackendStandIn server, StandInForm form) {
        StandInState.Room room = server.state().room(form.get("room_id"));
        if (room == null || !manages(room, form.get("user_id"))) {
            return BackendStandIn.refuse("您没有管理该聊天室的权限");
        }
        String text = form.get("ntest").trim();
        String type = form.get("type");
        int max = "1".equals(type) ? 15 : 150;
        if (text.isEmpty() || text.codePointCount(0, text.length()) > max || EMOJI.matcher(text).find()) {
            return BackendStandIn.refuse("内容不能为空、超过" + max + "字或含有表情");
        }
        if ("1".equals(type)) {
            room.name = text;
        } else if ("2".equals(type)) {
            room.announcement = text;
        } else {
            room.reply = text;
        }
        RoomPaths.announce(server, room);
        return BackendStandIn.ok("修改成功");
    }

    /** H_ResultInfo: the owner or an admin removes a user (not the owner, nor an admin unless the owner asks). */
    private static JsonObject kick(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.Room room = st.room(form.get("room_id"));
        StandInState.User u = st.user(form.get("member_id"));
        if (room == null || u == null || !outranks(room, form.get("user_id"), u.id)) {
            return BackendStandIn.refuse("您没有权限移出该用户");
        }
        if (!room.kicked.contains(u.id)) {
            room.kicked.add(u.id);
        }
        if (room.id.equals(u.in_room)) {
            st.leaveRoom(u);
        }
        RoomPaths.announce(server, room);
        return BackendStandIn.ok("已移出聊天室");
    }

    /** H_ResultInfo: type "0" mutes the user, "1" lets them speak again. */
    private static JsonObject mute(BackendStandIn server, StandInForm form) {
        StandInState.Room room = server.state().room(form.get("room_id"));
        String id = form.get("member_id");
        if (room == null || !outranks(room, form.get("user_id"), id)) {
            return BackendStandIn.refuse("您没有权限禁言该用户");
        }
        if ("0".equals(form.get("type"))) {
            if (!room.muted.contains(id)) {
                room.muted.add(id);
            }
        } else {
            room.muted.remove(id);
        }
        RoomPaths.announce(server, room);
        return BackendStandIn.ok("设置成功");
    }

    /** H_PublicInfo: the room shows its charm values (show_charm "1") or hides them and starts them anew. */
    private static JsonObject showCharm(BackendStandIn server, StandInForm form) {
        StandInState.Room room = server.state().room(form.get("room_id"));
        if (room == null || !manages(room, form.get("user_id"))) {
            return BackendStandIn.refuse("您没有管理该聊天室的权限");
        }
        room.show_charm = "1".equals(form.get("show_charm"));
        if (!room.show_charm) {
            room.charm.clear();
        }
        RoomPaths.announce(server, room);
        return BackendStandIn.ok("设置成功");
    }

    /** H_PublicInfo: one user's charm in the room starts again at 0. */
    private static JsonObject clearOneCharm(BackendStandIn server, StandInForm form) {
        StandInState.Room room = server.state().room(form.get("room_id"));
        if (room == null || !manages(room, form.get("user_id"))) {
            return BackendStandIn.refuse("您没有管理该聊天室的权限");
        }
        room.charm.remove(form.get("member_id"));
        RoomPaths.announce(server, room);
        return BackendStandIn.ok("魅力值已清空");
    }

    /** Gifts' effects on ("1") or off ("0") for the user; a noble title is needed. */
    private static JsonObject effects(BackendStandIn server, StandInForm form) {
        StandInState.User u = server.state().user(form.get("user_id"));
        if (u == null || u.noble.isEmpty()) {
            return BackendStandIn.refuse("该功能仅限男爵及以上爵位使用");
        }
        u.show_gift_effects = "0".equals(form.get("show_gift_effects")) ? "0" : "1";
        return BackendStandIn.ok("设置成功");
    }

    /** H_BlackroomUserInfo: the card of a user in the room, as the asking user sees it. */
    private static JsonObject userCard(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.Room room = st.room(form.get("room_id"));
        StandInState.User u = st.user(form.get("member_id"));
        if (room == null || u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        JsonObject r = new JsonObject();
        r.addProperty("user_id", u.id);
        r.addProperty("nickname", u.nickname);
        r.addProperty("head_pic", server.media(u.avatar));
        r.addProperty("sex", u.sex);
        r.addProperty("age", StandInShapes.age(u.birthday));
        r.addProperty("constellation", StandInShapes.constellation(u.birthday));
        r.addProperty("address", StandInShapes.str(u.city));
        r.addProperty("perfect_number", u.perfect_number);
        r.addProperty("is_anchor", u.id.equals(room.owner_id) ? "1" : "0");
        r.addProperty("is_follow", st.isFollowing(form.get("user_id"), u.id) ? "1" : "0");
        JsonObject anchor = new JsonObject();
        anchor.add("img_url", new JsonArray());
        anchor.addProperty("introduction", StandInShapes.str(u.signature));
        r.add("anchor_info", anchor);
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    private static StandInState.Room owned(BackendStandIn server, StandInForm form) {
        StandInState.Room room = server.state().room(form.get("room_id"));
        return room != null && room.owner_id.equals(form.get("user_id")) ? room : null;
    }

    private static boolean manages(StandInState.Room room, String userId) {
        return room.owner_id.equals(userId) || room.admins.contains(userId);
    }

    /** The owner acts on anyone else; an admin on users who are neither owner nor admin. */
    private static boolean outranks(StandInState.Room room, String userId, String memberId) {
        if (memberId.equals(userId) || memberId.equals(room.owner_id)) {
            return false;
        }
        return room.owner_id.equals(userId) || room.admins.contains(userId) && !room.admins.contains(memberId);
    }
}
