/*
 * Drives the home tab: its category tabs and room tiles, the banner, the barrage square and the
 * new users' square. Before each test the server is reset, the main screen opens, the home tab is
 * tapped and the test waits for the hot rooms to show 深夜电台. page() reads the list page the tab
 * currently shows, and it is called anew after each tab switch. The web entries are checked only
 * by the Url extra of the started H_Activity_H5_Click, while the new users' square is followed
 * into its list and on to a user's page.
 */
package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_new_recommend;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_H5_Click;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The home tab's category tabs and room tiles, banner, new users' square and barrage square.
 * On a phone of today's size, where the tab's header leaves the room list a row of tiles.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w412dp-h915dp")
public class HomeTabTest {
    /**
     * Set in homeTab and used by page and both tests.
     */
    private H_Activity_main main;

    @Before
    public void homeTab() throws Exception {
        AppFlow.server().reset();
        main = AppFlow.mainScreen();
        // Opens the home tab from the main screen's bottom bar.
        main.findViewById(R.id.rb_man).performClick();
        AppFlow.await("the hot rooms", () -> AppFlow.texts(page()).contains("深夜电台"));
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    private View page() {
        // Looked up on every call, because a category switch shows a different page of mVp and a
        // page held from earlier would read stale tiles.
        return AppFlow.currentPage(main.findViewById(R.id.fl_content), R.id.mVp);
    }

    @Test
    public void categoryTabListsItsRoomsAndATileEntersTheRoom() {
        // The starting tab lists 交友大厅 beside the hot rooms.
        assertTrue(AppFlow.texts(page()).contains("交友大厅"));

        AppFlow.tap(main.findViewById(R.id.mTabTitle), "游戏");
        AppFlow.await("the game rooms", () -> AppFlow.texts(page()).contains("王者开黑车队"));
        // After switching to 游戏, the room from the first tab is gone, so the page really changed
        // rather than adding rows.
        assertFalse(AppFlow.texts(page()).contains("深夜电台"));

        AppFlow.tap(page(), "王者开黑车队");
        // Tapping the tile has to end in entering room 10003.
        AppFlow.awaitRoomEntry("10003");
    }

    @Test
    public void bannerNewUsersAndBarrageSquareOpenTheirPages() {
        // The banner's first child holds its pages; child 0 is the first banner page.
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.mBanner)).getChildAt(0);
        pages.getChildAt(0).performClick();
        String url = AppFlow.started(main, H_Activity_H5_Click.class).getStringExtra("Url");
        // Only the start of the Url is checked, since the user_id value follows it; the full Url
        // is the failure message.
        assertTrue(url, url.startsWith("http://h5.voiceapp.example/activity/1?user_id="));

        main.findViewById(R.id.chat_square_iv).performClick();
        url = AppFlow.started(main, H_Activity_H5_Click.class).getStringExtra("Url");
        assertTrue(url, url.startsWith("http://h5.voiceapp.example/barrage?user_id="));

        // the newest registered first, the user herself left out
        main.findViewById(R.id.new_user_square_iv).performClick();
        H_Activity_new_recommend square = AppFlow.next(main, H_Activity_new_recommend.class);
        View list = square.findViewById(R.id.recyclerView);
        AppFlow.await("the new users", () -> AppFlow.texts(list).contains("老王"));
        List<String> shown = AppFlow.texts(list);
        // indexOf returns -1 for a missing name, so a missing 糖糖 or 月亮 fails the order checks; 老王
        // was awaited above and is present.
        assertTrue(shown.toString(), shown.indexOf("老王") < shown.indexOf("糖糖")
                && shown.indexOf("糖糖") < shown.indexOf("月亮") && !shown.contains("小鹿"));

        AppFlow.tap(list, "糖糖");
        Intent user = AppFlow.started(square, H_Activity_UserHome.class);
        // The tapped user's page opens for user 3.
        assertEquals("3", user.getStringExtra("seller_id"));
    }
}
