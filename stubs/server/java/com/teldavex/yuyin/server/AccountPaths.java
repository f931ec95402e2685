/*
 * Part of the stand-in for the app's backend (see BackendStandIn): the paths of the start and
 * account jobs — splash ad, app configuration, password login, SMS code, registration, password
 * reset, profile edits and image upload, the location report, one-key, QQ/WeChat and SMS-code login.
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AccountPaths {

    private AccountPaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("index/get_app_index", AccountPaths::appIndex);
        paths.put("index/appVersion", AccountPaths::appVersion);
        paths.put("user/login", AccountPaths::login);
        paths.put("User/sendRegCode", AccountPaths::sendCode);
        paths.put("User/reg", AccountPaths::register);
        paths.put("user/checkRegCode", AccountPaths::checkCode);
        paths.put("User/forgetPassword", AccountPaths::resetPassword);
        paths.put("user/editUserProfile", AccountPaths::editProfile);
        paths.put("user/uploadImage", AccountPaths::uploadImage);
        paths.put("user/ipInfo", AccountPaths::location);
        paths.put("user/otherlogin", AccountPaths::otherLogin);
        paths.put("user/thirdLogin", AccountPaths::thirdLogin);
        paths.put("User/appLogin", AccountPaths::bindPhone);
        paths.put("user/loginCode", AccountPaths::codeLogin);
    }

    /** What the number-auth stand-in's token carries before the number it names. */
    private static final String NUMBER_TOKEN = "numauth:";

    /** Counts a login and answers the user (H_LoginInfo); the first login is marked is_first. */
    private static JsonObject signedIn(BackendStandIn server, StandInState.User u, String text) {
        u.logins++;
        server.state().sessionCode(u);
        JsonObject o = BackendStandIn.ok(text);
        o.add("result", StandInShapes.user(server, u, u.logins == 1));
        return o;
    }

    /**
     * H_LoginInfo. type "mobile": data is the number-auth token, traded for its number; the user of
     * that number is found or made. type "qq"/"weixin": data is the platform's user info; a known
     * openid logs in, an unknown one is kept and answered status "3" with the bind_id to bind.
     */
    private static JsonObject otherLogin(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        String type = form.get("type");
        String data = form.get("data");
        if ("mobile".equals(type)) {
            if (!data.startsWith(NUMBER_TOKEN)) {
                return BackendStandIn.refuse("一键登录失败");
            }
            String phone = data.substring(NUMBER_TOKEN.length());
            StandInState.User u = st.userByPhone(phone);
            return signedIn(server, u != null ? u : st.addUser(phone, null), "登录成功");
        }
        JsonObject info;
        try {
            info = new JsonParser().parse(data).getAsJsonObject();
        } catch (RuntimeException e) {
            return BackendStandIn.refuse("授权失败");
        }
        String openid = text(info, "openid");
        if (!("qq".equals(type) || "weixin".equals(type)) || openid.isEmpty()) {
            return BackendStandIn.refuse("授权失败");
        }
        StandInState.User u = st.userByOpenid(type, openid);
        if (u != null) {
            return signedIn(server, u, "登录成功");
        }
        String avatar = info.has("figureurl") ? text(info, "figureurl") : text(info, "icon");
        String bindId = st.addThirdSignIn(new StandInState.ThirdSignIn(type, openid, text(info, "nickname"), avatar));
        JsonObject o = new JsonObject();
        o.addProperty("status", "3");
        o.addProperty("text", "请绑定手机号");
        JsonObject result = new JsonObject();
        result.addProperty("bind_id", bindId);
        o.add("result", result);
        return o;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A user of the waiting sign-in, with its nickname and picture. */
    private static StandInState.User thirdUser(StandInState st, StandInState.ThirdSignIn t, String phone, String password) {
        StandInState.User u = st.addUser(phone, password);
        if (!t.nickname.isEmpty()) {
            u.nickname = t.nickname;
        }
        u.avatar = t.avatar;
        u.openids.put(t.type, t.openid);
        return u;
    }

    /** H_LoginInfo: "bind later" — the waiting sign-in becomes a user without a phone, logged in. */
    private static JsonObject thirdLogin(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.ThirdSignIn t = st.takeThirdSignIn(form.get("bind_id"));
        if (t == null) {
            return BackendStandIn.refuse("授权已失效，请重新登录");
        }
        return signedIn(server, thirdUser(st, t, "", null), "登录成功");
    }

    /**
     * H_LoginInfo: binds a new phone, proven by its code, to the waiting sign-in and logs in; the
     * phone must not be registered (its code is sent with is_check "1").
     */
    private static JsonObject bindPhone(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        String phone = form.get("mobile").trim();
        if (st.userByPhone(phone) != null) {
            return BackendStandIn.refuse("该手机号已注册");
        }
        if (!st.codeMatches(phone, form.get("code").trim())) {
            return BackendStandIn.refuse("验证码错误");
        }
        if (form.get("password").isEmpty()) {
            return BackendStandIn.refuse("请输入密码");
        }
        StandInState.ThirdSignIn t = st.takeThirdSignIn(form.get("bind_id"));
        if (t == null) {
            return BackendStandIn.refuse("授权已失效，请重新登录");
        }
        st.useSmsCode(phone);
        return signedIn(server, thirdUser(st, t, phone, form.get("password")), "绑定成功");
    }

    /** H_LoginInfo: the phone's user logs in with the code sent to it. */
    private static JsonObject codeLogin(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        String phone = form.get("mobile").trim();
        StandInState.User u = st.userByPhone(phone);
        if (u == null) {
            return BackendStandIn.refuse("该手机号还未注册");
        }
        if (!st.codeMatches(phone, form.get("code").trim())) {
            return BackendStandIn.refuse("验证码错误");
        }
        st.useSmsCode(phone);
        return signedIn(server, u, "登录成功");
    }

    /** H_StartInfo: the splash ad, and the gift animations to fetch ahead. */
    private static JsonObject appIndex(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        JsonObject data = new JsonObject();
        JsonArray svga = new JsonArray();
        for (StandInState.Gift g : st.gifts()) {
            if (g.svga != null && !g.svga.isEmpty()) {
                svga.add(server.media(g.svga));
            }
        }
        data.add("svgaList", svga);
        for (StandInState.Ad ad : st.ads()) {
            if (!"start".equals(ad.position)) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.addProperty("ad_id", ad.id);
            info.addProperty("type", ad.type);
            info.addProperty("pid", ad.position);
            info.addProperty("ad_link", StandInShapes.str(ad.link));
            info.addProperty("ad_code", server.media(ad.image));
            info.addProperty("ios_image", server.media(ad.image));
            info.addProperty("btn_icon", server.media(ad.btn_icon));
            data.add("ad_info", info);
            StandInState.User u = st.user(ad.user_id);
            if (u != null) {
                JsonObject user = new JsonObject();
                user.addProperty("id", u.id);
                user.addProperty("user_id", u.id);
                user.addProperty("nickname", u.nickname);
                user.addProperty("head_pic", server.media(u.avatar));
                user.addProperty("add_time", "");
                user.addProperty("num", String.valueOf(st.fansCount(u.id)));
                data.add("user", user);
            }
            break;
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.add("data", data);
        return o;
    }

    /** H_AppVersion: version, agreement pages, service contacts, MQ settings with the broker's port. */
    private static JsonObject appVersion(BackendStandIn server, StandInForm form) {
        StandInState.Config c = server.state().config();
        JsonObject r = new JsonObject();
        r.addProperty("appName", StandInShapes.str(c.app_name));
        JsonObject android = new JsonObject();
        android.addProperty("version", c.version_code);
        android.addProperty("versionName", StandInShapes.str(c.version_name));
        android.addProperty("downLoadUrl", StandInShapes.str(c.download_url));
        r.add("appAndroid", android);
        r.add("wchat", c.wchat != null ? c.wchat.deepCopy() : new JsonObject());
        JsonObject article = new JsonObject();
        article.addProperty("regist", StandInShapes.str(c.pages.get("regist")));
        article.addProperty("privacy", StandInShapes.str(c.pages.get("privacy")));
        r.add("article", article);
        JsonObject mq = c.mq != null ? c.mq.deepCopy() : new JsonObject();
        mq.addProperty("host", "127.0.0.1");
        mq.addProperty("port", String.valueOf(server.mqttPort()));
        r.add("MQ", mq);
        r.addProperty("kefu", StandInShapes.str(c.kefu));
        r.addProperty("sensitive_words", StandInShapes.str(c.sensitive_words));
        r.addProperty("texiao520", StandInShapes.str(c.pages.get("texiao520")));
        r.addProperty("texiao1314", StandInShapes.str(c.pages.get("texiao1314")));
        r.addProperty("barrage_url", StandInShapes.str(c.pages.get("barrage_url")));
        r.addProperty("mobile", StandInShapes.str(c.service_phone));
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    /** H_LoginInfo: phone ("username") and password against the stored user. */
    private static JsonObject login(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User u = st.userByPhone(form.get("username").trim());
        if (u == null) {
            return BackendStandIn.refuse("该手机号还未注册");
        }
        if (!form.get("password").equals(u.password)) {
            return BackendStandIn.refuse("密码错误");
        }
        u.logins++;
        st.sessionCode(u);
        JsonObject o = BackendStandIn.ok("登录成功");
        o.add("result", StandInShapes.user(server, u, u.logins == 1));
        return o;
    }

    /**
     * H_PublicInfo. type "1" registration, "2" password reset; is_check "1" refuses a phone that is
     * already registered. The code is kept in the state (there is no SMS) and printed.
     */
    private static JsonObject sendCode(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        String phone = form.get("mobile").trim();
        if (phone.isEmpty()) {
            return BackendStandIn.refuse("请输入手机号");
        }
        if ("1".equals(form.get("is_check")) && st.userByPhone(phone) != null) {
            return BackendStandIn.refuse("该手机号已注册");
        }
        StandInState.SmsCode code = st.newSmsCode(phone, form.get("type"));
        System.out.println("[backend stand-in] SMS code for " + phone + ": " + code.code);
        return BackendStandIn.ok("验证码已发送");
    }

    /** H_LoginInfo: adds the user once the code sent to the phone is given back. */
    private static JsonObject register(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        String phone = form.get("username").trim();
        if (phone.isEmpty()) {
            return BackendStandIn.refuse("请输入手机号");
        }
        if (st.userByPhone(phone) != null) {
            return BackendStandIn.refuse("该手机号已注册");
        }
        if (!st.codeMatches(phone, form.get("code").trim())) {
            return BackendStandIn.refuse("验证码错误");
        }
        if (form.get("password").isEmpty()) {
            return BackendStandIn.refuse("请输入密码");
        }
        st.useSmsCode(phone);
        StandInState.User u = st.addUser(phone, form.get("password"));
        StandInState.User inviter = st.user(form.get("follow_user"));
        if (inviter != null) {
            st.follow(u.id, inviter.id);
        }
        JsonObject o = BackendStandIn.ok("注册成功");
        o.add("result", StandInShapes.user(server, u, true));
        return o;
    }

    /** H_PublicInfo: whether the code matches the one sent to the phone (it stays valid). */
    private static JsonObject checkCode(BackendStandIn server, StandInForm form) {
        if (!server.state().codeMatches(form.get("mobile").trim(), form.get("code").trim())) {
            return BackendStandIn.refuse("验证码错误");
        }
        return BackendStandIn.ok("验证成功");
    }

    /** H_ResultInfo: sets the new password once the code sent to the phone is given back; answers it. */
    private static JsonObject resetPassword(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        String phone = form.get("mobile").trim();
        StandInState.User u = st.userByPhone(phone);
        if (u == null) {
            return BackendStandIn.refuse("该手机号还未注册");
        }
        if (!st.codeMatches(phone, form.get("code").trim())) {
            return BackendStandIn.refuse("验证码错误");
        }
        if (form.get("new_password").isEmpty()) {
            return BackendStandIn.refuse("请输入新密码");
        }
        st.useSmsCode(phone);
        u.password = form.get("new_password");
        JsonObject r = new JsonObject();
        r.addProperty("new_password", u.password);
        JsonObject o = BackendStandIn.ok("密码修改成功");
        o.add("result", r);
        return o;
    }

    /**
     * H_UserEntity: stores the profile fields the request carries (nickname, sex, birthday,
     * province, city, friendship, voice, photos) and an avatar file when one is attached.
     */
    private static JsonObject editProfile(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User u = st.user(form.get("user_id"));
        if (u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        if (form.has("nickname")) {
            String name = form.get("nickname").trim();
            if (name.isEmpty()) {
                return BackendStandIn.refuse("昵称不能为空");
            }
            u.nickname = name;
        }
        if (form.has("sex")) {
            u.sex = form.get("sex");
        }
        if (form.has("birthday")) {
            u.birthday = form.get("birthday");
        }
        if (form.has("province")) {
            u.province = form.get("province");
        }
        if (form.has("city")) {
            u.city = form.get("city");
        }
        if (form.has("friendship")) {
            u.signature = form.get("friendship");
        }
        if (form.has("voice_url")) {
            u.voice_url = form.get("voice_url");
        }
        if (form.has("voice_time")) {
            u.voice_time = form.get("voice_time");
        }
        if (form.has("show_url")) {
            u.cover = form.get("show_url");
        }
        if (form.has("head_pic")) {
            u.avatar = form.get("head_pic");
        }
        if (form.has("img_urls")) {
            List<String> photos = new ArrayList<>();
            for (String p : form.get("img_urls").split(",")) {
                if (!p.trim().isEmpty()) {
                    photos.add(p.trim());
                }
            }
            u.photos = photos;
        }
        for (StandInForm.FilePart f : form.files()) {
            u.avatar = st.addUpload(f.fileName, f.contentType, f.bytes);
        }
        JsonObject o = BackendStandIn.ok("修改成功");
        o.add("result", StandInShapes.user(server, u, false));
        return o;
    }

    /** UploadImage: keeps each file and answers the URLs it is served under. */
    private static JsonObject uploadImage(BackendStandIn server, StandInForm form) {
        if (form.files().isEmpty()) {
            return BackendStandIn.refuse("请选择图片");
        }
        JsonArray urls = new JsonArray();
        for (StandInForm.FilePart f : form.files()) {
            urls.add(server.media(server.state().addUpload(f.fileName, f.contentType, f.bytes)));
        }
        JsonObject o = BackendStandIn.ok("上传成功");
        o.add("result", urls);
        return o;
    }

    /** H_PublicInfo: keeps the user's reported location (used by the nearby feed). */
    private static JsonObject location(BackendStandIn server, StandInForm form) {
        StandInState.User u = server.state().user(form.get("user_id"));
        if (u == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        try {
            u.latitude = Double.parseDouble(form.get("latitude"));
            u.longitude = Double.parseDouble(form.get("longitude"));
        } catch (NumberFormatException e) {
            return BackendStandIn.refuse("位置无效");
        }
        return BackendStandIn.ok("");
    }
}
