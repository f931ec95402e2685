/*
 * Part of the stand-in for the app's backend (see BackendStandIn): the room's face panel,
 * its expressions from the data's config.expressions, and the audition invites of an order room:
 * the host on the room's first seat picks a skill of the data's skill categories, and the
 * invite goes to the players who offer that skill (the data's goods on sale).
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class RoomChatPaths {

    private RoomChatPaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("chat/expression", RoomChatPaths::expressions);
        paths.put("train/audioPage", RoomChatPaths::auditionPage);
        paths.put("train/sendInvite", RoomChatPaths::invite);
    }

    /** H_ExpressionInfo: the expressions of the face panel. */
    private static JsonObject expressions(BackendStandIn server, StandInForm form) {
        JsonArray list = new JsonArray();
        for (StandInState.Expression e : server.state().config().expressions) {
            JsonObject o = new JsonObject();
            o.addProperty("id", e.id);
            o.addProperty("name", e.name);
            o.addProperty("icon", "");
            list.add(o);
        }
        JsonObject o = BackendStandIn.ok("");
        o.add("result", list);
        return o;
    }

    /**
     * H_AudioPageInfo: what an invite names, the category (cat_id, each with its skills) and the
     * skill (cat_id2, whose options come from the chosen category).
     */
    private static JsonObject auditionPage(BackendStandIn server, StandInForm form) {
        JsonArray cats = new JsonArray();
        for (StandInState.SkillCat c : server.state().skillCats()) {
            JsonObject cat = option(c);
            JsonArray skills = new JsonArray();
            for (StandInState.SkillCat s : c.children) {
                skills.add(option(s));
            }
            cat.add("goods_list", skills);
            cats.add(cat);
        }
        JsonArray rows = new JsonArray();
        rows.add(row("品类", "cat_id", cats));
        rows.add(row("技能", "cat_id2", new JsonArray()));
        JsonObject o = BackendStandIn.ok("");
        o.add("result", rows);
        return o;
    }

    private static JsonObject option(StandInState.SkillCat c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", c.name);
        return o;
    }

    private static JsonObject row(String name, String param, JsonArray data) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("param_id", param);
        o.add("data", data);
        return o;
    }

    /** H_PublicInfo: the host of an order room invites the players of the skill (cat_id2) to an audition. */
    private static JsonObject invite(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.Room room = st.room(form.get("room_id"));
        String me = form.get("user_id");
        if (room == null || !room.order || !me.equals(room.seats.get(0))) {
            return BackendStandIn.refuse("只有主持可以发送试音邀请");
        }
        StandInState.SkillCat skill = null;
        for (StandInState.SkillCat c : st.skillCats()) {
            if (c.id.equals(form.get("cat_id"))) {
                for (StandInState.SkillCat s : c.children) {
                    skill = s.id.equals(form.get("cat_id2")) ? s : skill;
                }
            }
        }
        if (skill == null) {
            return BackendStandIn.refuse("请选择技能");
        }
        StandInState.Invite invite = new StandInState.Invite();
        invite.from_id = me;
        invite.cat_id = skill.id;
        invite.remark = form.get("remark");
        for (StandInState.Goods g : st.goods()) {
            if (g.cat_id.equals(skill.id) && "1".equals(g.is_on_sale) && !g.seller_id.equals(me)) {
                invite.to.add(g.seller_id);
            }
        }
        if (invite.to.isEmpty()) {
            return BackendStandIn.refuse("暂无" + skill.name + "的主播");
        }
        room.invites.add(invite);
        return BackendStandIn.ok("邀请已发送");
    }
}
