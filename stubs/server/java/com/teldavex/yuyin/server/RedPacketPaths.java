/*
 * Part of the stand-in for the app's backend (see BackendStandIn): red packets in a room.
 * A user on a seat spends a kind's diamonds (config.red_packets) on a packet for the others on the
 * seats: it is split at random into one share each, at least a diamond, and the shares add up to
 * the packet. Each receiver opens their share once, and it comes to their diamonds. The room's topic
 * hears of a packet (its public screen shows it, H_AddChatUserLnfo's receive_info), and its seats
 * show each user's shares not opened yet (red_num, RoomPaths.roomState).
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class RedPacketPaths {

    private RedPacketPaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("redpacket/sendred", RedPacketPaths::send);
        paths.put("redpacket/openred", RedPacketPaths::open);
        paths.put("redpacket/redInfo", RedPacketPaths::info);
    }

    /** H_CalculateIndentPriceInfoChatRoomInfo.RedActivity of the join reply: the kinds on offer. */
    static JsonObject activity(BackendStandIn server) {
        JsonArray types = new JsonArray();
        for (StandInState.RedType t : server.state().config().red_packets) {
            JsonObject o = new JsonObject();
            o.addProperty("red_type_id", t.red_type_id);
            o.addProperty("money", String.valueOf(t.money));
            o.addProperty("unit", t.unit);
            o.addProperty("image", server.media(t.image));
            o.addProperty("msg", t.msg);
            types.add(o);
        }
        JsonObject r = new JsonObject();
        r.addProperty("is_show", types.size() > 0 ? "1" : "0");
        r.addProperty("image", types.size() > 0 ? types.get(0).getAsJsonObject().get("image").getAsString() : "");
        r.add("red_type_list", types);
        return r;
    }

    /** The user's shares in the room not opened yet. */
    static int unopened(StandInState st, StandInState.Room room, String userId) {
        int n = 0;
        for (StandInState.RedPacket p : st.redPackets) {
            for (StandInState.RedShare s : p.shares) {
                n += p.room_id.equals(room.id) && s.user_id.equals(userId) && s.opened == 0 ? 1 : 0;
            }
        }
        return n;
    }

    /** H_PublicInfo: a packet of the kind from a user on a seat to the others there; too few diamonds answer status "3". */
    private static JsonObject send(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        StandInState.Room room = st.room(form.get("room_id"));
        if (me == null || room == null || !room.seats.contains(me.id)) {
            return BackendStandIn.refuse("上麦后才能发红包");
        }
        StandInState.RedType type = null;
        for (StandInState.RedType t : st.config().red_packets) {
            if (t.red_type_id.equals(form.get("red_type_id"))) {
                type = t;
            }
        }
        if (type == null) {
            return BackendStandIn.refuse("选择红包数据异常");
        }
        List<String> to = new ArrayList<>();
        for (String id : room.seats) {
            if (!id.isEmpty() && !id.equals(me.id) && !to.contains(id)) {
                to.add(id);
            }
        }
        if (to.isEmpty()) {
            return BackendStandIn.refuse("麦上暂无其他用户");
        }
        if (me.diamonds < type.money) {
            JsonObject o = BackendStandIn.refuse("钻石不足");
            o.addProperty("status", "3");
            return o;
        }
        st.change(me, "diamond", -type.money, "redpacket", "发红包 " + type.msg);
        StandInState.RedPacket p = new StandInState.RedPacket();
        p.id = String.valueOf(st.redPackets.size() + 1);
        p.room_id = room.id;
        p.from_id = me.id;
        p.type = type;
        // one diamond each, the rest cut at random points
        int n = to.size();
        long[] cut = new long[n + 1];
        cut[n] = type.money - n;
        for (int i = 1; i < n; i++) {
            cut[i] = (long) (Math.random() * (cut[n] + 1));
        }
        Arrays.sort(cut, 1, n);
        for (int i = 0; i < n; i++) {
            StandInState.RedShare s = new StandInState.RedShare();
            s.id = p.id + "-" + (i + 1);
            s.user_id = to.get(i);
            s.money = 1 + cut[i + 1] - cut[i];
            p.shares.add(s);
        }
        st.redPackets.add(p);

        JsonObject info = new JsonObject();
        info.addProperty("user_id", me.id);
        info.addProperty("nickname", me.nickname);
        info.addProperty("head_pic", server.media(me.avatar));
        info.addProperty("icon", StandInShapes.levelImg(server, me.level));
        info.addProperty("red_id", p.id);
        info.addProperty("red_name", type.msg);
        info.addProperty("red_image", server.media(type.image));
        info.addProperty("red_type_id", type.red_type_id);
        info.addProperty("room_id", room.id);
        info.addProperty("svga_url", "");
        info.addProperty("svip_icon", "");
        JsonObject r = new JsonObject();
        r.add("receive_info", info);
        JsonObject o = BackendStandIn.ok("");
        o.addProperty("room_id", room.id);
        o.add("result", r);
        server.publish(st.config().mq.get("topic").getAsString() + "/room/" + room.id, o);
        RoomPaths.announce(server, room);
        return BackendStandIn.ok("发送成功");
    }

    /**
     * H_RedInfoXQ: the user's share of the packet (red_id "0": their first one not opened in the
     * room) to open (status "1"); a packet they have opened or have no share of answers its
     * details (status "3").
     */
    private static JsonObject info(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        String redId = form.get("red_id");
        for (StandInState.RedPacket p : st.redPackets) {
            StandInState.RedShare mine = share(p, me, null);
            if ("0".equals(redId) ? p.room_id.equals(form.get("room_id")) && mine != null && mine.opened == 0 : p.id.equals(redId)) {
                if (mine == null || mine.opened != 0) {
                    JsonObject o = details(server, p, me);
                    o.addProperty("status", "3");
                    return o;
                }
                StandInState.User from = st.user(p.from_id);
                JsonObject r = new JsonObject();
                r.addProperty("head_pic", server.media(from.avatar));
                r.addProperty("nickname", from.nickname);
                r.addProperty("red_id", p.id);
                r.addProperty("red_log_id", mine.id);
                r.addProperty("red_type_id", p.type.red_type_id);
                JsonObject o = BackendStandIn.ok("");
                o.add("result", r);
                return o;
            }
        }
        return BackendStandIn.refuse("暂无可领取的红包");
    }

    /** H_RedInfoXQ: the user opens their share (red_log_id) once; its diamonds are theirs; the details follow. */
    private static JsonObject open(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        for (StandInState.RedPacket p : st.redPackets) {
            StandInState.RedShare mine = share(p, me, form.get("red_log_id"));
            if (p.id.equals(form.get("red_id")) && mine != null) {
                if (mine.opened != 0) {
                    return BackendStandIn.refuse("红包已领取");
                }
                mine.opened = System.currentTimeMillis() / 1000;
                st.change(me, "diamond", mine.money, "redpacket", "领取 " + st.user(p.from_id).nickname + " 的红包");
                RoomPaths.announce(server, st.room(p.room_id));
                JsonObject o = details(server, p, me);
                o.addProperty("text", "领取成功");
                return o;
            }
        }
        return BackendStandIn.refuse("红包不存在");
    }

    /** The user's share of the packet (the one with the id, when given), or null. */
    private static StandInState.RedShare share(StandInState.RedPacket p, StandInState.User me, String id) {
        for (StandInState.RedShare s : p.shares) {
            if (me != null && s.user_id.equals(me.id) && (id == null || s.id.equals(id))) {
                return s;
            }
        }
        return null;
    }

    /** H_RedInfoXQ with its details: the sender, what the user got, and the shares opened so far, the largest marked. */
    private static JsonObject details(BackendStandIn server, StandInState.RedPacket p, StandInState.User me) {
        StandInState st = server.state();
        StandInState.User from = st.user(p.from_id);
        JsonObject red = new JsonObject();
        red.addProperty("nickname", from.nickname);
        red.addProperty("head_pic", server.media(from.avatar));
        red.addProperty("money", String.valueOf(p.type.money));
        red.addProperty("unit", p.type.unit);
        red.addProperty("red_num", String.valueOf(p.shares.size()));
        red.addProperty("red_type_id", p.type.red_type_id);
        StandInState.RedShare mine = share(p, me, null);
        JsonObject gift = new JsonObject();
        gift.addProperty("gift_image", server.media(p.type.image));
        gift.addProperty("gift_name", p.type.unit);
        gift.addProperty("money", String.valueOf(mine != null && mine.opened != 0 ? mine.money : 0));
        long max = 0;
        for (StandInState.RedShare s : p.shares) {
            max = Math.max(max, s.money);
        }
        JsonArray data = new JsonArray();
        for (StandInState.RedShare s : p.shares) {
            if (s.opened == 0) {
                continue;
            }
            StandInState.User u = st.user(s.user_id);
            JsonObject d = new JsonObject();
            d.addProperty("head_pic", server.media(u.avatar));
            d.addProperty("nickname", u.nickname);
            d.addProperty("icon", server.media(p.type.image));
            d.addProperty("money", String.valueOf(s.money));
            d.addProperty("gift_name", p.type.unit);
            d.addProperty("is_max", s.money == max ? "1" : "0");
            d.addProperty("receive_time", StandInShapes.time(s.opened));
            data.add(d);
        }
        JsonObject r = new JsonObject();
        r.addProperty("head_pic", server.media(from.avatar));
        r.addProperty("nickname", from.nickname);
        r.addProperty("red_id", p.id);
        r.addProperty("room_id", p.room_id);
        r.addProperty("red_type_id", p.type.red_type_id);
        r.add("red_info", red);
        r.add("gift_info", gift);
        r.add("data", data);
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }
}
