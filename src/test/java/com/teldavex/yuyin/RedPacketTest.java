/*
 * Tests room red packets. Each test resets the server state. onMic logs a user in, enters room
 * 10001 and takes seat 2. send picks a kind in the packet sheet and confirms it. fromHisPhone
 * makes user 2's own request by switching the stored user id for one call and restoring it. The
 * tests then compare diamonds, packets and shares in the StandInState with what the seats, the
 * grab dialog, the details screen and the public screen show.
 */
package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom_Red;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_My_ZuanShi;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Red packets in a room: sent from the mic, a share opened once, the details; too few diamonds lead to the recharge screen. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h800dp")
public class RedPacketTest {

    @Before
    public void freshServer() throws Exception {
        AppFlow.server().reset();
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    @Test
    public void aPacketFromTheMicIsSharedByTheOthersOnTheSeatsEachOpeningOnce() throws Exception {
        StandInState st = AppFlow.server().state();
        // User 1, the logged-in user, on seat 2.
        H_Activity_ChatRoom room = onMic("13800000001", "123456");
        send(room, "200钻石");
        AppFlow.await("the packet", () -> !st.redPackets.isEmpty());
        // User 1 starts with 5200 diamonds, so the 200-diamond packet leaves 5000.
        assertEquals(5200 - 200, st.user("1").diamonds);
        StandInState.RedPacket mine = st.redPackets.get(0);
        // The shares go to users 2 and 3, the other users on the seats, in that order, and the
        // sender gets no share.
        assertEquals(Arrays.asList("2", "3"), Arrays.asList(mine.shares.get(0).user_id, mine.shares.get(1).user_id));
        // The shares add up to exactly the packet's 200 diamonds.
        assertEquals(200, mine.shares.stream().mapToLong(s -> s.money).sum());

        // 阿杰, on the host's seat, sends one from his phone; 小鹿's seat shows her share
        fromHisPhone(room, "2");
        AppFlow.await("the packet on her seat", () -> AppFlow.seat(room, 2).findViewById(R.id.rlRed).getVisibility() == View.VISIBLE);
        AppFlow.seat(room, 2).findViewById(R.id.rlRed).performClick();
        View grab = room.findViewById(R.id.chatroom_hongbao_qiang);
        TextView from = room.findViewById(R.id.tvRedQiangName);
        AppFlow.await("the packet to open", () -> "阿杰的红包".equals(from.getText().toString()));
        assertEquals(View.VISIBLE, grab.getVisibility());
        room.findViewById(R.id.imRedQiangOpen).performClick();
        H_Activity_ChatRoom_Red details = AppFlow.awaitNext(room, H_Activity_ChatRoom_Red.class);
        // Share 1 of packet 1 belongs to user 1; her balance becomes 5000 from before plus that
        // share.
        StandInState.RedShare hers = st.redPackets.get(1).shares.get(1);
        assertEquals("1", hers.user_id);
        assertEquals(5000 + hers.money, st.user("1").diamonds);
        List<String> shown = AppFlow.texts(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("阿杰", "2个红包共520钻石", hers.money + " 钻石", "小鹿")));

        // the packet in the public screen opens its details now: her share is not opened again
        AppFlow.await("her seat without a packet", () -> AppFlow.seat(room, 2).findViewById(R.id.rlRed).getVisibility() == View.GONE);
        List<H_MessageBean> board = ((MyApplication) room.getApplication()).getMsgAgoraBiz().messageBeanList;
        // Waits until both packets, hers and user 2's, are public-screen messages; the last row is
        // the one scrolled to and tapped.
        AppFlow.await("the packet on the public screen", () -> board.stream().filter(m -> "redpacket".equals(m.chartype)).count() == 2);
        room.msgRv.scrollToPosition(board.size() - 1);
        AppFlow.idle();
        RecyclerView.ViewHolder row = room.msgRv.findViewHolderForAdapterPosition(board.size() - 1);
        row.itemView.findViewById(R.id.imRedIcon).performClick();
        AppFlow.awaitNext(room, H_Activity_ChatRoom_Red.class);
        // This time the grab dialog stays hidden and the balance is unchanged, so the share was
        // credited once only.
        assertEquals(View.GONE, grab.getVisibility());
        assertEquals(5000 + hers.money, st.user("1").diamonds);
    }

    @Test
    public void tooFewDiamondsOfferTheRecharge() {
        // User 6 has 100 diamonds, fewer than the 200 the packet costs.
        H_Activity_ChatRoom room = onMic("13800000006", "qiang666");
        send(room, "200钻石");
        AppFlow.await("the recharge prompt", () -> room.findViewById(R.id.ct_red_chong).getVisibility() == View.VISIBLE);
        room.findViewById(R.id.imRedChong).performClick();
        AppFlow.awaitNext(room, H_Activity_My_ZuanShi.class);
        assertEquals(100, AppFlow.server().state().user("6").diamonds);
        // Nothing is charged and no packet is made when the balance is too low.
        assertTrue(AppFlow.server().state().redPackets.isEmpty());
    }

    /** The user enters 深夜电台, where 阿杰 and 糖糖 sit on the mic, and takes seat 2. */
    private static H_Activity_ChatRoom onMic(String phone, String password) {
        H_Activity_ChatRoom room = AppFlow.enterRoom(AppFlow.mainScreen(phone, password), "电台", "深夜电台");
        // Waits for the room's signalling before taking the seat.
        AppFlow.await("the room's signalling", () -> ((MyApplication) room.getApplication()).getMsgAgoraBiz().xingLinStatus);
        AppFlow.tapSeat(room, 2);
        // The red packet button shows only once the seat is taken, so its showing marks the user
        // on the mic.
        AppFlow.await("the red packet button", () -> room.findViewById(R.id.imRed).getVisibility() == View.VISIBLE);
        return room;
    }

    /** The red packet button, the kind, and the confirmation. */
    private static void send(H_Activity_ChatRoom room, String kind) {
        // Moves the main looper's clock on by one second before the button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        room.findViewById(R.id.imRed).performClick();
        RecyclerView kinds = room.findViewById(R.id.mRedMaiRv);
        AppFlow.idle();
        // Clicks the imBt of each row whose text holds the kind; if no row matches, nothing is
        // clicked and the confirmation check below fails.
        for (int i = 0; i < kinds.getChildCount(); i++) {
            if (AppFlow.texts(kinds.getChildAt(i)).contains(kind)) {
                kinds.getChildAt(i).findViewById(R.id.imBt).performClick();
            }
        }
        // The confirmation names the kind and the 8 users on the mic that the packet is for.
        assertEquals("是否花费" + kind + "为8位麦上用户发放红包？", ((TextView) room.findViewById(R.id.tvRedOKText)).getText().toString());
        room.findViewById(R.id.imRedOK).performClick();
    }

    /** 阿杰's phone sends a packet of the kind in 深夜电台: the app's request, made while the store holds his user. */
    private static void fromHisPhone(Context context, String kind) throws Exception {
        String me = H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id");
        // The request reads the user id from sp_userinfo, so it is switched to user 2 for this one
        // call.
        H_SharedPreferencesTools.saveSignUserSP(context, "sp_userinfo", "user_id", "2");
        try {
            HashMap<String, String> form = new HashMap<>();
            form.put("room_id", "10001");
            form.put("red_type_id", kind);
            // The server's status "1" means the packet was accepted.
            assertEquals("1", Api.getApiService().sendred(HttpEncrypt.sendArgumentString(form, context)).execute().body().status);
        } finally {
            // Restored in finally, so the rest of the test still runs as the logged-in user even
            // if the request fails.
            H_SharedPreferencesTools.saveSignUserSP(context, "sp_userinfo", "user_id", me);
        }
    }
}
