/*
 * Part of the backend stand-in (BackendStandIn): the paths of the post feed — likes,
 * a post's page, comments and replies, deleting one's own post or comment, publishing a post and
 * the picture upload that H_UploadFile posts before it, or a video: the upload credentials and the
 * VOD upload stand-in's post (vod/upload). The feed list itself (record/index) is in MainScreenPaths.
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

final class FeedPaths {
    private FeedPaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("record/likeRecord", FeedPaths::like);
        paths.put("Record/likeRecord", FeedPaths::like);
        paths.put("record/delRecord", FeedPaths::delete);
        paths.put("record/recordInfo", FeedPaths::info);
        paths.put("Record/addComment", FeedPaths::comment);
        paths.put("Record/delRecordComment", FeedPaths::deleteComment);
        paths.put("record/addRecord", FeedPaths::publish);
        paths.put("record/uploadimg", FeedPaths::uploadImage);
        paths.put("record/uploadvideotoken", FeedPaths::videoToken);
        paths.put("vod/upload", FeedPaths::uploadVideo);
    }

    private static StandInState.Post post(StandInState st, String id) {
        for (StandInState.Post p : st.posts()) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** H_RecordLikeRecord: likes the post, or takes the like back; the result is who likes it now. */
    private static JsonObject like(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        StandInState.Post p = post(st, form.get("record_id"));
        if (me == null || p == null) {
            return BackendStandIn.refuse(me == null ? "请先登录" : "动态不存在");
        }
        boolean liked = p.likes.remove(me.id);
        if (!liked) {
            p.likes.add(me.id);
        }
        JsonArray users = new JsonArray();
        for (String id : p.likes) {
            StandInState.User u = st.user(id);
            JsonObject l = new JsonObject();
            l.addProperty("user_id", id);
            l.addProperty("nickname", u != null ? u.nickname : "");
            users.add(l);
        }
        JsonObject o = BackendStandIn.ok(liked ? "取消点赞" : "点赞成功");
        o.add("result", users);
        return o;
    }

    /** H_RecordDelRecord: only the author deletes a post. */
    private static JsonObject delete(BackendStandIn server, StandInForm form) {
        StandInState.Post p = post(server.state(), form.get("record_id"));
        if (p == null || !p.user_id.equals(form.get("user_id"))) {
            return BackendStandIn.refuse(p == null ? "动态不存在" : "只能删除自己的动态");
        }
        server.state().posts().remove(p);
        return BackendStandIn.ok("删除成功");
    }

    /** H_RecordRecordInfo: the post as the feed shows it, with its shared room card and the author's city. */
    private static JsonObject info(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.Post p = post(st, form.get("record_id"));
        if (p == null) {
            return BackendStandIn.refuse("动态不存在");
        }
        StandInState.User author = st.user(p.user_id);
        JsonObject r = MainScreenPaths.post(server, p, st.user(form.get("user_id")), "");
        if (r.has("share")) {
            r.add("shareBean", r.remove("share"));
        }
        r.addProperty("city", author != null ? StandInShapes.str(author.city) : "");
        // the gifts sent on the post (gift/givingGift with its record_id), newest first
        JsonArray gifts = new JsonArray();
        for (int i = st.giftRecords().size() - 1; i >= 0; i--) {
            StandInState.GiftRecord g = st.giftRecords().get(i);
            StandInState.User from = st.user(g.from_id);
            StandInState.Gift gift = st.gift(g.gift_id);
            if (p.id.equals(g.record_id) && from != null && gift != null) {
                JsonObject j = new JsonObject();
                j.addProperty("user_id", from.id);
                j.addProperty("nickname", from.nickname);
                j.addProperty("head_pic", server.media(from.avatar));
                j.addProperty("gift_image", server.media(gift.image));
                j.addProperty("num", String.valueOf(g.num));
                gifts.add(j);
            }
        }
        r.add("gift_list", gifts);
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    /** The next comment id: comments on posts and videos share one numbering. */
    static String commentId(StandInState st) {
        long max = 0;
        for (StandInState.Post q : st.posts()) {
            for (StandInState.Comment c : q.comments) {
                max = Math.max(max, StandInState.parseLong(c.id));
            }
        }
        return String.valueOf(max + 1);
    }

    /** H_RecordAddComment: a comment on the post, or (comment_id, to_user_id not "0") a reply to one. */
    private static JsonObject comment(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        StandInState.Post p = post(st, form.get("record_id"));
        if (me == null || p == null) {
            return BackendStandIn.refuse(me == null ? "请先登录" : "动态不存在");
        }
        if (form.get("content").trim().isEmpty()) {
            return BackendStandIn.refuse("请输入评论内容");
        }
        StandInState.Comment c = new StandInState.Comment();
        c.id = commentId(st);
        c.user_id = me.id;
        String to = form.get("to_user_id");
        c.to_user_id = to.equals("0") || st.user(to) == null ? "" : to;
        c.content = form.get("content");
        p.comments.add(c);
        return BackendStandIn.ok("评论成功");
    }

    /** H_RecordDelRecordComment: only the comment's writer deletes it. */
    private static JsonObject deleteComment(BackendStandIn server, StandInForm form) {
        StandInState.Post p = post(server.state(), form.get("record_id"));
        if (p != null) {
            for (StandInState.Comment c : p.comments) {
                if (c.id.equals(form.get("comment_id"))) {
                    if (!c.user_id.equals(form.get("user_id"))) {
                        return BackendStandIn.refuse("只能删除自己的评论");
                    }
                    p.comments.remove(c);
                    return BackendStandIn.ok("删除成功");
                }
            }
        }
        return BackendStandIn.refuse("评论不存在");
    }

    /** H_PublicInfo: stores the post (text, the uploaded pictures' URLs or an uploaded video) at the given or last reported place. */
    static JsonObject publish(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        if (me == null) {
            return BackendStandIn.refuse("请先登录");
        }
        StandInState.Post p = new StandInState.Post();
        p.pics = new ArrayList<>();
        for (String url : form.get("img_url").split(",")) {
            if (!url.trim().isEmpty()) {
                p.pics.add(url.trim());
            }
        }
        String[] video = st.vodVideos.get(form.get("video_id"));
        if (form.get("content").trim().isEmpty() && p.pics.isEmpty() && video == null) {
            return BackendStandIn.refuse("请输入内容");
        }
        long max = 0;
        for (StandInState.Post q : st.posts()) {
            max = Math.max(max, StandInState.parseLong(q.id));
        }
        p.id = String.valueOf(max + 1);
        p.user_id = me.id;
        p.content = form.get("content");
        p.video_url = video != null ? video[0] : "";
        p.video_image = video != null ? video[1] : "";
        p.time = System.currentTimeMillis() / 1000;
        p.latitude = me.latitude;
        p.longitude = me.longitude;
        try {
            double lat = Double.parseDouble(form.get("latitude"));
            double lng = Double.parseDouble(form.get("longitude"));
            if (lat != 0 || lng != 0) {
                p.latitude = lat;
                p.longitude = lng;
            }
        } catch (NumberFormatException e) {
            // no place reported by the app: the user's last reported one
        }
        p.likes = new ArrayList<>();
        p.comments = new ArrayList<>();
        p.share_room_id = "";
        p.share_game_id = "";
        p.share_text = "";
        st.posts().add(0, p);
        return BackendStandIn.ok("发布成功");
    }

    /** H_publishUpImage: keeps the picture (part img_file) and answers the URL it is served under. */
    private static JsonObject uploadImage(BackendStandIn server, StandInForm form) {
        if (form.files().isEmpty()) {
            return BackendStandIn.refuse("请选择图片");
        }
        StandInForm.FilePart f = form.files().get(0);
        JsonObject r = new JsonObject();
        r.addProperty("img_url", server.media(server.state().addUpload(f.fileName, f.contentType, f.bytes)));
        JsonObject o = BackendStandIn.ok("上传成功");
        o.add("result", r);
        return o;
    }

    /** H_VideotokenLnfo: temporary upload credentials for the user, good for an hour. */
    private static JsonObject videoToken(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        if (me == null) {
            return BackendStandIn.refuse("请先登录");
        }
        long expires = System.currentTimeMillis() / 1000 + 3600;
        String token = BackendStandIn.md5(me.id + ":" + System.nanoTime());
        st.vodTokens.put(token, me.id);
        JsonObject c = new JsonObject();
        c.addProperty("AccessKeyId", "STS." + me.id);
        c.addProperty("AccessKeySecret", BackendStandIn.md5(token + BackendStandIn.SIGN_SECRET));
        c.addProperty("SecurityToken", token);
        c.addProperty("Expiration", String.valueOf(expires));
        c.addProperty("Expiration_time", java.time.Instant.ofEpochSecond(expires).toString());
        JsonObject r = new JsonObject();
        r.addProperty("RequestId", BackendStandIn.md5(token));
        r.add("Credentials", c);
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    /**
     * The VOD upload stand-in's post: with credentials handed out above, keeps the video and its cover
     * (parts video, image) and answers the video id and the cover's URL.
     */
    private static JsonObject uploadVideo(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        if (!st.vodTokens.containsKey(form.get("SecurityToken"))) {
            JsonObject o = BackendStandIn.refuse("上传凭证无效");
            o.addProperty("code", "InvalidSecurityToken");
            return o;
        }
        StandInForm.FilePart video = null;
        StandInForm.FilePart image = null;
        for (StandInForm.FilePart f : form.files()) {
            if (f.name.equals("video")) {
                video = f;
            } else if (f.name.equals("image")) {
                image = f;
            }
        }
        if (video == null || image == null) {
            return BackendStandIn.refuse("请选择视频");
        }
        String[] paths = {st.addUpload(video.fileName, video.contentType, video.bytes),
                st.addUpload(image.fileName, image.contentType, image.bytes)};
        String id = BackendStandIn.md5(paths[0]);
        st.vodVideos.put(id, paths);
        JsonObject r = new JsonObject();
        r.addProperty("VideoId", id);
        r.addProperty("ImageURL", server.media(paths[1]));
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }
}
