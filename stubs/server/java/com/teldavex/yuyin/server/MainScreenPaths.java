/*
 * Part of the stand-in for the app's backend (see BackendStandIn): the paths behind the first load
 * of the main screen's tabs — home tab header and room lists, the post feed, the message list,
 * the "me" tab's user info — the login notice the main screen sends, and following a user.
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MainScreenPaths {

    private MainScreenPaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("index/index", MainScreenPaths::homeHeader);
        paths.put("index/get_hot_room", MainScreenPaths::roomList);
        paths.put("record/index", MainScreenPaths::feed);
        paths.put("message/getMsgList", MainScreenPaths::messageList);
        paths.put("user/userInfo", MainScreenPaths::userInfo);
        paths.put("user/loginBarrage", MainScreenPaths::loginBarrage);
        paths.put("user/followCancel", MainScreenPaths::follow);
        paths.put("User/followCancel", MainScreenPaths::follow);
    }

    /** HSitleBean: home banner, room categories (the tabs), the top three of the wealth rank. */
    private static JsonObject homeHeader(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        JsonObject r = new JsonObject();
        JsonArray ads = new JsonArray();
        for (StandInState.Ad ad : st.ads()) {
            if ("home".equals(ad.position)) {
                JsonObject a = new JsonObject();
                a.addProperty("ad_code", server.media(ad.image));
                a.addProperty("ad_link", StandInShapes.str(ad.link));
                ads.add(a);
            }
        }
        r.add("ad_list", ads);
        r.addProperty("barrage_url", StandInShapes.str(st.config().pages.get("barrage_url")));
        JsonArray types = new JsonArray();
        for (StandInState.Category c : st.categories()) {
            JsonObject t = new JsonObject();
            t.addProperty("id", c.id);
            t.addProperty("name", c.name);
            types.add(t);
        }
        r.add("index_type", types);
        List<StandInState.User> rich = new ArrayList<>(st.users());
        Collections.sort(rich, new Comparator<StandInState.User>() {
            @Override
            public int compare(StandInState.User a, StandInState.User b) {
                return Long.compare(b.spent, a.spent);
            }
        });
        JsonArray top = new JsonArray();
        for (StandInState.User u : rich) {
            if (top.size() == 3 || u.spent <= 0) {
                break;
            }
            if ("1".equals(u.top_invisible)) {
                continue;
            }
            JsonObject t = new JsonObject();
            t.addProperty("head_pic", server.media(u.avatar));
            top.add(t);
        }
        r.add("top_user", top);
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    /**
     * HSChatList: the rooms of category type_id (the hot category: every room), the fullest first,
     * one page; and the room the asking user is in ("0" when none).
     */
    private static JsonObject roomList(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.Category cat = st.category(form.get("type_id"));
        if (cat == null) {
            return BackendStandIn.refuse("分类不存在");
        }
        List<StandInState.Room> rooms = new ArrayList<>();
        for (StandInState.Room room : st.rooms()) {
            if (cat.hot || cat.id.equals(room.category_id)) {
                rooms.add(room);
            }
        }
        Collections.sort(rooms, new Comparator<StandInState.Room>() {
            @Override
            public int compare(StandInState.Room a, StandInState.Room b) {
                return Integer.compare(b.online.size(), a.online.size());
            }
        });
        int size = st.config().page_size;
        int from = (StandInShapes.page(form) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < rooms.size() && i < from + size; i++) {
            StandInState.Room room = rooms.get(i);
            StandInState.User owner = st.user(room.owner_id);
            StandInState.Category rc = st.category(room.category_id);
            JsonObject h = new JsonObject();
            h.addProperty("room_id", room.id);
            h.addProperty("room_name", room.name);
            h.addProperty("room_pic", server.media(room.cover));
            h.addProperty("nickname", owner != null ? owner.nickname : "");
            h.addProperty("member_count", String.valueOf(room.online.size()));
            h.addProperty("type_name", rc != null ? rc.name : "");
            h.addProperty("type_color", rc != null ? StandInShapes.str(rc.color) : "");
            list.add(h);
        }
        StandInState.User me = st.user(form.get("user_id"));
        JsonObject r = new JsonObject();
        r.add("hot_room", list);
        r.addProperty("room_id", me != null && !me.in_room.isEmpty() ? me.in_room : "0");
        JsonObject meta = new JsonObject();
        meta.addProperty("perPage", size);
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        o.add("meta", meta);
        return o;
    }

    /**
     * H_DynamicInfo: the stored posts, one page. type "1" (hot): most liked and commented first;
     * type "0" (nearby): the posts that carry a place, nearest first to the given or last reported
     * location, with the distance.
     */
    private static JsonObject feed(BackendStandIn server, StandInForm form) {
        final StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        final boolean nearby = "0".equals(form.get("type"));
        Double lat = coordinate(form.get("latitude"));
        Double lng = coordinate(form.get("longitude"));
        if ((lat == null || lng == null) && me != null) {
            lat = me.latitude;
            lng = me.longitude;
        }
        final Double refLat = lat;
        final Double refLng = lng;
        List<StandInState.Post> posts = new ArrayList<>();
        for (StandInState.Post p : st.posts()) {
            if (!nearby || (p.latitude != null && p.longitude != null)) {
                posts.add(p);
            }
        }
        Collections.sort(posts, new Comparator<StandInState.Post>() {
            @Override
            public int compare(StandInState.Post a, StandInState.Post b) {
                if (nearby && refLat != null && refLng != null) {
                    return Double.compare(km(refLat, refLng, a), km(refLat, refLng, b));
                }
                if (!nearby) {
                    int heat = Integer.compare(b.likes.size() + b.comments.size(), a.likes.size() + a.comments.size());
                    if (heat != 0) {
                        return heat;
                    }
                }
                return Long.compare(b.time, a.time);
            }
        });
        int size = st.config().page_size;
        int from = (StandInShapes.page(form) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < posts.size() && i < from + size; i++) {
            StandInState.Post p = posts.get(i);
            String juli = "";
            if (nearby && refLat != null && refLng != null) {
                juli = String.format(java.util.Locale.ROOT, "%.1fkm", km(refLat, refLng, p));
            }
            list.add(post(server, p, me, juli));
        }
        JsonObject r = new JsonObject();
        r.addProperty("record_count", String.valueOf(size));
        r.add("record_list", list);
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    /** H_DynamicInfo.ResultBean.RecordListBean */
    static JsonObject post(BackendStandIn server, StandInState.Post p, StandInState.User me, String juli) {
        StandInState st = server.state();
        StandInState.User author = st.user(p.user_id);
        JsonObject o = new JsonObject();
        o.addProperty("record_id", p.id);
        o.addProperty("user_id", p.user_id);
        o.addProperty("nickname", author != null ? author.nickname : "");
        o.addProperty("head_pic", author != null ? server.media(author.avatar) : "");
        o.addProperty("sex", author != null ? author.sex : "0");
        o.addProperty("age", author != null ? StandInShapes.age(author.birthday) : "");
        o.addProperty("constellation", author != null ? StandInShapes.constellation(author.birthday) : "");
        o.addProperty("level", author != null ? StandInShapes.levelImg(server, author.level) : "");
        o.addProperty("crown_name", "");
        o.addProperty("official_icon", "");
        o.addProperty("nobility_img", "");
        o.addProperty("room_id", author != null && !author.in_room.isEmpty() ? author.in_room : "0");
        o.addProperty("juli", juli);
        o.addProperty("add_time", StandInShapes.time(p.time));
        o.addProperty("content", StandInShapes.str(p.content));
        JsonArray pics = new JsonArray();
        for (String pic : p.pics) {
            pics.add(server.media(pic));
        }
        o.add("pic_url", pics);
        o.addProperty("video_url", server.media(p.video_url));
        o.addProperty("video_image", server.media(p.video_image));
        o.addProperty("if_like", me != null && p.likes.contains(me.id) ? "1" : "0");
        JsonArray likes = new JsonArray();
        for (String id : p.likes) {
            StandInState.User u = st.user(id);
            JsonObject l = new JsonObject();
            l.addProperty("user_id", id);
            l.addProperty("nickname", u != null ? u.nickname : "");
            likes.add(l);
        }
        o.add("like_user", likes);
        JsonArray comments = new JsonArray();
        for (StandInState.Comment c : p.comments) {
            StandInState.User u = st.user(c.user_id);
            StandInState.User to = st.user(c.to_user_id);
            JsonObject cj = new JsonObject();
            cj.addProperty("id", c.id);
            cj.addProperty("user_id", c.user_id);
            cj.addProperty("nickname", u != null ? u.nickname : "");
            cj.addProperty("to_user_id", StandInShapes.str(c.to_user_id));
            cj.addProperty("reply_name", to != null ? to.nickname : "");
            cj.addProperty("content", StandInShapes.str(c.content));
            comments.add(cj);
        }
        o.add("record_comment", comments);
        o.addProperty("comment_count", String.valueOf(p.comments.size()));
        StandInState.Room room = st.room(StandInShapes.str(p.share_room_id));
        StandInState.Game game = null;
        for (StandInState.Game g : st.games()) {
            if (g.id.equals(p.share_game_id)) {
                game = g;
            }
        }
        if (room != null) {
            StandInState.Category rc = st.category(room.category_id);
            JsonObject share = new JsonObject();
            share.addProperty("type", "1");
            share.addProperty("room_id", room.id);
            share.addProperty("chat_name", room.name);
            share.addProperty("cat_name", rc != null ? rc.name : "");
            share.addProperty("image", server.media(room.cover));
            share.addProperty("member_count", String.valueOf(room.online.size()));
            share.addProperty("share_text", StandInShapes.str(p.share_text));
            o.add("share", share);
        } else if (game != null) {
            JsonObject share = new JsonObject();
            share.addProperty("type", "2");
            share.addProperty("room_id", "0");
            share.addProperty("image", server.media(game.image));
            share.addProperty("share_text", StandInShapes.str(p.share_text));
            o.add("share", share);
        }
        String title = (author != null ? author.nickname : "") + "的动态";
        o.addProperty("share_title", title);
        o.addProperty("share_content", StandInShapes.str(p.content));
        o.addProperty("share_image", !p.pics.isEmpty() ? server.media(p.pics.get(0))
                : author != null ? server.media(author.avatar) : "");
        String page = StandInShapes.str(st.config().pages.get("share_record"));
        o.addProperty("share_url", page.isEmpty() ? "" : page + "?record_id=" + p.id);
        return o;
    }

    private static Double coordinate(String s) {
        try {
            double d = Double.parseDouble(s);
            return d == 0 ? null : d;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km from the point to the post's place. */
    private static double km(double lat, double lng, StandInState.Post p) {
        double dLat = Math.toRadians(p.latitude - lat);
        double dLng = Math.toRadians(p.longitude - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(p.latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static final String[][] NOTICE_ROWS = {
            {"system", "-10", "官方通知", "sys_count"},
            {"order", "-11", "订单通知", "order_count"},
            {"trade", "-12", "交易记录", "record_count"}};

    /**
     * H_NewsListInfo (its message key is "msg"): a row per kind of notice for the user (the
     * official one always), then one row per user they exchanged private messages with, the
     * latest first, with the unread count.
     */
    private static JsonObject messageList(BackendStandIn server, StandInForm form) {
        final StandInState st = server.state();
        final StandInState.User me = st.user(form.get("user_id"));
        if (me == null) {
            JsonObject o = BackendStandIn.refuse("用户不存在");
            o.addProperty("msg", "用户不存在");
            return o;
        }
        JsonObject r = new JsonObject();
        JsonArray list = new JsonArray();
        int unread = 0;
        for (String[] row : NOTICE_ROWS) {
            StandInState.Notice latest = null;
            int count = 0;
            for (StandInState.Notice n : st.notices()) {
                if (row[0].equals(n.kind) && (StandInShapes.str(n.user_id).isEmpty() || n.user_id.equals(me.id))) {
                    count++;
                    if (latest == null || n.time > latest.time) {
                        latest = n;
                    }
                }
            }
            r.addProperty(row[3], String.valueOf(count));
            unread += count;
            if (latest == null && !"system".equals(row[0])) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", row[1]);
            item.addProperty("title", row[2]);
            item.addProperty("nickname", row[2]);
            item.addProperty("head_pic", server.media("img/notice/" + row[0] + ".png"));
            item.addProperty("seller_id", "");
            item.addProperty("perfect_number", "");
            item.addProperty("content", latest != null ? latest.title : "暂无通知");
            item.addProperty("created", latest != null ? StandInShapes.time(latest.time) : "");
            item.addProperty("add_time", latest != null ? StandInShapes.time(latest.time) : "");
            item.addProperty("msg_url", latest != null ? StandInShapes.str(latest.url) : "");
            item.addProperty("msg_num", String.valueOf(count));
            item.addProperty("is_stick", "0");
            item.addProperty("stick_time", "");
            list.add(item);
        }
        // the latest message of each conversation, newest conversation first
        final Map<String, StandInState.Message> last = new java.util.LinkedHashMap<>();
        Map<String, Integer> unreadFrom = new java.util.HashMap<>();
        for (StandInState.Message m : st.messages()) {
            String peer = me.id.equals(m.from_id) ? m.to_id : me.id.equals(m.to_id) ? m.from_id : null;
            if (peer == null || st.user(peer) == null || st.clearedFor(me.id, m)) {
                continue;
            }
            StandInState.Message prev = last.get(peer);
            if (prev == null || m.time >= prev.time) {
                last.put(peer, m);
            }
            if (me.id.equals(m.to_id) && !m.read) {
                Integer n = unreadFrom.get(peer);
                unreadFrom.put(peer, n == null ? 1 : n + 1);
            }
        }
        List<String> peers = new ArrayList<>(last.keySet());
        Collections.sort(peers, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                boolean sa = st.stuck().containsKey(me.id + ":" + a);
                if (sa != st.stuck().containsKey(me.id + ":" + b)) {
                    return sa ? -1 : 1;
                }
                return Long.compare(last.get(b).time, last.get(a).time);
            }
        });
        for (String peer : peers) {
            StandInState.User u = st.user(peer);
            StandInState.Message m = last.get(peer);
            Integer n = unreadFrom.get(peer);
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
            item.addProperty("msg_url", "");
            item.addProperty("msg_num", String.valueOf(n == null ? 0 : n));
            item.addProperty("is_stick", st.stuck().containsKey(me.id + ":" + peer) ? "1" : "0");
            item.addProperty("stick_time", "");
            list.add(item);
            unread += n == null ? 0 : n;
        }
        r.addProperty("isread", unread == 0 ? "1" : "0");
        r.add("list", list);
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("msg", "");
        o.add("result", r);
        return o;
    }

    /** H_PublicInfo: the main screen tells the server the user came online (for the danmaku). */
    private static JsonObject loginBarrage(BackendStandIn server, StandInForm form) {
        if (server.state().user(form.get("user_id")) == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        return BackendStandIn.ok("");
    }

    /** H_UserEntity: the stored user. */
    private static JsonObject userInfo(BackendStandIn server, StandInForm form) {
        StandInState.User u = server.state().user(form.get("user_id"));
        if (u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        JsonObject o = BackendStandIn.ok("");
        o.add("result", StandInShapes.user(server, u, false));
        return o;
    }

    /** H_PublicInfo: type "1" follows seller_id, "0" stops following. */
    private static JsonObject follow(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        StandInState.User other = st.user(form.get("seller_id"));
        if (me == null || other == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        if (me == other) {
            return BackendStandIn.refuse("不能关注自己");
        }
        if ("1".equals(form.get("type"))) {
            st.follow(me.id, other.id);
            return BackendStandIn.ok("关注成功");
        }
        st.unfollow(me.id, other.id);
        return BackendStandIn.ok("已取消关注");
    }
}
