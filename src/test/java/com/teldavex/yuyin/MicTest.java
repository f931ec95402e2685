package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_ui.h_adapter.H_ChatRoomUserAdapter;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Job 15: the mic seats of a room: going on mic, the microphone, a locked or taken seat, the owner's lock. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h800dp")
public class MicTest {

    @Before
    public void freshServer() throws Exception {
        AppFlow.server().reset();
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    @Test
    public void anEmptySeatTakesTheUserOnMicButALockedOrTakenOneDoesNot() {
        StandInState.Room radio = AppFlow.server().state().room("10001");
        radio.locked.add("3");
        H_Activity_ChatRoom room = AppFlow.enterRoom(AppFlow.mainScreen("13800000001", "123456"), "电台", "深夜电台");

        tapSeat(room, 3);
        AppFlow.awaitToast("暂不可上麦");
        // 月亮 sat down on seat 4 just before, and the news of it has not come yet
        radio.seats.set(4, "5");
        tapSeat(room, 4);
        AppFlow.awaitToast("该麦位已有人");

        tapSeat(room, 2);
        AppFlow.await("小鹿 on seat 2", () -> AppFlow.texts(seat(room, 2)).contains("小鹿"));
        assertEquals("1", radio.seats.get(2));
        View mic = room.findViewById(R.id.imMai);
        assertEquals(View.VISIBLE, mic.getVisibility());
        String before = room.RoomInfo.openMaiF;
        AppFlow.pause();
        mic.performClick();
        assertNotEquals(before, room.RoomInfo.openMaiF);
        assertEquals(!"1".equals(room.RoomInfo.openMaiF), ((MyApplication) room.getApplication()).getAgora().localAudioMuted());
    }

    @Test
    public void aUserTheOwnerMutedCannotOpenTheMic() {
        AppFlow.server().state().room("10001").gagged.add("1");
        H_Activity_ChatRoom room = AppFlow.enterRoom(AppFlow.mainScreen("13800000001", "123456"), "电台", "深夜电台");
        tapSeat(room, 2);
        AppFlow.await("小鹿 on seat 2", () -> AppFlow.texts(seat(room, 2)).contains("小鹿"));
        AppFlow.pause();
        room.findViewById(R.id.imMai).performClick();
        AppFlow.awaitToast("您已被管理员禁言");
        assertTrue(((MyApplication) room.getApplication()).getAgora().localAudioMuted());
    }

    @Test
    public void theOwnerLocksAnEmptySeat() {
        H_Activity_ChatRoom room = AppFlow.enterRoom(AppFlow.mainScreen("13800000001", "123456"), "交友", "交友大厅");
        tapSeat(room, 1);
        AppFlow.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "锁定此位置");
        AppFlow.await("the lock", () -> AppFlow.server().state().room("10002").locked.contains("1"));
        assertTrue(AppFlow.server().state().room("10002").seats.get(1).isEmpty());
        assertFalse(AppFlow.server().state().room("10002").locked.contains("2"));
    }

    /** The seat at the position in the room's seat list (there is another list with its id, the gift panel's). */
    private static View seat(H_Activity_ChatRoom room, int position) {
        AppFlow.idle();
        return seatList(room.getWindow().getDecorView()).findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView seatList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof H_ChatRoomUserAdapter) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = seatList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void tapSeat(H_Activity_ChatRoom room, int position) {
        AppFlow.pause();
        seat(room, position).findViewById(R.id.im_loge).performClick();
        AppFlow.idle();
    }
}
