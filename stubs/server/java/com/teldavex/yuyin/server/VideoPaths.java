/*
 * Part of the backend stand-in (BackendStandIn): the short videos. A short video is a post
 * that carries a video (StandInState.Post.video_url) and a tag; its likes and comments are the post's.
 * The tags are config.video_tags; a user's chosen ones are kept as User.video_tags. A published video
 * (video/releasevideo) is a post as FeedPaths stores it; the app sends it without a tag, so it is
 * filed under the tags its publisher chose.
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class VideoPaths {
    private VideoPaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("video/videoList", VideoPaths::list);
        paths.put("video/find", VideoPaths::list);
        paths.put("video/tagList", VideoPaths::tags);
        paths.put("video/addtag", VideoPaths::addTag);
        paths.put("video/addLike", VideoPaths::like);
        paths.put("video/commentList", VideoPaths::comments);
        paths.put("video/addComment", VideoPaths::comment);
        paths.put("video/shareVideo", VideoPaths::share);
        paths.put("video/releasevideo", VideoPaths::release);
    }

    private static StandInState.Post video(StandInState st, String id) {
        for (StandInState.Post p : st.posts()) {
            if (p.id.equals(id) && !StandInShapes.str(p.video_url).isEmpty()) {
                return p;
            }
        }
        return null;
    }

    /** The video's tag, or for a published one (which has none) the tags its publisher chose. */
    private static List<String> tags(StandInState st, StandInState.Post p) {
        StandInState.User author = st.user(p.user_id);
        String tags = StandInShapes.str(p.tag_id).isEmpty() && author != null ? author.video_tags : p.tag_id;
        return Arrays.asList(StandInShapes.str(tags).split(","));
    }

    /**
     * H_videoListInfo (video/videoList) and H_FindInfo (video/find, the next pages in the player):
     * the videos of the given tags (all when none), newest first, one page.
     */
    private static JsonObject list(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        List<String> tags = form.get("tag_id").isEmpty() ? new ArrayList<String>()
                : Arrays.asList(form.get("tag_id").split(","));
        List<StandInState.Post> videos = new ArrayList<>();
        for (StandInState.Post p : st.posts()) {
            if (!StandInShapes.str(p.video_url).isEmpty() && (tags.isEmpty() || !Collections.disjoint(tags, tags(st, p)))) {
                videos.add(p);
            }
        }
        videos.sort((a, b) -> Long.compare(b.time, a.time));
        int size = st.config().page_size;
        int from = (StandInShapes.page(form) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < videos.size() && i < from + size; i++) {
            StandInState.Post p = videos.get(i);
            StandInState.User author = st.user(p.user_id);
            JsonObject v = new JsonObject();
            v.addProperty("id", p.id);
            v.addProperty("user_id", p.user_id);
            v.addProperty("nickname", author != null ? author.nickname : "");
            v.addProperty("head_pic", author != null ? server.media(author.avatar) : "");
            v.addProperty("room_id", author != null && !author.in_room.isEmpty() ? author.in_room : "0");
            v.addProperty("content", StandInShapes.str(p.content));
            v.addProperty("video", server.media(p.video_url));
            v.addProperty("img_url", server.media(p.video_image));
            v.addProperty("width", "720");
            v.addProperty("height", "1280");
            v.addProperty("like_count", String.valueOf(p.likes.size()));
            v.addProperty("comment_num", String.valueOf(p.comments.size()));
            v.addProperty("is_like", me != null && p.likes.contains(me.id) ? "1" : "0");
            v.addProperty("is_follow", me != null && st.isFollowing(me.id, p.user_id) ? "1" : "0");
            list.add(v);
        }
        JsonObject page = new JsonObject();
        page.addProperty("count", String.valueOf(videos.size()));
        page.add("list", list);
        JsonObject r = new JsonObject();
        r.add("video_list", page);
        r.add("rank_list", new JsonArray());
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    /** H_VideoTagListInfo: every tag, the user's chosen ones checked. */
    private static JsonObject tags(BackendStandIn server, StandInForm form) {
        StandInState.User me = server.state().user(form.get("user_id"));
        List<String> chosen = me == null ? new ArrayList<String>()
                : Arrays.asList(StandInShapes.str(me.video_tags).split(","));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> t : server.state().config().video_tags.entrySet()) {
            JsonObject tag = new JsonObject();
            tag.addProperty("tag_id", t.getKey());
            tag.addProperty("tag_name", t.getValue());
            tag.addProperty("isCheck", chosen.contains(t.getKey()));
            list.add(tag);
        }
        JsonObject o = BackendStandIn.ok("");
        o.add("result", list);
        return o;
    }

    /** H_PublicInfo: keeps the user's chosen tags, known ones only. */
    private static JsonObject addTag(BackendStandIn server, StandInForm form) {
        StandInState.User me = server.state().user(form.get("user_id"));
        if (me == null) {
            return BackendStandIn.refuse("请先登录");
        }
        for (String t : form.get("tag_id").split(",")) {
            if (!server.state().config().video_tags.containsKey(t)) {
                return BackendStandIn.refuse("请选择标签");
            }
        }
        me.video_tags = form.get("tag_id");
        return BackendStandIn.ok("设置成功");
    }

    /** H_AddLike: likes the video or takes the like back; the result is the count now. */
    private static JsonObject like(BackendStandIn server, StandInForm form) {
        StandInState.User me = server.state().user(form.get("user_id"));
        StandInState.Post v = video(server.state(), form.get("video_id"));
        if (me == null || v == null) {
            return BackendStandIn.refuse(me == null ? "请先登录" : "视频不存在");
        }
        boolean liked = v.likes.remove(me.id);
        if (!liked) {
            v.likes.add(me.id);
        }
        JsonObject r = new JsonObject();
        r.addProperty("count", String.valueOf(v.likes.size()));
        JsonObject o = BackendStandIn.ok(liked ? "取消点赞" : "点赞成功");
        o.add("result", r);
        return o;
    }

    /** H_CommentList: the video's comments, newest first, one page. */
    private static JsonObject comments(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.Post v = video(st, form.get("video_id"));
        if (v == null) {
            return BackendStandIn.refuse("视频不存在");
        }
        int size = st.config().page_size;
        int from = (StandInShapes.page(form) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = v.comments.size() - 1 - from; i >= 0 && i >= v.comments.size() - from - size; i--) {
            StandInState.Comment c = v.comments.get(i);
            StandInState.User u = st.user(c.user_id);
            JsonObject cj = new JsonObject();
            cj.addProperty("nickname", u != null ? u.nickname : "");
            cj.addProperty("head_pic", u != null ? server.media(u.avatar) : "");
            cj.addProperty("content", StandInShapes.str(c.content));
            cj.addProperty("add_time", "");
            list.add(cj);
        }
        JsonObject r = new JsonObject();
        r.addProperty("count", String.valueOf(v.comments.size()));
        r.add("list", list);
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    /** H_AddComment: a comment on the video. */
    private static JsonObject comment(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.User me = st.user(form.get("user_id"));
        StandInState.Post v = video(st, form.get("video_id"));
        if (me == null || v == null) {
            return BackendStandIn.refuse(me == null ? "请先登录" : "视频不存在");
        }
        if (form.get("content").trim().isEmpty()) {
            return BackendStandIn.refuse("请输入评论内容");
        }
        StandInState.Comment c = new StandInState.Comment();
        c.id = FeedPaths.commentId(st);
        c.user_id = me.id;
        c.to_user_id = "";
        c.content = form.get("content");
        v.comments.add(c);
        JsonObject o = BackendStandIn.ok("评论成功");
        o.addProperty("result", c.id);
        return o;
    }

    /** H_ShareVideo: what the share dialog shows; the share is counted. */
    private static JsonObject share(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        StandInState.Post v = video(st, form.get("video_id"));
        if (v == null) {
            return BackendStandIn.refuse("视频不存在");
        }
        v.shares++;
        StandInState.User author = st.user(v.user_id);
        JsonObject r = new JsonObject();
        r.addProperty("title", (author != null ? author.nickname : "") + "的小视频");
        r.addProperty("content", StandInShapes.str(v.content));
        r.addProperty("image", server.media(v.video_image));
        String page = StandInShapes.str(st.config().pages.get("share_video"));
        r.addProperty("url", page.isEmpty() ? server.media(v.video_url) : page + "?video_id=" + v.id);
        JsonObject o = BackendStandIn.ok("");
        o.add("result", r);
        return o;
    }

    /** H_PublicInfo: publishes the uploaded video (video_id from the VOD upload stand-in) as a post. */
    private static JsonObject release(BackendStandIn server, StandInForm form) {
        if (!server.state().vodVideos.containsKey(form.get("video_id"))) {
            return BackendStandIn.refuse("请上传视频");
        }
        return FeedPaths.publish(server, form);
    }
}
