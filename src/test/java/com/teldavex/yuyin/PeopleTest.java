/*
 * Tests the people screens of the messages tab and of web links. Before each test the server state
 * is reset and the default user is logged in to the main screen. The entry helper switches to the
 * messages tab, taps one entry, takes the screen it started and waits for its content. The shows
 * helper waits for text in any screen. Each test then acts on a screen and checks the StandInState
 * for the request it caused: stuck chats, cleared messages, follows, visits and the hidden flag.
 */
package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_friend_play;
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_nearby;
import com.teldavex.yuyin.h_ui.h_module.my.H_Activity_caller;
import com.teldavex.yuyin.h_ui.h_module.my.H_Activity_trace;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_Chat;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_Greet;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_friend_add;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The messages tab's greetings, add-friends and visitors entries, the footprints screen
 * (nothing starts it: started with the intent it reads), and friends playing and nearby people,
 * which web pages open through their teldavex://webview links.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w412dp-h915dp")
public class PeopleTest {
    /**
     * The main screen and the server state, both set again before each test.
     */
    private H_Activity_main main;
    private StandInState st;

    @Before
    public void mainScreen() throws Exception {
        AppFlow.server().reset();
        // st is taken after the reset, so it refers to the state as reset for this test.
        st = AppFlow.server().state();
        main = AppFlow.mainScreen();
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    /** Taps an entry of the messages tab and waits for the screen it opens to show the text. */
    private <T extends Activity> T entry(int id, Class<T> screen, String shown) {
        // The messages tab must be selected first for its entries to be shown and clickable.
        main.findViewById(R.id.rb_news).performClick();
        AppFlow.pause();
        main.findViewById(id).performClick();
        T opened = AppFlow.next(main, screen);
        // The screen loads its rows asynchronously, so returning before the text shows would hand
        // the test an empty list.
        AppFlow.await(shown, () -> AppFlow.texts(opened.getWindow().getDecorView()).contains(shown));
        return opened;
    }

    /**
     * Returns the same screen, so it can wrap AppFlow.open and give the opened screen straight to
     * the test.
     */
    private static <T extends Activity> T shows(T screen, String text) {
        AppFlow.await(text, () -> AppFlow.texts(screen.getWindow().getDecorView()).contains(text));
        return screen;
    }

    @Test
    public void greetingsFromUsersNotFollowedOpenTheChatAndCanBeStuckOnTopAndDeleted() {
        H_Activity_Greet greet = entry(R.id.llGreet, H_Activity_Greet.class, "你好呀，交个朋友");
        List<String> shown = AppFlow.texts(greet.getWindow().getDecorView());
        // The greetings list holds users the viewer does not follow, so 月亮 is shown and 阿杰 is not.
        assertTrue(shown.contains("月亮") && !shown.contains("阿杰"));
        AppFlow.tap(greet.findViewById(R.id.name));
        // The chat is started with the identify extra "100005".
        assertEquals("100005", AppFlow.started(greet, H_Activity_Chat.class).getStringExtra("identify"));

        AppFlow.tap(greet.getWindow().getDecorView(), "置顶");
        // Once stuck, the row's action label turns into the cancel-stick text, which shows that
        // the request came back.
        AppFlow.await("stuck", () -> AppFlow.texts(greet.getWindow().getDecorView()).contains("取消\n置顶"));
        // The server keeps the stuck chat under the key "1:5".
        assertTrue(st.stuck().containsKey("1:5"));
        AppFlow.pause();
        AppFlow.tap(greet.getWindow().getDecorView(), "删除");
        AppFlow.await("deleted", () -> !AppFlow.texts(greet.getWindow().getDecorView()).contains("月亮"));
        // Deleting clears the message at index 4 for user 1 only; user 5 still has it.
        assertTrue(st.clearedFor("1", st.messages().get(4)));
        assertFalse(st.clearedFor("5", st.messages().get(4)));
    }

    @Test
    public void addFriendsShowsWhoIsFollowedAndFollowsANewOne() {
        H_Activity_friend_add add = entry(R.id.llFriendAdd, H_Activity_friend_add.class, "老王");
        List<String> shown = AppFlow.texts(add.findViewById(R.id.mRv));
        // Each name is followed at once by its own follow label in the text list. So name index +
        // 1 equal to label index ties mutual, followed and not-followed to the right user.
        assertTrue(shown.toString(), shown.indexOf("阿杰") + 1 == shown.indexOf("互相关注")
                && shown.indexOf("糖糖") + 1 == shown.indexOf("已关注") && shown.indexOf("老王") + 1 == shown.indexOf("关注"));

        AppFlow.tap(add.findViewById(R.id.mRv), "关注");
        // Tapping the bare follow label makes user 1 follow user 4 on the server.
        AppFlow.await("the follow", () -> st.isFollowing("1", "4"));
        // After the follow, the row's label changes to followed, with the label still at the
        // name's index + 1.
        AppFlow.await("the row", () -> AppFlow.texts(add.findViewById(R.id.mRv)).indexOf("老王") + 1
                == AppFlow.texts(add.findViewById(R.id.mRv)).indexOf("已关注"));
    }

    @Test
    public void aVisitorsPageOpenedShowsInTheFootprints() {
        H_Activity_caller callers = entry(R.id.llCaller, H_Activity_caller.class, "月亮");
        AppFlow.tap(callers.findViewById(R.id.recyclerView), "月亮");
        UserHomeTest.page(AppFlow.next(callers, H_Activity_UserHome.class), "月亮");
        // Opening the page adds a visit, whose user_id is the visited user 5, at the end of the
        // server's list.
        assertEquals("5", st.visits().get(st.visits().size() - 1).user_id);

        // The footprints screen is opened straight from the intent it reads, built on the main
        // screen.
        H_Activity_trace trace = AppFlow.open(H_Activity_trace.class, new Intent(main, H_Activity_trace.class));
        shows(trace, "月亮");
    }

    @Test
    public void webPagesOpenFriendsPlayingAndNearbyPeopleWithItsFilters() {
        H_Activity_friend_play play = shows(AppFlow.open(H_Activity_friend_play.class,
                AppFlow.fromWebPage(main, "{\"activity\":\"friendPlay\"}")), "糖糖");
        List<String> shown = AppFlow.texts(play.getWindow().getDecorView());
        assertTrue(shown.contains("阿杰") && !shown.contains("老王"));

        H_Activity_nearby near = shows(AppFlow.open(H_Activity_nearby.class, AppFlow.fromWebPage(main, "{\"activity\":\"nearList\"}")), "月亮");
        shown = AppFlow.texts(near.findViewById(R.id.recyclerView));
        // The nearby list is ordered 糖糖, then 阿杰, then 月亮.
        assertTrue(shown.toString(), shown.indexOf("糖糖") < shown.indexOf("阿杰") && shown.indexOf("阿杰") < shown.indexOf("月亮"));
        AppFlow.quiet(); // the next page the list asked for is in
        near.findViewById(R.id.llCommit).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        // The filter dialog's options: women only, and the option behind iv_lookMe, then tvTrue to
        // apply them.
        filter.findViewById(R.id.ll_women).performClick();
        filter.findViewById(R.id.iv_lookMe).performClick();
        filter.findViewById(R.id.tvTrue).performClick();
        // The list reloads asynchronously with the filter, so the test waits until only the women
        // show.
        AppFlow.await("women only", () -> {
            List<String> women = AppFlow.texts(near.findViewById(R.id.recyclerView));
            return women.contains("月亮") && women.contains("糖糖") && !women.contains("阿杰");
        });
        // The iv_lookMe option sets user 1's hidden flag on the server.
        assertTrue(st.user("1").hidden);
    }
}
