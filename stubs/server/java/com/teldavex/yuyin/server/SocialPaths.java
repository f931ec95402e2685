/*
 * Part of the stand-in for the app's backend (see BackendStandIn): people. A user's page (opening
 * someone else's page records a visit), friends (users who follow each other), follows, fans, the
 * private chat's header and the messages it reports, greetings, recommended and nearby users,
 * friends in rooms, visitors and footprints.
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SocialPaths {

    private SocialPaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("record/homeIndex", SocialPaths::homeIndex);
        paths.put("goods/shareindex", SocialPaths::share);
        paths.put("user/friendList", SocialPaths::friends);
        paths.put("User/friendList", SocialPaths::friends);
        paths.put("user/followList", SocialPaths::follows);
        paths.put("user/fansList", SocialPaths::fans);
        paths.put("user/onlineList", SocialPaths::online);
        paths.put("message/singlechat", SocialPaths::chatHeader);
        paths.put("Message/sendMsg", SocialPaths::sendMsg);
        paths.put("message/greetMsg", SocialPaths::greetings);
        paths.put("Message/stickMsg", SocialPaths::stick);
        paths.put("Message/delMsg", SocialPaths::delete);
        paths.put("index/recommentUser", SocialPaths::recommended);
        paths.put("chat/friendplay", SocialPaths::friendsPlaying);
        paths.put("index/nearList", SocialPaths::nearby);
        paths.put("user/visitorList", SocialPaths::visitors);
        paths.put("user/browseList", SocialPaths::footprints);
    }

    /** A user row: the keys of ChatSInfo.Result, H_RelationInfo.Result and H_FriendListInfo.item. */
    static JsonObject row(BackendStandIn server, StandInState.User u, StandInState.User me) {
        StandInState st = server.state();
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("seller_id", u.id);
        o.addProperty("follow_id", u.id);
        o.addProperty("perfect_number", u.perfect_number);
        o.addProperty("nickname", u.nickname);
        o.addProperty("head_pic", server.media(u.avatar));
        o.addProperty("sex", u.sex);
        o.addProperty("province", StandInShapes.str(u.province));
        o.addProperty("city", StandInShapes.str(u.city));
        o.addProperty("friendship", StandInShapes.str(u.signature));
        o.addProperty("descr", StandInShapes.str(u.signature));
        o.addProperty("room_id", u.in_room.isEmpty() ? "0" : u.in_room);
        o.addProperty("online_status", u.in_room.isEmpty() ? "1" : "2");
        o.addProperty("Isfollow", me != null && st.isFollowing(me.id, u.id) ? "1" : "0");
        o.addProperty("user_type", "1");
        return o;
    }

    private static JsonObject rows(BackendStandIn server, StandInState.User me, List<StandInState.User> users) {
        JsonArray list = new JsonArray();
        for (StandInState.User u : users) {
            list.add(row(server, u, me));
        }
        JsonObject o = BackendStandIn.ok("");
        o.add("result", list);
        return o;
    }

    /** H_HomeindexInfo: the user see_id (u_id when the posts tab asks for a further page) as user_id sees them. */
    private static JsonObject homeIndex(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        StandInState.User u = st.user(form.has("see_id") ? form.get("see_id") : form.get("u_id"));
        if (me == null || u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        if (me != u && form.has("see_id")) {
            StandInState.Visit v = new StandInState.Visit();
            v.user_id = u.id;
            v.visitor_id = me.id;
            v.time = System.currentTimeMillis() / 1000;
            st.visits().add(v);
        }
        JsonObject info = new JsonObject();
        info.addProperty("user_id", u.id);
        info.addProperty("perfect_number", u.perfect_number);
        info.addProperty("nickname", u.nickname);
        info.addProperty("head_pic", server.media(u.avatar));
        info.addProperty("show_url", server.media(StandInShapes.str(u.cover)));
        info.addProperty("sex", u.sex);
        info.addProperty("age", StandInShapes.age(u.birthday));
        info.addProperty("birthday", StandInShapes.str(u.birthday));
        info.addProperty("constellation", StandInShapes.constellation(u.birthday));
        info.addProperty("friendship", StandInShapes.str(u.signature));
        info.addProperty("voice_url", StandInShapes.str(u.voice_url));
        info.addProperty("voice_time", StandInShapes.str(u.voice_time));
        info.addProperty("el_icon", StandInShapes.levelImg(server, u.level));
        info.addProperty("is_follow", st.isFollowing(me.id, u.id) ? "1" : "0");
        info.addProperty("user_follows", String.valueOf(st.fansCount(u.id)));
        info.addProperty("my_follow", String.valueOf(st.followCount(u.id)));
        info.addProperty("user_type", "1");
        info.add("tags", new JsonArray());
        JsonObject r = new JsonObject();
        r.add("user_info", info);
        StandInState.Room room = u.in_room.isEmpty() ? null : st.room(u.in_room);
        if (room != null) {
            JsonObject chat = new JsonObject();
            chat.addProperty("room_id", room.id);
            chat.addProperty("name", room.name);
            chat.addProperty("icon", server.media(room.cover));
            chat.addProperty("memberCount", String.valueOf(room.online.size()));
            chat.addProperty("type", room.category_id);
            r.add("chat_info", chat);
        }
        Map<String, Long> received = new LinkedHashMap<>();
        for (StandInState.GiftRecord g : st.giftRecords()) {
            if (g.to_id.equals(u.id) && st.gift(g.gift_id) != null) {
                Long n = received.get(g.gift_id);
                received.put(g.gift_id, (n == null ? 0 : n) + g.num);
            }
        }
        JsonArray gifts = new JsonArray();
        for (Map.Entry<String, Long> e : received.entrySet()) {
            StandInState.Gift g = st.gift(e.getKey());
            JsonObject gj = new JsonObject();
            gj.addProperty("gift_name", g.name);
            gj.addProperty("gift_image", server.media(g.image));
            gj.addProperty("num", String.valueOf(e.getValue()));
            gifts.add(gj);
        }
        r.add("gift_data", gifts);
        List<StandInState.Post> posts = new ArrayList<>();
        for (StandInState.Post p : st.posts()) {
            if (p.user_id.equals(u.id)) {
                posts.add(p);
            }
        }
        Collections.sort(posts, (a, b) -> Long.compare(b.time, a.time));
        int size = st.config().page_size;
        int from = (StandInShapes.page(form) - 1) * size;
        JsonArray records = new JsonArray();
        for (int i = from; i < posts.size() && i < from + size; i++) {
            records.add(MainScreenPaths.post(server, posts.get(i), me, ""));
        }
        JsonObject recordList = new JsonObject();
        recordList.addProperty("record_count", String.valueOf(size));
        recordList.add("record_list", records);
        r.add("record_list", recordList);
        JsonArray photos = new JsonArray();
        for (String p : u.photos) {
            photos.add(server.media(p));
        }
        r.add("user_photos", photos);
        JsonArray skills = new JsonArray();
        for (StandInState.Goods g : st.goods()) {
            if (g.seller_id.equals(u.id)) {
                JsonObject j = new JsonObject();
                j.addProperty("goods_id", g.id);
                j.addProperty("name", MarketPaths.cat(st, g.cat_id).name);
                j.addProperty("cat_img", server.media("img/skill/" + g.cat_id + ".png"));
                skills.add(j);
            }
        }
        r.add("service_list", skills);
        r.add("vehicle", new JsonArray());
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    /** H_ShareIndex: the card that shares seller_id's page. */
    private static JsonObject share(BackendStandIn server, StandInForm form) {
        StandInState.User u = server.state().user(form.get("seller_id"));
        if (u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        JsonObject r = new JsonObject();
        r.addProperty("title", u.nickname + "的主页");
        r.addProperty("content", StandInShapes.str(u.signature));
        r.addProperty("image", server.media(u.avatar));
        r.addProperty("url", StandInShapes.str(server.state().config().pages.get("seller_url")) + "?seller_id=" + u.id);
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    /** Those the user follows (out = true) or who follow the user. */
    private static List<StandInState.User> related(StandInState st, StandInState.User me, boolean out) {
        List<StandInState.User> list = new ArrayList<>();
        for (StandInState.Follow f : st.follows()) {
            StandInState.User u = st.user(out ? (f.user_id.equals(me.id) ? f.follow_id : null)
                    : (f.follow_id.equals(me.id) ? f.user_id : null));
            if (u != null) {
                list.add(u);
            }
        }
        return list;
    }

    /** ChatSInfoHY / H_FriendListInfo: users who follow the user back, under result.list. */
    private static JsonObject friends(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        if (me == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        JsonArray list = new JsonArray();
        for (StandInState.User u : related(st, me, true)) {
            if (st.isFollowing(u.id, me.id)) {
                list.add(row(server, u, me));
            }
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    /** ChatSInfo / H_RelationInfo: the users the user follows. */
    private static JsonObject follows(BackendStandIn server, StandInForm form) {
        StandInState.User me = server.state().user(form.get("user_id"));
        return me == null ? BackendStandIn.refuse("用户不存在") : rows(server, me, related(server.state(), me, true));
    }

    /** ChatSInfo / H_RelationInfo: the users who follow the user. */
    private static JsonObject fans(BackendStandIn server, StandInForm form) {
        StandInState.User me = server.state().user(form.get("user_id"));
        return me == null ? BackendStandIn.refuse("用户不存在") : rows(server, me, related(server.state(), me, false));
    }

    /** ChatSInfo: the users the user follows who are in a room now. */
    private static JsonObject online(BackendStandIn server, StandInForm form) {
        StandInState.User me = server.state().user(form.get("user_id"));
        if (me == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        List<StandInState.User> list = new ArrayList<>();
        for (StandInState.User u : related(server.state(), me, true)) {
            if (!u.in_room.isEmpty()) {
                list.add(u);
            }
        }
        return rows(server, me, list);
    }

    /**
     * H_ChatStateInfo: the chat's header for the peer perfect_number (the number the IM knows them
     * by): their name, whether the user follows them, the room they are in. Opening the chat reads
     * the peer's messages.
     */
    private static JsonObject chatHeader(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        StandInState.User u = byNumber(st, form.get("perfect_number"));
        if (me == null || u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        for (StandInState.Message m : st.messages()) {
            if (m.from_id.equals(u.id) && m.to_id.equals(me.id)) {
                m.read = true;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("user_id", u.id);
        r.addProperty("nickname", u.nickname);
        r.addProperty("head_pic", server.media(u.avatar));
        r.addProperty("myname", me.nickname);
        r.addProperty("if_follow", st.isFollowing(me.id, u.id) ? "1" : "0");
        r.addProperty("goods_num", "0");
        r.addProperty("user_type", "1");
        r.addProperty("send_status", "1");
        r.addProperty("send_text", "");
        StandInState.Room room = u.in_room.isEmpty() ? null : st.room(u.in_room);
        if (room != null) {
            JsonObject chat = new JsonObject();
            chat.addProperty("room_id", room.id);
            chat.addProperty("roomNum", room.id);
            chat.addProperty("room_name", room.name);
            chat.addProperty("head_pic", server.media(room.cover));
            r.add("chat_room", chat);
        }
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    /** H_PublicInfo: keeps a private message the user sent perfect_number; the message list shows it. */
    private static JsonObject sendMsg(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        StandInState.User u = byNumber(st, form.get("perfect_number"));
        if (me == null || u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        if (form.get("content").trim().isEmpty()) {
            return BackendStandIn.refuse("消息不能为空");
        }
        long id = 0;
        for (StandInState.Message m : st.messages()) {
            id = Math.max(id, StandInState.parseLong(m.id));
        }
        StandInState.Message m = new StandInState.Message();
        m.id = String.valueOf(id + 1);
        m.from_id = me.id;
        m.to_id = u.id;
        m.content = form.get("content");
        m.time = System.currentTimeMillis() / 1000;
        st.messages().add(m);
        return BackendStandIn.ok("发送成功");
    }

    /**
     * H_GreetListInfo: greetings, the conversations opened by users the user does not follow, as
     * rows of the message list (the latest message of each); stuck ones first.
     */
    private static JsonObject greetings(BackendStandIn server, StandInForm form) {
        final StandInState st = server.state();
        final StandInState.User me = st.user(form.get("user_id"));
        if (me == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        final Map<String, StandInState.Message> last = new LinkedHashMap<>();
        for (StandInState.Message m : st.messages()) {
            if (m.to_id.equals(me.id) && st.user(m.from_id) != null && !st.isFollowing(me.id, m.from_id)
                    && !st.clearedFor(me.id, m) && (last.get(m.from_id) == null || m.time >= last.get(m.from_id).time)) {
                last.put(m.from_id, m);
            }
        }
        List<String> peers = new ArrayList<>(last.keySet());
        Collections.sort(peers, (a, b) -> {
            Long sa = st.stuck().get(me.id + ":" + a);
            Long sb = st.stuck().get(me.id + ":" + b);
            if ((sa == null) != (sb == null)) {
                return sa == null ? 1 : -1;
            }
            return Long.compare(last.get(b).time, last.get(a).time);
        });
        JsonArray list = new JsonArray();
        for (String peer : peers) {
            StandInState.User u = st.user(peer);
            StandInState.Message m = last.get(peer);
            Long stuck = st.stuck().get(me.id + ":" + peer);
            JsonObject item = new JsonObject();
            item.addProperty("id", m.id);
            item.addProperty("title", "");
            item.addProperty("nickname", u.nickname);
            item.addProperty("head_pic", server.media(u.avatar));
            item.addProperty("seller_id", u.id);
            item.addProperty("perfect_number", u.perfect_number);
            item.addProperty("content", StandInShapes.str(m.content));
            item.addProperty("created", StandInShapes.time(m.time));
            item.addProperty("add_time", StandInShapes.time(m.time));
            item.addProperty("is_stick", stuck != null ? "1" : "0");
            item.addProperty("stick_time", stuck != null ? StandInShapes.time(stuck) : "");
            list.add(item);
        }
        JsonObject o = BackendStandIn.ok("");
        o.add("result", list);
        return o;
    }

    /** The other side of the user's conversation that holds message msg_id, or null. */
    private static String peerOf(StandInState st, StandInState.User me, String msgId) {
        for (StandInState.Message m : st.messages()) {
            if (m.id.equals(msgId) && (m.from_id.equals(me.id) || m.to_id.equals(me.id))) {
                return m.from_id.equals(me.id) ? m.to_id : m.from_id;
            }
        }
        return null;
    }

    /** H_PublicInfo: is_stick "1" sticks the conversation of msg_id on top of the user's lists, "0" unsticks it. */
    private static JsonObject stick(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        String peer = me == null ? null : peerOf(st, me, form.get("msg_id"));
        if (peer == null) {
            return BackendStandIn.refuse("消息不存在");
        }
        if ("1".equals(form.get("is_stick"))) {
            st.stuck().put(me.id + ":" + peer, System.currentTimeMillis() / 1000);
            return BackendStandIn.ok("置顶成功");
        }
        st.stuck().remove(me.id + ":" + peer);
        return BackendStandIn.ok("已取消置顶");
    }

    /** H_PublicInfo: deletes the user's conversation of msg_id up to its latest message; the peer keeps theirs. */
    private static JsonObject delete(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        String peer = me == null ? null : peerOf(st, me, form.get("msg_id"));
        if (peer == null) {
            return BackendStandIn.refuse("消息不存在");
        }
        long upTo = 0;
        for (StandInState.Message m : st.messages()) {
            if ((m.from_id.equals(me.id) && m.to_id.equals(peer)) || (m.from_id.equals(peer) && m.to_id.equals(me.id))) {
                upTo = Math.max(upTo, StandInState.parseLong(m.id));
            }
        }
        st.cleared().put(me.id + ":" + peer, upTo);
        st.stuck().remove(me.id + ":" + peer);
        return BackendStandIn.ok("删除成功");
    }

    /**
     * H_RecommentUserInfo: the other users, those not followed yet first, each with status "0" not
     * followed, "1" followed, "2" following each other; and the invitation to share.
     */
    private static JsonObject recommended(BackendStandIn server, StandInForm form) {
        final StandInState st = server.state();
        final StandInState.User me = st.user(form.get("user_id"));
        if (me == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        List<StandInState.User> users = new ArrayList<>();
        for (StandInState.User u : st.users()) {
            if (u != me) {
                users.add(u);
            }
        }
        Collections.sort(users, (a, b) -> Boolean.compare(st.isFollowing(me.id, a.id), st.isFollowing(me.id, b.id)));
        JsonArray list = new JsonArray();
        for (StandInState.User u : users) {
            JsonObject item = new JsonObject();
            item.addProperty("user_id", u.id);
            item.addProperty("nickname", u.nickname);
            item.addProperty("head_pic", server.media(u.avatar));
            item.addProperty("perfect_number", u.perfect_number);
            item.addProperty("status", !st.isFollowing(me.id, u.id) ? "0" : st.isFollowing(u.id, me.id) ? "2" : "1");
            list.add(item);
        }
        JsonObject share = new JsonObject();
        share.addProperty("title", me.nickname + "邀请你来" + StandInShapes.str(st.config().app_name));
        share.addProperty("content", "一起来聊天吧");
        share.addProperty("url", StandInShapes.str(st.config().download_url));
        share.addProperty("image", server.media(me.avatar));
        JsonObject r = new JsonObject();
        r.add("list", list);
        r.add("share_info", share);
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    /** H_Friendplay: the users the user follows who are in a room now, with the room. */
    private static JsonObject friendsPlaying(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        if (me == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        JsonArray list = new JsonArray();
        for (StandInState.User u : related(st, me, true)) {
            StandInState.Room room = u.in_room.isEmpty() ? null : st.room(u.in_room);
            if (room != null) {
                StandInState.Category c = st.category(room.category_id);
                JsonObject item = new JsonObject();
                item.addProperty("nickname", u.nickname);
                item.addProperty("head_pic", server.media(u.avatar));
                item.addProperty("room_id", room.id);
                item.addProperty("room_img", server.media(room.cover));
                item.addProperty("type", c != null ? c.name : "");
                item.addProperty("color", c != null ? StandInShapes.str(c.color) : "");
                list.add(item);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("count", String.valueOf(list.size()));
        r.add("list", list);
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    /**
     * H_NearLis: users with a known place who don't hide, of the sex asked ("0" any), nearest first
     * to the given or last reported place; is_hide keeps the user out of everyone else's list.
     */
    private static JsonObject nearby(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        if (me == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        me.hidden = "1".equals(form.get("is_hide"));
        double lat = number(form.get("latitude"), me.latitude);
        double lng = number(form.get("longitude"), me.longitude);
        String sex = form.get("sex");
        List<StandInState.User> users = new ArrayList<>();
        for (StandInState.User u : st.users()) {
            if (u != me && !u.hidden && u.latitude != null && u.longitude != null
                    && (sex.isEmpty() || "0".equals(sex) || sex.equals(u.sex))) {
                users.add(u);
            }
        }
        Collections.sort(users, (a, b) -> Double.compare(km(lat, lng, a), km(lat, lng, b)));
        int size = st.config().page_size;
        int from = (StandInShapes.page(form) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < users.size() && i < from + size; i++) {
            StandInState.User u = users.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("user_id", u.id);
            item.addProperty("nickname", u.nickname);
            item.addProperty("head_pic", server.media(u.avatar));
            item.addProperty("sex", u.sex);
            item.addProperty("city", StandInShapes.str(u.city));
            item.addProperty("constellation", StandInShapes.constellation(u.birthday));
            item.addProperty("crown_name", "");
            item.addProperty("distance", String.format(java.util.Locale.ROOT, "%.1fkm", km(lat, lng, u)));
            list.add(item);
        }
        JsonObject r = new JsonObject();
        r.addProperty("is_hide", me.hidden ? "1" : "0");
        r.add("list", list);
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    private static double number(String s, Double fallback) {
        try {
            double d = Double.parseDouble(s);
            if (d != 0) {
                return d;
            }
        } catch (NumberFormatException e) {
            // the stored place below
        }
        return fallback != null ? fallback : 0;
    }

    private static double km(double lat, double lng, StandInState.User u) {
        double dLat = Math.toRadians(u.latitude - lat);
        double dLng = Math.toRadians(u.longitude - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(u.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The latest visit of each other user: who opened the user's page (in = true) or whose page the user opened. */
    private static List<StandInState.Visit> visits(StandInState st, StandInState.User me, boolean in) {
        Map<String, StandInState.Visit> latest = new LinkedHashMap<>();
        for (StandInState.Visit v : st.visits()) {
            String other = in ? (v.user_id.equals(me.id) ? v.visitor_id : null) : (v.visitor_id.equals(me.id) ? v.user_id : null);
            if (other != null && st.user(other) != null && (latest.get(other) == null || v.time >= latest.get(other).time)) {
                latest.put(other, v);
            }
        }
        List<StandInState.Visit> list = new ArrayList<>(latest.values());
        Collections.sort(list, (a, b) -> Long.compare(b.time, a.time));
        return list;
    }

    /** H_RelationInfo: the users who opened the user's page, the latest first, with when. */
    private static JsonObject visitors(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        if (me == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        JsonArray list = new JsonArray();
        for (StandInState.Visit v : visits(st, me, true)) {
            JsonObject item = row(server, st.user(v.visitor_id), me);
            item.addProperty("visit_time", StandInShapes.time(v.time));
            list.add(item);
        }
        JsonObject o = BackendStandIn.ok("");
        o.add("result", list);
        return o;
    }

    /** H_TraceBean: the pages the user opened, the latest first, one page. */
    private static JsonObject footprints(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        if (me == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        List<StandInState.Visit> visits = visits(st, me, false);
        int size = st.config().page_size;
        int from = (StandInShapes.page(form) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < visits.size() && i < from + size; i++) {
            StandInState.User u = st.user(visits.get(i).user_id);
            JsonObject item = new JsonObject();
            item.addProperty("collect_id", u.id);
            item.addProperty("nickname", u.nickname);
            item.addProperty("head_pic", server.media(u.avatar));
            item.addProperty("el_icon", StandInShapes.levelImg(server, u.level));
            item.addProperty("add_time", StandInShapes.time(visits.get(i).time));
            for (String none : new String[]{"icon", "crown_name", "svip_icon", "official_icon"}) {
                item.addProperty(none, "");
            }
            list.add(item);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("perPage", size);
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("text", "");
        o.add("meta", meta);
        o.add("result", list);
        return o;
    }

    static StandInState.User byNumber(StandInState st, String number) {
        for (StandInState.User u : st.users()) {
            if (u.perfect_number.equals(number)) {
                return u;
            }
        }
        return null;
    }
}
