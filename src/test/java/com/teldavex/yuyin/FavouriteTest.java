/*
 * Logs in as user 1, enters a room from the 游戏 list and stars it, then opens 我的 → 收藏 and removes
 * the room there. After each step it checks the collected room ids the server holds for the user.
 * The server is reset before the test, so user 1 starts with room 10001 already collected.
 */
package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.my.H_Activity_collect;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/**
 * Favourite rooms — the room title's star collects the room; tab 我的 → 收藏 lists the rooms the
 * user collected; removing one takes it off.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h800dp")
public class FavouriteTest {

    @Before
    public void freshServer() throws Exception {
        // The reset restores the seeded collections, so 10001 is the only room collected before
        // the star tap.
        AppFlow.server().reset();
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    @Test
    public void starCollectsTheRoomItIsListedAndRemovingItTakesItOff() {
        H_Activity_main main = AppFlow.mainScreen("13800000001", "123456");
        H_Activity_ChatRoom room = AppFlow.enterRoom(main, "游戏", "王者开黑车队");
        AppFlow.pause();
        room.findViewById(R.id.imTitleCollect).performClick();
        AppFlow.awaitToast("收藏成功");
        // The server keeps the ids oldest first: the seeded 10001, then the room just starred.
        assertEquals(Arrays.asList("10001", "10003"), AppFlow.server().state().collectedRooms("1"));

        main.findViewById(R.id.rb_my).performClick();
        main.findViewById(R.id.tvSC).performClick();
        H_Activity_collect collect = AppFlow.next(main, H_Activity_collect.class);
        RecyclerView list = collect.findViewById(R.id.recyclerView);
        // The list must show the new room by name and by its id text, along with the room
        // collected before.
        AppFlow.await("the collected rooms", () -> AppFlow.texts(list).containsAll(Arrays.asList("王者开黑车队", "ID10003", "深夜电台")));

        list.getChildAt(0).findViewById(R.id.rlCollect).performClick(); // the latest: 王者开黑车队
        // tvBt0 is the dialog's confirming button; without it the room stays collected.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBt0).performClick();
        AppFlow.await("the list without it", () -> !AppFlow.texts(list).contains("王者开黑车队"));
        assertTrue(AppFlow.texts(list).contains("深夜电台"));
        // Only the room collected before remains.
        assertEquals(Collections.singletonList("10001"), AppFlow.server().state().collectedRooms("1"));
    }
}
