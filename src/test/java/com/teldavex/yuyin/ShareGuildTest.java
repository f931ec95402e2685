package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sharing a room from its title bar is recorded; the room's guild badge lets the user join
 * its guild (one of the guilds the guild pages show), once, unless the user is in another guild.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h800dp")
public class ShareGuildTest {

    @Before
    public void freshServer() throws Exception {
        AppFlow.server().reset();
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    @Test
    public void sharesTheRoomAndJoinsItsGuildOnce() {
        H_Activity_ChatRoom room = AppFlow.enterRoom(AppFlow.mainScreen("13800000001", "123456"), "电台", "深夜电台");
        StandInState.Room state = AppFlow.server().state().room("10001");
        AppFlow.pause();
        room.findViewById(R.id.imTitleShare).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_cat).performClick();
        AppFlow.await("the share", () -> state.shares == 1);

        room.findViewById(R.id.rlGongHui).performClick();
        assertTrue(AppFlow.texts(room.findViewById(R.id.tvGongHuiNumPop)).contains("3人在玩"));
        room.findViewById(R.id.btGongHuiPop).performClick();
        AppFlow.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "申请加入");
        AppFlow.awaitToast("加入公会成功");
        assertTrue(guild("星光公会").members.contains("1"));
        assertEquals(View.GONE, room.findViewById(R.id.btGongHuiPop).getVisibility());


        // in another room of the guild, the user is a member already
        AppFlow.pause();
        AppFlow.tap(room.findViewById(R.id.mRvGongHuiPop), "王者开黑车队");
        H_Activity_ChatRoom other = AppFlow.awaitRoom(room);
        assertEquals(View.GONE, other.findViewById(R.id.btGongHuiPop).getVisibility());
    }

    @Test
    public void aMemberOfAnotherGuildDoesNotJoin() {
        // 月亮 is in 夜猫子公会; 深夜电台 is a room of 星光公会
        H_Activity_ChatRoom room = AppFlow.enterRoom(AppFlow.mainScreen("13800000005", "moon555"), "电台", "深夜电台");
        room.findViewById(R.id.rlGongHui).performClick();
        room.findViewById(R.id.btGongHuiPop).performClick();
        AppFlow.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "申请加入");
        AppFlow.awaitToast("您已加入其他公会");
        assertFalse(guild("星光公会").members.contains("5"));
        assertEquals(View.VISIBLE, room.findViewById(R.id.btGongHuiPop).getVisibility());
    }

    private static StandInState.Guild guild(String name) {
        return AppFlow.server().state().guilds.stream().filter(g -> g.name.equals(name)).findFirst().get();
    }
}
