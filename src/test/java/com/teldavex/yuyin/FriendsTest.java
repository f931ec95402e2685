/*
 * Checks the me tab's friend, follow and fan lists against the relations held in AppFlow's server
 * state, driving the app's own activities under AppTestRunner. Before each test the server is
 * reset, the main screen opens and the me tab is tapped, and the test waits for the user's name
 * there. The list helper taps one of the tab's counters, takes the activity that tap started and
 * waits until the expected name appears in that screen's mRv list, so rows read afterwards come
 * from a loaded list. One test unfollows from the follows page opened through a web-page JSON, and
 * another follows a fan and then finds them among the friends.
 */
package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.h_ui.h_module.my.H_Activity_fans_follow;
import com.teldavex.yuyin.h_ui.h_module.news.Activity_HS_Fens;
import com.teldavex.yuyin.h_ui.h_module.news.Activity_HS_GuanZhu;
import com.teldavex.yuyin.h_ui.h_module.news.Activity_HS_HaoYou;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

/** Tab 我的 → friends, follows and fans; friends are the users who follow each other. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w412dp-h915dp")
public class FriendsTest {
    /**
     * Set in meTab and read by every test and by list, so it always holds the main screen of the
     * current test.
     */
    private H_Activity_main main;

    @Before
    public void meTab() throws Exception {
        // Resetting first gives each test the same seeded relations; without it the unfollow or
        // follow made by one test would change what the next one sees.
        AppFlow.server().reset();
        main = AppFlow.mainScreen();
        main.findViewById(R.id.rb_my).performClick();
        // The name in fl_content shows the me tab's page has loaded, so its counters exist before
        // any test taps them.
        AppFlow.await("the me tab", () -> AppFlow.texts(main.findViewById(R.id.fl_content)).contains("小鹿"));
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    /** Taps the counter on tab 我的 and waits for the list it opens to show the name. */
    private <T extends Activity> T list(int counter, Class<T> screen, String shown) {
        // Waits a while before tapping, since the app's tap guard reads the wall clock and could
        // drop a tap that comes too soon after the last one.
        AppFlow.pause();
        main.findViewById(counter).performClick();
        // Takes the activity started from main and expects it to be of the given class.
        T opened = AppFlow.next(main, screen);
        // Waiting for a known name means later reads of the rows see a filled list rather than an
        // empty one still loading.
        AppFlow.await(shown, () -> AppFlow.texts(opened.findViewById(R.id.mRv)).contains(shown));
        return opened;
    }

    private static List<String> rows(Activity screen) {
        return AppFlow.texts(screen.findViewById(R.id.mRv));
    }

    @Test
    public void friendsFollowsAndFansListTheRelations() {
        // 阿杰 appears among the friends and 糖糖 does not; the follows and fans checks below show
        // why: 阿杰 is both followed and a fan, 糖糖 is only followed and 老王 only a fan.
        Activity friends = list(R.id.llHY, Activity_HS_HaoYou.class, "阿杰");
        assertFalse(rows(friends).contains("糖糖"));
        Activity follows = list(R.id.llGZ, Activity_HS_GuanZhu.class, "糖糖");
        assertTrue(rows(follows).contains("阿杰") && !rows(follows).contains("老王"));
        Activity fans = list(R.id.llFS, Activity_HS_Fens.class, "老王");
        assertTrue(rows(fans).contains("阿杰") && !rows(fans).contains("糖糖"));
    }

    @Test
    public void followsPageOfTheWebPagesUnfollows() {
        // The page is opened with the intent a web page's JSON asking for myFollow would produce,
        // not through the me tab.
        H_Activity_fans_follow page = AppFlow.open(H_Activity_fans_follow.class,
                AppFlow.fromWebPage(main, "{\"activity\":\"myFollow\"}"));
        // The list sits in the page the viewPager currently shows.
        View list = AppFlow.currentPage(page.getWindow().getDecorView(), R.id.viewPager);
        AppFlow.await("the follows", () -> AppFlow.texts(list).contains("糖糖"));
        ViewGroup rows = list.findViewById(R.id.mRv);
        // Taps the delete button of each row that shows 糖糖; rows without the name are left alone.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppFlow.texts(rows.getChildAt(i)).contains("糖糖")) {
                rows.getChildAt(i).findViewById(R.id.btDel).performClick();
            }
        }
        AppFlow.await("the unfollow", () -> !AppFlow.texts(list).contains("糖糖"));
        // The server no longer records user 1 following user 3, while the other followed user
        // stays in the list.
        assertFalse(AppFlow.server().state().isFollowing("1", "3"));
        assertTrue(AppFlow.texts(list).contains("阿杰"));
    }

    @Test
    public void followingAFanFromTheirPageMakesThemAFriend() {
        Activity fans = list(R.id.llFS, Activity_HS_Fens.class, "老王");
        AppFlow.tap(fans.findViewById(R.id.mRv), "老王");
        H_Activity_UserHome home = UserHomeTest.page(AppFlow.next(fans, H_Activity_UserHome.class), "老王");
        // The fan's page is opened for user 4.
        assertEquals("4", home.getIntent().getStringExtra("seller_id"));
        home.findViewById(R.id.iv_follow).performClick();
        // The follow counts once the server records user 1 following user 4; the fan already
        // follows back, so the pair is now mutual.
        AppFlow.await("the follow", () -> AppFlow.server().state().isFollowing("1", "4"));

        Activity friends = list(R.id.llHY, Activity_HS_HaoYou.class, "老王");
        assertTrue(rows(friends).contains("阿杰"));
        // rlNull stays GONE because the friends list has rows.
        assertEquals(View.GONE, friends.findViewById(R.id.rlNull).getVisibility());
    }
}
