package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_H5_Click;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_play_video;
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_small_video;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The short videos, reached only from a web page (its teldavex://webview link, handed here to
 * the help page's web client): choosing tags, the list of their videos, and in the player a like, a
 * comment, a share, unfollowing and a gift.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w412dp-h915dp")
public class VideoTest {

    @After
    public void close() {
        AppFlow.closeAll();
    }

    private static StandInState.Post video(String id) {
        for (StandInState.Post p : AppFlow.server().state().posts()) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void tagsChooseTheVideosAndThePlayerLikesCommentsSharesUnfollowsAndGives() throws Exception {
        AppFlow.server().reset();
        H_Activity_main main = AppFlow.mainScreen();
        main.findViewById(R.id.rb_my).performClick();
        main.findViewById(R.id.tvBZ).performClick();
        H_Activity_H5_Click help = AppFlow.next(main, H_Activity_H5_Click.class);
        WebView web = help.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "teldavex://webview?{\"activity\":\"videoList\"}");
        H_Activity_small_video videos = AppFlow.next(help, H_Activity_small_video.class);

        // the first visit asks for tags; none chosen is refused on the screen
        View pop = awaitTagPicker(videos);
        RecyclerView list = videos.findViewById(R.id.recyclerView);
        videos.findViewById(R.id.btPopSend).performClick();
        AppFlow.awaitToast("请选择标签");
        AppFlow.tap(videos.findViewById(R.id.mPopRv), "音乐");
        videos.findViewById(R.id.btPopSend).performClick();
        AppFlow.await("the music videos only", () -> pop.getVisibility() == View.GONE
                && AppFlow.texts(list).contains("弹唱一首晴天") && !AppFlow.texts(list).contains("今天的猫猫"));
        assertEquals("2", AppFlow.server().state().user("1").video_tags);

        list.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        H_Activity_play_video player = AppFlow.next(videos, H_Activity_play_video.class);
        View item = ((RecyclerView) player.findViewById(R.id.recycler_view)).getChildAt(0);

        // a like: the count from the state
        item.findViewById(R.id.iv_heart).performClick();
        AppFlow.await("the like", () -> "2".equals(((TextView) item.findViewById(R.id.tv_like)).getText().toString()));
        assertTrue(video("506").likes.contains("1"));

        // a comment, counted in the list of comments
        item.findViewById(R.id.iv_commit).performClick();
        AppFlow.await("the comments", () -> "全部评论(0)".equals(((TextView) player.findViewById(R.id.tv_commitCount)).getText().toString()));
        player.findViewById(R.id.tv_context).performClick();
        ((EditText) player.findViewById(R.id.et_context)).setText("好听");
        player.findViewById(R.id.tv_send).performClick();
        AppFlow.pause();
        AppFlow.await("the comment", () -> "全部评论(1)".equals(((TextView) player.findViewById(R.id.tv_commitCount)).getText().toString()));
        assertEquals("好听", video("506").comments.get(0).content);
        assertEquals("1", video("506").comments.get(0).user_id);

        // a share is counted; 阿杰, whom 小鹿 follows, is unfollowed
        item.findViewById(R.id.iv_share).performClick();
        AppFlow.await("the share", () -> video("506").shares == 1);
        item.findViewById(R.id.iv_follow).performClick();
        AppFlow.await("the unfollow", () -> !AppFlow.server().state().isFollowing("1", "2"));

        // a gift to 阿杰: 小鹿's diamonds fall by its price, 阿杰's charm rises
        item.findViewById(R.id.iv_gift).performClick();
        View panel = player.findViewById(R.id.rlGiftVideo);
        AppFlow.await("the gift panel", () -> AppFlow.texts(panel).contains("棒棒糖"));
        AppFlow.tap(panel, "棒棒糖");
        AppFlow.pause();
        panel.findViewById(R.id.rlSend).performClick();
        AppFlow.awaitToast("发送成功");
        assertEquals(5200 - 10, AppFlow.server().state().user("1").diamonds);
        assertEquals(9800 + 10, AppFlow.server().state().user("2").received);
        assertEquals(View.GONE, panel.getVisibility());
    }

    /**
     * The short videos' tag picker once it stays: each page of the list that comes before a choice asks
     * for the tags anew and rebuilds the picker, and the rows' first layout may ask for the next page, so
     * the rows are in and every reply with them. Returns the picker.
     */
    static View awaitTagPicker(H_Activity_small_video videos) {
        View pop = videos.findViewById(R.id.rlPop);
        AppFlow.await("the tags", () -> pop.getVisibility() == View.VISIBLE
                && AppFlow.texts(videos.findViewById(R.id.mPopRv)).contains("音乐"));
        RecyclerView list = videos.findViewById(R.id.recyclerView);
        AppFlow.await("the videos", () -> list.getChildCount() > 0);
        AppFlow.quiet();
        return pop;
    }
}
