/*
 * Part of the stand-in for the app's backend (see BackendStandIn): the paths of the profile and
 * settings — a user's page and a skill's page, the voice intro, privacy and
 * privileges, login and pay passwords, phone and WeChat binding, real-name verification, guilds,
 * the blacklist, feedback.
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

final class SettingsPaths {

    private SettingsPaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("user/uploadVoice", SettingsPaths::uploadVoice);
        paths.put("user/socialStatus", SettingsPaths::socialStatus);
        paths.put("user/setSocial", SettingsPaths::setSocial);
        paths.put("user/invisibleSite", SettingsPaths::invisible);
        paths.put("user/updatePass", SettingsPaths::updatePass);
        paths.put("user/updateFirstPayPass", SettingsPaths::checkPayPass);
        paths.put("user/updateTwoPayPass", SettingsPaths::setPayPass);
        paths.put("user/setNewPayPass", SettingsPaths::resetPayPass);
        paths.put("user/accountBind", SettingsPaths::accountBind);
        paths.put("user/bindMobile", SettingsPaths::bindMobile);
        paths.put("user/bindWchat", SettingsPaths::bindWechat);
        paths.put("user/unBindWchat", SettingsPaths::unbindWechat);
        paths.put("ocr/token", SettingsPaths::ocrToken);
        paths.put("ocr/check_status", SettingsPaths::ocrStatus);
        paths.put("user/myGuild", SettingsPaths::myGuild);
        paths.put("user/searchGuild", SettingsPaths::searchGuild);
        paths.put("user/joinGuild", SettingsPaths::joinGuild);
        paths.put("message/blackList", SettingsPaths::blackList);
        paths.put("message/addBlack", SettingsPaths::addBlack);
        paths.put("message/delBlack", SettingsPaths::delBlack);
        paths.put("message/feedback", SettingsPaths::feedback);
    }

    private static StandInState.User me(BackendStandIn server, StandInForm form) {
        return server.state().user(form.get("user_id"));
    }

    private static JsonObject result(String text, JsonObject result) {
        JsonObject o = BackendStandIn.ok(text);
        o.add("result", result);
        return o;
    }

    /** H_UrlInfo: keeps the recorded file; the profile takes its path with user/editUserProfile. */
    private static JsonObject uploadVoice(BackendStandIn server, StandInForm form) {
        if (me(server, form) == null || form.files().isEmpty()) {
            return BackendStandIn.refuse("请上传语音");
        }
        StandInForm.FilePart f = form.files().get(0);
        String path = server.state().addUpload(f.fileName, f.contentType, f.bytes);
        JsonObject r = new JsonObject();
        r.addProperty("path", path);
        r.addProperty("url", server.media(path));
        return result("上传成功", r);
    }

    /** H_SocialStatusInfo: whether the user hides their friends, follows and fans. */
    private static JsonObject socialStatus(BackendStandIn server, StandInForm form) {
        StandInState.User u = me(server, form);
        if (u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        JsonObject r = new JsonObject();
        r.addProperty("social_status", "1".equals(u.social_status) ? "1" : "0");
        return result("", r);
    }

    private static JsonObject setSocial(BackendStandIn server, StandInForm form) {
        StandInState.User u = me(server, form);
        String s = form.get("social_status");
        if (u == null || !("0".equals(s) || "1".equals(s))) {
            return BackendStandIn.refuse("设置失败");
        }
        u.social_status = s;
        return BackendStandIn.ok("设置成功");
    }

    /** H_PrivilegeBean: type room (invisible entering rooms) or top (off the ranks), state 1/0. */
    private static JsonObject invisible(BackendStandIn server, StandInForm form) {
        StandInState.User u = me(server, form);
        String s = form.get("state");
        if (u == null || !("0".equals(s) || "1".equals(s))) {
            return BackendStandIn.refuse("设置失败");
        }
        if ("room".equals(form.get("type"))) {
            u.room_invisible = s;
        } else if ("top".equals(form.get("type"))) {
            u.top_invisible = s;
        } else {
            return BackendStandIn.refuse("设置失败");
        }
        return BackendStandIn.ok("设置成功");
    }

    /** H_ResultInfo: the old login password must match; the new one logs in from now on. */
    private static JsonObject updatePass(BackendStandIn server, StandInForm form) {
        StandInState.User u = me(server, form);
        if (u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        if (!form.get("old_password").equals(u.password)) {
            return BackendStandIn.refuse("原密码错误");
        }
        String p = form.get("new_password");
        if (p.length() < 6 || !p.equals(form.get("confirm_password"))) {
            return BackendStandIn.refuse("两次输入的密码不正确");
        }
        u.password = p;
        JsonObject r = new JsonObject();
        r.addProperty("new_password", p);
        return result("密码修改成功", r);
    }

    private static boolean hasPayPassword(StandInState.User u) {
        return u.pay_password != null && !u.pay_password.isEmpty();
    }

    /** H_AlterPasswordOne: checks the old pay password; the next updateTwoPayPass may then set it. */
    private static JsonObject checkPayPass(BackendStandIn server, StandInForm form) {
        StandInState.User u = me(server, form);
        if (u == null || !hasPayPassword(u) || !u.pay_password.equals(form.get("old_password"))) {
            return BackendStandIn.refuse("支付密码错误");
        }
        server.state().payChecked.add(u.id);
        return BackendStandIn.ok("验证成功");
    }

    /** H_AlterPasswordTwo: sets the pay password when none is set, or after the old one was given. */
    private static JsonObject setPayPass(BackendStandIn server, StandInForm form) {
        StandInState.User u = me(server, form);
        if (u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        if (hasPayPassword(u) && !server.state().payChecked.remove(u.id)) {
            return BackendStandIn.refuse("请先验证原支付密码");
        }
        String p = form.get("new_password");
        if (p.isEmpty() || !p.equals(form.get("confirm_password"))) {
            return BackendStandIn.refuse("两次输入的密码不正确");
        }
        u.pay_password = p;
        return BackendStandIn.ok("支付密码设置成功");
    }

    /** H_PublicInfo: a new pay password with the code sent to the user's own phone. */
    private static JsonObject resetPayPass(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User u = me(server, form);
        String phone = form.get("mobile");
        if (u == null || !phone.equals(u.phone) || !st.codeMatches(phone, form.get("code").trim())) {
            return BackendStandIn.refuse("验证码错误");
        }
        if (form.get("new_password").isEmpty()) {
            return BackendStandIn.refuse("请输入支付密码");
        }
        st.useSmsCode(phone);
        u.pay_password = form.get("new_password");
        return BackendStandIn.ok("支付密码设置成功");
    }

    /** H_AccountBindInfo: the bound phone and whether WeChat is bound. */
    private static JsonObject accountBind(BackendStandIn server, StandInForm form) {
        StandInState.User u = me(server, form);
        if (u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        JsonObject r = new JsonObject();
        r.addProperty("mobile", StandInShapes.str(u.phone));
        r.addProperty("is_wxbind", u.openids.containsKey("weixin") ? "1" : "0");
        r.addProperty("is_qqbind", "0");
        return result("", r);
    }

    /** H_PublicInfo: binds the phone the code was sent to, unless another user has it. */
    private static JsonObject bindMobile(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User u = me(server, form);
        String phone = form.get("mobile").trim();
        if (u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        StandInState.User holder = st.userByPhone(phone);
        if (holder != null && holder != u) {
            return BackendStandIn.refuse("该手机号已绑定其他账号");
        }
        if (!st.codeMatches(phone, form.get("code").trim())) {
            return BackendStandIn.refuse("验证码错误");
        }
        st.useSmsCode(phone);
        u.phone = phone;
        return BackendStandIn.ok("绑定成功");
    }

    /** H_PublicInfo: binds the WeChat account the sign-in service answered with (data, its export). */
    private static JsonObject bindWechat(BackendStandIn server, StandInForm form) {
        StandInState.User u = me(server, form);
        String openid;
        try {
            openid = JsonParser.parseString(form.get("data")).getAsJsonObject().get("openid").getAsString();
        } catch (RuntimeException e) {
            return BackendStandIn.refuse("绑定失败");
        }
        if (u == null || !"weixin".equals(form.get("type"))) {
            return BackendStandIn.refuse("绑定失败");
        }
        StandInState.User holder = server.state().userByOpenid("weixin", openid);
        if (holder != null && holder != u) {
            return BackendStandIn.refuse("该微信已绑定其他账号");
        }
        u.openids.put("weixin", openid);
        return BackendStandIn.ok("绑定成功");
    }

    private static JsonObject unbindWechat(BackendStandIn server, StandInForm form) {
        StandInState.User u = me(server, form);
        if (u == null || u.openids.remove(form.get("type")) == null) {
            return BackendStandIn.refuse("未绑定微信");
        }
        return BackendStandIn.ok("解绑成功");
    }

    private static JsonObject identity(StandInState.User u, String code) {
        JsonObject user = new JsonObject();
        user.addProperty("status", "2");
        user.addProperty("realname", StandInShapes.str(u.realname));
        user.addProperty("card_id", StandInShapes.str(u.card_id));
        user.addProperty("msg", "");
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.add("user", user);
        return r;
    }

    /** H_SMTokenInfo: a verified user gets code 1 and the identity; others a token for the service. */
    private static JsonObject ocrToken(BackendStandIn server, StandInForm form) {
        StandInState.User u = me(server, form);
        if (u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        if (u.verified) {
            return result("", identity(u, "1"));
        }
        String token = "rp-" + BackendStandIn.md5("rp:" + u.id + ":" + System.nanoTime());
        server.state().ocrTokens.put(u.id, token);
        JsonObject r = new JsonObject();
        r.addProperty("code", "0");
        r.addProperty("token", token);
        r.addProperty("ticket_id", token);
        return result("", r);
    }

    /**
     * H_SMTokenInfo: the user is verified only with the ticket of a token issued to them, as the person
     * the verification service found; the identity it reports is stored on the user.
     */
    private static JsonObject ocrStatus(BackendStandIn server, StandInForm form) {
        StandInState.User u = me(server, form);
        if (u == null || !form.get("ticket_id").equals(server.state().ocrTokens.remove(u.id)) || u.identity == null) {
            return BackendStandIn.refuse("认证未通过");
        }
        u.verified = true;
        u.realname = u.identity.realname;
        u.card_id = u.identity.card_id;
        return result("认证成功", identity(u, "1"));
    }

    /** status as the guild list shows it: 1 member, 0 applied, 2 neither. */
    private static JsonObject guild(StandInState.Guild g, String userId, BackendStandIn server) {
        JsonObject j = new JsonObject();
        j.addProperty("guild_id", g.id);
        j.addProperty("guild_name", g.name);
        j.addProperty("thumb", server.media(g.image));
        j.addProperty("status", g.members.contains(userId) ? 1 : g.applicants.contains(userId) ? 0 : 2);
        return j;
    }

    private static JsonObject guildOf(BackendStandIn server, String userId) {
        for (StandInState.Guild g : server.state().guilds) {
            if (g.members.contains(userId) || g.applicants.contains(userId)) {
                return guild(g, userId, server);
            }
        }
        return null;
    }

    /** H_GuildResultBean: the guild member_id (or the user) is in or applied to, as the user stands to it; {} when none. */
    private static JsonObject myGuild(BackendStandIn server, StandInForm form) {
        String who = "0".equals(form.get("member_id")) ? form.get("user_id") : form.get("member_id");
        JsonObject g = null;
        for (StandInState.Guild guild : server.state().guilds) {
            if (guild.members.contains(who) || guild.applicants.contains(who)) {
                g = guild(guild, form.get("user_id"), server);
            }
        }
        JsonObject o = BackendStandIn.ok("");
        o.addProperty("status", 1);
        o.add("result", g != null ? g : new JsonObject());
        return o;
    }

    /** H_GuildListBean: guilds whose id is the text searched, or whose name contains it. */
    private static JsonObject searchGuild(BackendStandIn server, StandInForm form) {
        String q = form.get("guild_id").trim();
        JsonArray list = new JsonArray();
        for (StandInState.Guild g : server.state().guilds) {
            if (!q.isEmpty() && (g.id.equals(q) || g.name.contains(q))) {
                list.add(guild(g, form.get("user_id"), server));
            }
        }
        JsonObject o = BackendStandIn.ok("");
        o.addProperty("status", 1);
        o.add("result", list);
        return o;
    }

    /** H_GuildAddBean: an application to join; one guild per user. */
    private static JsonObject joinGuild(BackendStandIn server, StandInForm form) {
        JsonObject o;
        StandInState.Guild target = null;
        for (StandInState.Guild g : server.state().guilds) {
            if (g.id.equals(form.get("guild_id"))) {
                target = g;
            }
        }
        if (me(server, form) == null || target == null) {
            o = BackendStandIn.refuse("公会不存在");
        } else if (guildOf(server, form.get("user_id")) != null) {
            o = BackendStandIn.refuse("你已加入或申请了公会");
        } else {
            target.applicants.add(form.get("user_id"));
            o = BackendStandIn.ok("申请已提交");
        }
        o.addProperty("status", o.get("status").getAsInt());
        return o;
    }

    /** H_BlackListEntity: the users user_id blocked, one page. */
    private static JsonObject blackList(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        int size = st.config().page_size;
        int from = (StandInShapes.page(form) - 1) * size;
        JsonArray list = new JsonArray();
        int n = 0;
        for (StandInState.Block b : st.blocks) {
            StandInState.User other = st.user(b.black_id);
            if (b.user_id.equals(form.get("user_id")) && other != null && n++ >= from && list.size() < size) {
                JsonObject j = new JsonObject();
                j.addProperty("user_id", other.id);
                j.addProperty("nickname", other.nickname);
                j.addProperty("head_pic", server.media(other.avatar));
                list.add(j);
            }
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        r.addProperty("page_count", String.valueOf(size));
        r.addProperty("lastSequence", String.valueOf(from + list.size()));
        return result("", r);
    }

    /** H_SubmitOrderInfo: user_id blocks member_id. */
    private static JsonObject addBlack(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        String other = form.get("member_id");
        if (me(server, form) == null || st.user(other) == null || other.equals(form.get("user_id"))) {
            return BackendStandIn.refuse("操作失败");
        }
        for (StandInState.Block b : st.blocks) {
            if (b.user_id.equals(form.get("user_id")) && b.black_id.equals(other)) {
                return BackendStandIn.refuse("已在黑名单中");
            }
        }
        StandInState.Block b = new StandInState.Block();
        b.user_id = form.get("user_id");
        b.black_id = other;
        st.blocks.add(b);
        return BackendStandIn.ok("已加入黑名单");
    }

    private static JsonObject delBlack(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        for (StandInState.Block b : st.blocks) {
            if (b.user_id.equals(form.get("user_id")) && b.black_id.equals(form.get("member_id"))) {
                st.blocks.remove(b);
                return BackendStandIn.ok("已移出黑名单");
            }
        }
        return BackendStandIn.refuse("不在黑名单中");
    }

    /** H_EmptyBean (numeric status): keeps the text. */
    private static JsonObject feedback(BackendStandIn server, StandInForm form) {
        JsonObject o;
        if (me(server, form) == null || form.get("content").trim().isEmpty()) {
            o = BackendStandIn.refuse("请输入您遇到的问题~");
        } else {
            server.state().feedbacks.add(new String[]{form.get("user_id"), form.get("content")});
            o = BackendStandIn.ok("反馈成功");
        }
        o.addProperty("status", o.get("status").getAsInt());
        return o;
    }
}
