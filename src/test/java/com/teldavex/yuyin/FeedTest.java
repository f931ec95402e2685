/*
 * Exercises the feed tab against a server that is reset before each test, checking both the screen
 * and the server's posts, likes, comments, gifts and uploads. Setup logs in, opens tab 动态 and
 * waits until the hot list shows a known post. list(), position() and row() find the first visible
 * RecyclerView with id mRv and scroll through its adapter positions until a row's texts contain
 * the wanted string. pull() drags the refresh container, confirm() taps a button in the latest
 * dialog, and tapComment() fires a comment's clickable span. Steps within a test depend on earlier
 * steps, such as a like before it is taken back.
 */
package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_Video_Play;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_DongTaiXiangQing;
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_Photo_Look;
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_FindPublish;
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_small_video;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The feed on tab 动态 (hot and nearby, likes, deleting one's own post), a post's page
 * (comments, replies, deleting one's comment, likes, a gift unless in teenager mode, deleting one's
 * post) and publishing a post with a photo, or a video (which the short videos list).
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w412dp-h915dp")
public class FeedTest {
    /**
     * Set in setup and used by every helper that searches the feed.
     */
    private H_Activity_main main;

    @Before
    public void feedTab() throws Exception {
        AppFlow.server().reset();
        // The tests treat the logged-in user as 小鹿, id 1.
        main = AppFlow.mainScreen();
        main.findViewById(R.id.rb_dynamic).performClick();
        // Waiting for a known hot post makes sure the first list has loaded before any test reads
        // positions.
        AppFlow.await("the hot posts", () -> row("今晚十点电台见，聊聊你的故事") != null);
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    /** The visible feed list. */
    private RecyclerView list() {
        // Hidden subtrees are skipped, so the first match is the list of the tab now shown (hot or
        // nearby).
        List<View> lists = lists(main.findViewById(R.id.fl_content));
        return lists.isEmpty() ? null : (RecyclerView) lists.get(0);
    }

    /** The adapter position of the feed row whose texts include the text (scrolled to), or -1. */
    private int position(String text) {
        RecyclerView rv = list();
        // The loop re-checks the list and its adapter on every pass; with neither present the
        // result is -1.
        for (int i = 0; rv != null && rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            // scrollToPosition only requests a layout, so the list is measured and laid out at its
            // own size straight away to bind the holder for position i.
            rv.scrollToPosition(i);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder != null && AppFlow.texts(holder.itemView).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** The feed row whose texts include the text, scrolled into view, or null. */
    private View row(String text) {
        int i = position(text);
        // position() has just laid out row i, so its holder can be looked up again on the same
        // list.
        return i < 0 ? null : list().findViewHolderForAdapterPosition(i).itemView;
    }

    private static List<View> lists(View v) {
        List<View> out = new ArrayList<>();
        // An invisible view's whole subtree is left out, including lists inside it.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Only a RecyclerView with id mRv counts, and a matching list is not searched for lists
        // nested inside it.
        if (v instanceof RecyclerView && v.getId() == R.id.mRv) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(lists(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private StandInState.Post post(String id) {
        // A linear search over the server's posts; null means the post is gone, which the deletion
        // checks rely on.
        for (StandInState.Post p : AppFlow.server().state().posts()) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** A user's pull down on the list, far enough to refresh it. */
    private static void pull(View refresh) {
        // Every event shares one timestamp.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Sixteen moves in 50 px steps (150 to 900) drag 800 px below the press at 100.
        for (int y = 150; y <= 900; y += 50) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    private static void confirm(String button) {
        // The button is found by its text in the dialog's window.
        AppFlow.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    @Test
    public void feedLikesStayAfterRefreshNearbyIsNearestFirstOwnPostsDeleteAndCardsOpen() {
        // hot: most liked and commented first
        assertTrue(position("今晚十点电台见，聊聊你的故事") < position("分享一首最近单曲循环的歌"));
        // a picture opens the photo viewer, an avatar the user's page
        row("分享一首最近单曲循环的歌").findViewById(R.id.iv_only_one).performClick();
        // started() gives the intent main used to start the photo viewer.
        Intent photos = AppFlow.started(main, H_Activity_Photo_Look.class);
        // the viewer, rebuilt by the system as after a rotation, keeps its picture
        H_Activity_Photo_Look viewer = AppFlow.recreate(AppFlow.open(H_Activity_Photo_Look.class, photos));
        // The first url passed to the viewer must reach its fragment's arguments after the
        // rebuild.
        assertEquals(photos.getStringArrayListExtra("url").get(0),
                viewer.getSupportFragmentManager().getFragments().get(0).getArguments().getString("url"));
        AppFlow.tap(row("分享一首最近单曲循环的歌").findViewById(R.id.iv_icon));
        // The song post's author is user 5.
        assertEquals("5", AppFlow.started(main, H_Activity_UserHome.class).getStringExtra("seller_id"));

        // nearby: nearest first to 小鹿's stored place in Hangzhou; a post without a place is left out
        main.findViewById(R.id.tvNearby).performClick();
        AppFlow.await("the nearby posts", () -> row("西湖边散步，天气真好") != null);
        assertEquals(0, position("西湖边散步，天气真好"));
        assertEquals(1, position("狼人杀缺两个人，来不来"));
        assertEquals(2, position("今晚十点电台见，聊聊你的故事"));
        // -1 means the post is not in the nearby list at all.
        assertEquals(-1, position("新人报到，多多关照"));

        // like 糖糖's post: kept, and shown after a refresh; a second tap takes it back
        row("狼人杀缺两个人，来不来").findViewById(R.id.ll_zan).performClick();
        // The like is recorded under 小鹿's id, 1.
        AppFlow.await("the like", () -> post("503").likes.contains("1"));
        View refresh = list();
        // The pull must go to the enclosing XRefreshView, so parents are climbed from the list
        // until one is found.
        while (!(refresh instanceof XRefreshView)) {
            refresh = (View) refresh.getParent();
        }
        pull(refresh);
        // After the refresh, the likers' names shown under the post come from the server and
        // include 小鹿.
        AppFlow.await("the refreshed list", () -> row("狼人杀缺两个人，来不来") != null
                && AppFlow.texts(row("狼人杀缺两个人，来不来").findViewById(R.id.flowLayout)).contains("小鹿"));
        AppFlow.pause();
        row("狼人杀缺两个人，来不来").findViewById(R.id.ll_zan).performClick();
        // An empty list of likes means 小鹿's like was the only one on post 503.
        AppFlow.await("the like taken back", () -> post("503").likes.isEmpty());

        // only one's own post shows 删除; it goes from the list and the state
        assertEquals(View.GONE, row("狼人杀缺两个人，来不来").findViewById(R.id.tv_delete).getVisibility());
        row("西湖边散步，天气真好").findViewById(R.id.tv_delete).performClick();
        confirm("删除");
        // Post 502 is 小鹿's; it must leave both the server state and the list.
        AppFlow.await("the deletion", () -> post("502") == null && row("西湖边散步，天气真好") == null);

        // a shared room's card enters the room
        row("今晚十点电台见，聊聊你的故事").findViewById(R.id.rl_lobby).performClick();
        // The card carries room 10001, and entering it is awaited.
        AppFlow.awaitRoomEntry("10001");
    }

    @Test
    public void postPageCommentsRepliesDeletesOwnCommentAndLikes() {
        // Tapping the post's text opens its page.
        AppFlow.tap(row("今晚十点电台见，聊聊你的故事"), "今晚十点电台见，聊聊你的故事");
        H_Activity_DongTaiXiangQing page = AppFlow.awaitNext(main, H_Activity_DongTaiXiangQing.class);
        View comments = page.findViewById(R.id.rv_comment);
        // Replies read "name回复name：text" and plain comments "name：text".
        AppFlow.await("the post", () -> AppFlow.texts(comments).contains("阿杰回复小鹿：等你哦"));
        assertTrue(AppFlow.texts(page.getWindow().getDecorView()).contains("深夜电台"));

        // a comment on the post
        page.findViewById(R.id.ll_comment).performClick();
        ((EditText) page.findViewById(R.id.et_context)).setText("我也来听");
        AppFlow.pause();
        page.findViewById(R.id.tv_send_message).performClick();
        AppFlow.await("the new comment", () -> AppFlow.texts(comments).contains("小鹿：我也来听"));

        // a reply to 阿杰's comment
        tapComment(comments, "阿杰回复小鹿：等你哦");
        // After a tap on a comment, the hint names the user being replied to.
        assertEquals("回复：阿杰", ((EditText) page.findViewById(R.id.et_context)).getHint().toString());
        ((EditText) page.findViewById(R.id.et_context)).setText("好的");
        AppFlow.pause();
        page.findViewById(R.id.tv_send_message).performClick();
        AppFlow.await("the reply", () -> AppFlow.texts(comments).contains("小鹿回复阿杰：好的"));
        StandInState.Comment reply = post("501").comments.get(post("501").comments.size() - 1);
        // The reply is addressed to 阿杰, id 2.
        assertEquals("2", reply.to_user_id);

        // an empty comment is not sent
        page.findViewById(R.id.ll_comment).performClick();
        AppFlow.pause();
        page.findViewById(R.id.tv_send_message).performClick();
        AppFlow.awaitToast("请输入评论内容");
        // Two seeded comments plus the comment and reply added above give 4; the empty one added
        // nothing.
        assertEquals(4, post("501").comments.size());

        // one's own comment deletes
        tapComment(comments, "小鹿：一定来");
        confirm("删除");
        AppFlow.await("the deletion", () -> !AppFlow.texts(comments).contains("小鹿：一定来"));
        // Deleting 小鹿's own comment takes 4 down to 3.
        assertEquals(3, post("501").comments.size());

        // 小鹿 liked it: a tap takes the like back, on the page and in the state
        page.findViewById(R.id.ll_zan).performClick();
        // Both the like in the state and the name in the likers row must go.
        AppFlow.await("the like taken back", () -> !post("501").likes.contains("1")
                && !AppFlow.texts(page.findViewById(R.id.flowLayout)).toString().contains("小鹿"));
    }

    @Test
    public void postPageGiftUnlessTeenagerModeAndOwnPostDeletes() {
        AppFlow.tap(row("今晚十点电台见，聊聊你的故事"), "今晚十点电台见，聊聊你的故事");
        H_Activity_DongTaiXiangQing page = AppFlow.awaitNext(main, H_Activity_DongTaiXiangQing.class);
        AppFlow.await("阿杰's post", () -> AppFlow.texts(page.findViewById(R.id.tv_context)).contains("今晚十点电台见，聊聊你的故事"));
        // On another user's post the gift button shows and 删除 is hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_gift).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_delete).getVisibility());
        View panel = page.findViewById(R.id.rlGiftPlaceholder);
        AppFlow.pause();
        page.findViewById(R.id.ll_gift).performClick();
        // The gift list loads into the placeholder asynchronously.
        AppFlow.await("the gift panel", () -> AppFlow.texts(panel).contains("棒棒糖"));
        AppFlow.tap(panel, "棒棒糖");

        // teenager mode blocks it
        H_SharedPreferencesTools.saveSignSP(page, "teenager_status", "2");
        AppFlow.pause();
        // This send happens while teenager_status is "2", and is refused.
        panel.findViewById(R.id.rlSend).performClick();
        AppFlow.awaitToast("当前无法进行赠送，请关闭青少年模式");
        // Clearing the status lets the next send through.
        H_SharedPreferencesTools.saveSignSP(page, "teenager_status", "");
        // sent to the author: 小鹿's diamonds fall, 阿杰's charm rises, the post lists the gift
        AppFlow.pause();
        panel.findViewById(R.id.rlSend).performClick();
        AppFlow.await("the gift on the post", () -> AppFlow.texts(page.findViewById(R.id.rv_gift))
                .containsAll(Arrays.asList("小鹿", "X1")));
        // The 棒棒糖 costs 10: 5200 - 10 = 5190 for the sender, and the author's received total rises
        // from 9800 to 9810.
        assertEquals(5200 - 10, AppFlow.server().state().user("1").diamonds);
        assertEquals(9800 + 10, AppFlow.server().state().user("2").received);
        // Finishing the page goes back to the feed for the next part.
        page.finish();

        // 小鹿's own post: 删除 instead of the gift; it goes from the state and the feed
        AppFlow.idle();
        AppFlow.tap(row("西湖边散步，天气真好"), "西湖边散步，天气真好");
        H_Activity_DongTaiXiangQing own = AppFlow.awaitNext(main, H_Activity_DongTaiXiangQing.class);
        AppFlow.await("the own post", () -> AppFlow.texts(own.findViewById(R.id.tv_context)).contains("西湖边散步，天气真好"));
        assertEquals(View.VISIBLE, own.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.ll_gift).getVisibility());
        own.findViewById(R.id.tv_delete).performClick();
        confirm("删除");
        // Deleting from the page also finishes the page.
        AppFlow.await("the deletion", () -> own.isFinishing() && post("502") == null);
        // The feed drops the post without a manual pull.
        AppFlow.await("the post gone from the feed", () -> position("西湖边散步，天气真好") < 0);
    }

    @Test
    public void publishTextAndAPhotoTopsTheNearbyFeedAndAnEmptyPostIsNotSent() throws Exception {
        main.findViewById(R.id.imPublish).performClick();
        H_Activity_FindPublish publish = AppFlow.awaitNext(main, H_Activity_FindPublish.class);

        // nothing typed or picked: the button stays off and a tap on 发布 sends nothing
        assertFalse(publish.findViewById(R.id.bt_publish).isEnabled());
        // A tap on the area around the disabled button must send nothing either.
        publish.findViewById(R.id.llCommit).performClick();
        AppFlow.idle();
        // No form posted to record/addRecord means no post request was made.
        assertNull(AppFlow.server().lastForm("record/addRecord"));

        // a photo from the gallery (the user has allowed the camera and storage)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // An 8×8 PNG in the cache dir gives the picker result a real file path.
        File photo = new File(publish.getCacheDir(), "lake.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView grid = publish.findViewById(R.id.mRv);
        // The first grid cell is the slot that opens the photo source menu.
        grid.getChildAt(0).performClick();
        AppFlow.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "相册选择");
        // The gallery was started for a result; replying with a select_result list of one path
        // acts as the user's choice.
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(photo.getPath()));
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // Two items: the picked photo plus the add slot.
        AppFlow.await("the photo in the grid", () -> grid.getAdapter().getItemCount() == 2);

        ((EditText) publish.findViewById(R.id.edIntroduce)).setText("湖边的晚霞");
        publish.findViewById(R.id.bt_publish).performClick();
        AppFlow.await("the post", () -> publish.isFinishing());
        // The newest post is first in the server's list.
        StandInState.Post p = AppFlow.server().state().posts().get(0);
        assertEquals("湖边的晚霞", p.content);
        assertEquals(1, p.pics.size());
        // The picture was uploaded and stored under the server's upload path.
        assertTrue(p.pics.get(0), p.pics.get(0).startsWith(AppFlow.server().url() + "upload/"));

        // the new post, at 小鹿's own place, tops the nearby feed after a pull
        main.findViewById(R.id.tvNearby).performClick();
        AppFlow.await("the nearby posts", () -> position("西湖边散步，天气真好") >= 0);
        pull(list());
        // The new post appears only after the pull, at the top.
        AppFlow.await("the new post on top", () -> position("湖边的晚霞") == 0);
    }

    @Test
    public void publishAVideoWithAFaceFromTheWebPageAfterItsPreviewTopsTheNearbyFeed() throws Exception {
        // fromWebPage builds the intent that a web page link naming addVideo would start.
        H_Activity_FindPublish publish = AppFlow.open(H_Activity_FindPublish.class,
                AppFlow.fromWebPage(main, "{\"activity\":\"addVideo\"}"));
        assertEquals("发布视频", ((TextView) publish.findViewById(R.id.tvTitle)).getText().toString());

        // the emoji panel opens; a face goes into the text
        ((EditText) publish.findViewById(R.id.edIntroduce)).setText("弹一首");
        publish.findViewById(R.id.iv_face).performClick();
        // Idling the main looper for a second runs the delayed work that shows the emoji panel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, publish.findViewById(R.id.face).getVisibility());
        GridView faces = publish.findViewById(R.id.gvFace);
        // The first face, position 0, is written as [face:1] ahead of the typed text.
        faces.performItemClick(faces.getChildAt(0), 0, 0);
        assertEquals("[face:1]弹一首", ((EditText) publish.findViewById(R.id.edIntroduce)).getText().toString());

        // a video of the phone's (its first frame is the cover), picked from the gallery
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File video = new File(publish.getCacheDir(), "song.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // 2048 zero bytes suffice as the file, since the frame comes from the shadow retriever
            // and the upload size is checked later.
            out.write(new byte[2048]);
        }
        // Registers a frame at time 1 for this path so a cover image can be taken from the video.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        RecyclerView grid = publish.findViewById(R.id.mRv);
        grid.getChildAt(0).performClick();
        AppFlow.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "本地选择");
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        // The gallery answers with the video's file URI.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        AppFlow.idle();

        // its preview plays it
        grid.getChildAt(0).performClick();
        // Tapping the picked video's cell opens the player with the local path.
        assertEquals(video.getPath(), AppFlow.next(publish, H_Activity_Video_Play.class).getIntent().getStringExtra("url"));

        publish.findViewById(R.id.bt_publish).performClick();
        AppFlow.await("the video post", () -> publish.isFinishing());
        StandInState.Post p = AppFlow.server().state().posts().get(0);
        assertEquals("[face:1]弹一首", p.content);
        // The uploaded video keeps all 2048 bytes, and a cover was uploaded too.
        assertEquals(2048, AppFlow.server().state().upload(p.video_url).bytes.length);
        assertNotNull(AppFlow.server().state().upload(p.video_image));
        // The video went through video/releasevideo.
        assertNotNull(AppFlow.server().lastForm("video/releasevideo"));

        // it tops the nearby feed, shown as a video
        main.findViewById(R.id.rb_dynamic).performClick();
        main.findViewById(R.id.tvNearby).performClick();
        AppFlow.await("the nearby posts", () -> position("西湖边散步，天气真好") >= 0);
        pull(list());
        // the face shows as its picture
        AppFlow.await("the new video on top", () -> position("\uFFFC弹一首") == 0);
        assertEquals(View.VISIBLE, row("\uFFFC弹一首").findViewById(R.id.rl_playVideo).getVisibility());

        // the app sends it with no tag; it shows among the short videos of the tag 小鹿 chooses
        H_Activity_small_video videos = AppFlow.open(H_Activity_small_video.class,
                AppFlow.fromWebPage(main, "{\"activity\":\"videoList\"}"));
        // The short videos screen first asks for a tag; the picker's view is kept to see it close.
        View pop = VideoTest.awaitTagPicker(videos);
        RecyclerView shorts = videos.findViewById(R.id.recyclerView);
        AppFlow.tap(videos.findViewById(R.id.mPopRv), "音乐");
        videos.findViewById(R.id.btPopSend).performClick();
        // The new video is listed with the seeded music video once the picker is gone.
        AppFlow.await("小鹿's video among the music videos", () -> pop.getVisibility() == View.GONE
                && AppFlow.texts(shorts).containsAll(Arrays.asList("弹唱一首晴天", "\uFFFC弹一首")));
    }

    /** Taps the text of the comment that reads as given. */
    private static void tapComment(View comments, String text) {
        TextView tv = null;
        RecyclerView rv = (RecyclerView) comments;
        // Every visible comment row is scanned, and the last row that matches is used.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (AppFlow.texts(rv.getChildAt(i)).contains(text)) {
                tv = rv.getChildAt(i).findViewById(R.id.tv_name1);
            }
        }
        assertNotNull("no comment " + text, tv);
        // The name line holds clickable spans; the last one is fired directly, as a tap on it
        // would.
        Spanned s = (Spanned) tv.getText();
        ClickableSpan[] spans = s.getSpans(0, s.length(), ClickableSpan.class);
        spans[spans.length - 1].onClick(tv);
        // Idling lets the reply hint or the delete dialog appear before the caller checks it.
        AppFlow.idle();
    }
}
