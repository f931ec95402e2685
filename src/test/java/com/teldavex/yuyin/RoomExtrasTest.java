package com.teldavex.yuyin;

import static com.teldavex.yuyin.AppFlow.seat;
import static com.teldavex.yuyin.AppFlow.tapSeat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom_ShiYinInvite;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_Chat;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;
import com.teldavex.yuyin.tools.common.biz.H_MsgAgoraBiz;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Job 17: a room's quick phrases, the expressions shown on a seat and the private-message panel; job 21:
 * the host of an order room invites players to an audition; job 15: the owner waits for the host's seat
 * (the 试音 queue) and takes it.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h800dp")
public class RoomExtrasTest {

    @Before
    public void freshServer() throws Exception {
        AppFlow.server().reset();
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    @Test
    public void aQuickPhraseGoesToTheRoomAndAnExpressionShowsOnTheSeat() {
        H_Activity_ChatRoom room = AppFlow.enterRoom(AppFlow.mainScreen("13800000001", "123456"), "电台", "深夜电台");
        H_MsgAgoraBiz channel = ((MyApplication) room.getApplication()).getMsgAgoraBiz();
        AppFlow.await("the room's signalling", () -> channel.xingLinStatus);
        View phrases = room.findViewById(R.id.mRvMsg);
        awaitFrames("the quick phrases", () -> AppFlow.texts(phrases).contains("求关注"));
        AppFlow.tap(phrases, "求关注");
        AppFlow.await("the phrase in the room", () -> channel.messageBeanList.stream().anyMatch(m -> "求关注".equals(m.msg)));

        tapSeat(room, 2);
        AppFlow.await("小鹿 on seat 2", () -> AppFlow.texts(seat(room, 2)).contains("小鹿"));
        // the face button, not a seat's face (a seat's holds the same id)
        ((View) ReflectionHelpers.getField(room, "imFace")).performClick();
        View panel = ((View) room.findViewById(R.id.rlFaceRoot).getParent()).findViewById(R.id.mRv);
        awaitFrames("the expressions", () -> AppFlow.texts(panel).contains("骰子"));
        AppFlow.pause();
        AppFlow.tap(panel, "骰子");
        AppFlow.idle();
        assertEquals(View.VISIBLE, seat(room, 2).findViewById(R.id.imFace).getVisibility());
        assertTrue(channel.messageBeanList.stream().anyMatch(m -> "chatroomFace".equals(m.chartype) && "15".equals(m.chatroomFace.id)));
        // the dice rolls for a second, shows its number for another, and is gone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.INVISIBLE, seat(room, 2).findViewById(R.id.imFace).getVisibility());
    }

    @Test
    public void thePrivateMessagePanelOpensAConversation() {
        H_Activity_ChatRoom room = AppFlow.enterRoom(AppFlow.mainScreen("13800000001", "123456"), "电台", "深夜电台");
        AppFlow.pause();
        room.findViewById(R.id.imChatMsg).performClick();
        AppFlow.idle();
        RecyclerView conversations = room.findViewById(R.id.flMsg).findViewById(R.id.mRv);
        // the user scrolls past the notices' two rows
        awaitFrames("阿杰's row", () -> {
            conversations.scrollToPosition(2);
            return AppFlow.texts(conversations).contains("十点见");
        });
        for (int i = 0; i < conversations.getChildCount(); i++) {
            if (AppFlow.texts(conversations.getChildAt(i)).contains("十点见")) {
                conversations.getChildAt(i).findViewById(R.id.rlItem).performClick();
            }
        }
        H_Activity_Chat chat = AppFlow.awaitNext(room, H_Activity_Chat.class);
        AppFlow.await("the chat with 阿杰", () -> AppFlow.texts(chat.findViewById(R.id.user_name_tv)).contains("阿杰"));
    }

    /** Job 21: 老王 hosts his order room from its first seat; the invite goes to the players of the skill. */
    @Test
    public void theHostInvitesThePlayersOfASkillToAnAudition() {
        H_Activity_ChatRoom room = AppFlow.enterRoom(AppFlow.mainScreen("13800000004", "wang1990"), "游戏", "王者开黑车队");
        View invite = room.findViewById(R.id.btSendInvite);
        assertEquals(View.VISIBLE, invite.getVisibility());
        AppFlow.pause();
        invite.performClick();
        H_Activity_ChatRoom_ShiYinInvite page = AppFlow.next(room, H_Activity_ChatRoom_ShiYinInvite.class);
        View rows = page.findViewById(R.id.mRv);
        awaitFrames("the invite's rows", () -> AppFlow.texts(rows).contains("品类"));
        page.findViewById(R.id.btSend).performClick();
        AppFlow.awaitToast("请选择品类");

        AppFlow.tap(rows, "品类");
        pickFirst();
        awaitFrames("the skills of 游戏", () -> AppFlow.texts(rows).containsAll(Arrays.asList("游戏", "技能")));
        AppFlow.tap(rows, "技能");
        pickFirst();
        ((EditText) page.findViewById(R.id.etRemark)).setText("今晚八点试音");
        AppFlow.pause();
        page.findViewById(R.id.btSend).performClick();
        AppFlow.awaitToast("邀请已发送");
        assertTrue(page.isFinishing());
        StandInState.Invite sent = AppFlow.server().state().room("10003").invites.get(0);
        assertEquals("11", sent.cat_id);
        assertEquals(Arrays.asList("2", "5"), sent.to);
    }

    @Test
    public void aGuestOfTheOrderRoomHasNoInvite() {
        H_Activity_ChatRoom room = AppFlow.enterRoom(AppFlow.mainScreen("13800000001", "123456"), "游戏", "王者开黑车队");
        assertTrue(AppFlow.texts(seat(room, 0)).contains("老王"));
        assertEquals(View.GONE, room.findViewById(R.id.btSendInvite).getVisibility());
    }

    /** The wheel of the choice pop-up stays on its first entry: confirm it. */
    private static void pickFirst() {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_game_confirm).performClick();
        AppFlow.idle();
    }

    /** Job 15: the host's seat of 小鹿's room is empty; she waits for it, from the 试音 queue approves herself, and leaves it. */
    @Test
    public void theOwnerWaitsForTheHostSeatAndTakesItFromTheQueue() {
        StandInState.Room state = AppFlow.server().state().room("10002");
        H_Activity_ChatRoom room = ManageRoomTest.ownRoom();
        tapSeat(room, 0);
        TextView queue = room.findViewById(R.id.btShiYin);
        AppFlow.await("the audition queue", () -> queue.getVisibility() == View.VISIBLE && "试音队列1".equals(queue.getText().toString()));
        assertEquals(Arrays.asList("1"), state.waiting);

        AppFlow.pause();
        queue.performClick();
        AppFlow.await("the queue's pop-up", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        awaitFrames("小鹿 in the queue", () -> AppFlow.texts(pop.findViewById(R.id.mRv)).contains("小鹿"));
        pop.findViewById(R.id.cb_select).performClick();
        AppFlow.pause();
        pop.findViewById(R.id.tvtongyi).performClick();
        AppFlow.await("小鹿 on the host's seat", () -> AppFlow.texts(seat(room, 0)).contains("小鹿"));
        assertEquals("1", state.seats.get(0));
        assertTrue(state.waiting.isEmpty());
        assertEquals(View.GONE, queue.getVisibility());

        // from her own card she leaves the seat
        tapSeat(room, 0);
        AppFlow.await("her card", () -> AppFlow.texts(room.findViewById(R.id.tvMUPName)).contains("小鹿"));
        AppFlow.pause();
        room.findViewById(R.id.imMUPXMMy).performClick();
        AppFlow.await("the host's seat empty", () -> state.seats.get(0).isEmpty());
    }

    /** Runs the main looper, its clock going on for the lists' layout frames, until the condition holds. */
    private static void awaitFrames(String what, BooleanSupplier condition) {
        AppFlow.await(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }
}
