package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teldavex.yuyin.h_ui.h_module.chatroom.rank.H_Activity_Rank;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The leaderboards from the home tab, computed from the gifts users sent and received. On a
 * phone of today's size, where the boards' header leaves their lists room.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w412dp-h915dp")
public class RankTest {
    private H_Activity_Rank rank;

    @Before
    public void openRanks() throws Exception {
        AppFlow.server().reset();
        H_Activity_main main = AppFlow.mainScreen();
        main.findViewById(R.id.rb_man).performClick();
        main.findViewById(R.id.rank_iv).performClick();
        rank = AppFlow.next(main, H_Activity_Rank.class);
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    /** Opens the board and its period by their tabs and waits for it to show the text. */
    private View board(String board, String period, String shown) {
        View root = rank.findViewById(android.R.id.content);
        AppFlow.tap(rank.findViewById(R.id.tab_title), board);
        View boardPage = AppFlow.currentPage(root, R.id.vp_first_class);
        AppFlow.tap(boardPage.findViewById(R.id.tab_title), period);
        View list = AppFlow.currentPage(boardPage, R.id.vp_second_class);
        AppFlow.await(board + period, () -> AppFlow.texts(list).contains(shown));
        return list;
    }

    private static List<String> podium(View list) {
        return Arrays.asList(text(list, R.id.tv_name_1), text(list, R.id.tv_name_2), text(list, R.id.tv_name_3));
    }

    private static String text(View list, int id) {
        return ((TextView) list.findViewById(id)).getText().toString();
    }

    @Test
    public void boardsShowTheRanksAndRowsOpenTheUserOrTheRoom() {
        View wealth = board("富豪榜", "日榜", "月亮");
        wealth.findViewById(R.id.im_avatar_1).performClick();
        assertEquals("5", AppFlow.started(rank, H_Activity_UserHome.class).getStringExtra("seller_id"));

        AppFlow.tap(board("房间榜", "日榜", "深夜电台").findViewById(R.id.first_head_iv));
        AppFlow.awaitRoomEntry("10001");

        // the gift broadcast: the most valuable gift on top, then the latest first
        AppFlow.tap(rank.findViewById(R.id.tab_title), "礼物广播");
        View gifts = AppFlow.currentPage(rank.findViewById(android.R.id.content), R.id.vp_first_class);
        AppFlow.await("the gifts", () -> AppFlow.texts(gifts).containsAll(Arrays.asList("阿杰", "糖糖", "x2")));
        ((RecyclerView) gifts.findViewById(R.id.ry_rank_gift)).scrollToPosition(2);
        AppFlow.idle();
        assertTrue(AppFlow.texts(gifts).containsAll(Arrays.asList("小鹿", "月亮", "x5")));
    }

    @Test
    public void dayAndTotalFollowWhatWasSpentAndReceived() {
        // spent in the last 24 hours: 月亮 1314, 糖糖 520, 小鹿 50; in all: 阿杰 30500, 小鹿 12000, 糖糖 8000, 月亮 5600
        assertEquals(Arrays.asList("月亮", "糖糖", "小鹿"), podium(board("富豪榜", "日榜", "月亮")));
        View total = board("富豪榜", "总榜", "阿杰");
        assertEquals(Arrays.asList("阿杰", "小鹿", "糖糖"), podium(total));
        ((RecyclerView) total.findViewById(R.id.ry_rank)).scrollToPosition(1);
        AppFlow.idle();
        assertTrue(AppFlow.texts(total).contains("月亮"));
        assertFalse(AppFlow.texts(total).contains("老王"));

        // received: 阿杰 1834 and 月亮 50 today; in all 阿杰 9800, 小鹿 6100, 糖糖 4200
        assertEquals(Arrays.asList("阿杰", "月亮"), podium(board("魅力榜", "日榜", "阿杰")).subList(0, 2));
        assertEquals(Arrays.asList("阿杰", "小鹿", "糖糖"), podium(board("魅力榜", "总榜", "小鹿")));

        // gift value sent in the room: 1834 today, 4465 in all
        assertTrue(AppFlow.texts(board("房间榜", "日榜", "深夜电台")).contains("1834"));
        assertTrue(AppFlow.texts(board("房间榜", "总榜", "深夜电台")).contains("4465"));
    }

    @Test
    public void aUserWhoHidesFromTheRanksIsLeftOut() {
        // 阿杰 turned 榜单隐身 on; the total boards, loaded from now on, leave him out
        AppFlow.server().state().user("2").top_invisible = "1";
        assertEquals(Arrays.asList("小鹿", "糖糖", "月亮"), podium(board("富豪榜", "总榜", "小鹿")));
        assertEquals(Arrays.asList("小鹿", "糖糖"), podium(board("魅力榜", "总榜", "小鹿")).subList(0, 2));
    }
}
