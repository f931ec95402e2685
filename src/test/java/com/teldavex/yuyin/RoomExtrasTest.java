/*
 * Exercises chat-room features beyond entering: quick phrases and seat expressions in 深夜电台, the
 * private-message panel, the audition invite sent by the host of the order room 王者开黑车队, and the
 * owner's handling of the 试音 waiting queue in room 10002. Each test signs in, drives views by id
 * or by the text they show, and checks both the screen and the server's room state (seats,
 * waiting, admins, invites). RecyclerView rows are only laid out as the main looper runs, so
 * awaitFrames advances the looper clock on each check. Two tests act as other users through
 * RoomTest's helpers, which swap the stored user id while a request runs.
 */
package com.teldavex.yuyin;

import static com.teldavex.yuyin.AppFlow.seat;
import static com.teldavex.yuyin.AppFlow.tapSeat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_entity.H_AddChatUserLnfo;
import com.teldavex.yuyin.h_entity.H_ResultInfo;
import com.teldavex.yuyin.h_tools.common.biz.H_MqttRecvDemo;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom_ShiYinInvite;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_Chat;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;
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
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * A room's quick phrases, the expressions shown on a seat and the private-message panel;
 * the host of an order room invites players to an audition; the owner waits for the host's seat
 * (the 试音 queue) and takes it; she seats, refuses and takes off the mic others of the queue.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h800dp")
public class RoomExtrasTest {

    /**
     * The tests change a room's seats, waiting list, admins and invites, so the server is reset
     * before each.
     */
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
        // The phrase goes out over the room's signalling channel, so the tap waits until
        // xingLinStatus is true.
        AppFlow.await("the room's signalling", () -> channel.xingLinStatus);
        View phrases = room.findViewById(R.id.mRvMsg);
        // The phrase list fills in asynchronously; awaitFrames lets the looper lay out its rows
        // before they are searched.
        awaitFrames("the quick phrases", () -> AppFlow.texts(phrases).contains("求关注"));
        AppFlow.tap(phrases, "求关注");
        AppFlow.await("the phrase in the room", () -> channel.messageBeanList.stream().anyMatch(m -> "求关注".equals(m.msg)));

        // The signed-in user, 小鹿, takes seat 2 first, because the expression is shown on the seat
        // she sits in.
        tapSeat(room, 2);
        AppFlow.await("小鹿 on seat 2", () -> AppFlow.texts(seat(room, 2)).contains("小鹿"));
        // the face button, not a seat's face (a seat's holds the same id)
        ((View) ReflectionHelpers.getField(room, "imFace")).performClick();
        // The panel is looked up from the parent of rlFaceRoot, so the search for mRv stays inside
        // the face panel and does not hit another list in the room.
        View panel = ((View) room.findViewById(R.id.rlFaceRoot).getParent()).findViewById(R.id.mRv);
        awaitFrames("the expressions", () -> AppFlow.texts(panel).contains("骰子"));
        AppFlow.pause();
        AppFlow.tap(panel, "骰子");
        AppFlow.idle();
        // One tap both shows the face on her seat and sends a chatroomFace message, whose face id
        // is "15" for 骰子.
        assertEquals(View.VISIBLE, seat(room, 2).findViewById(R.id.imFace).getVisibility());
        assertTrue(channel.messageBeanList.stream().anyMatch(m -> "chatroomFace".equals(m.chartype) && "15".equals(m.chatroomFace.id)));
        // the dice rolls for a second, shows its number for another, and is gone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After three seconds of looper time the seat's face view is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, seat(room, 2).findViewById(R.id.imFace).getVisibility());
    }

    @Test
    public void thePrivateMessagePanelOpensAConversation() {
        H_Activity_ChatRoom room = AppFlow.enterRoom(AppFlow.mainScreen("13800000001", "123456"), "电台", "深夜电台");
        AppFlow.pause();
        // imChatMsg opens the message panel inside flMsg in the same activity; idle lets it lay
        // out.
        room.findViewById(R.id.imChatMsg).performClick();
        AppFlow.idle();
        RecyclerView conversations = room.findViewById(R.id.flMsg).findViewById(R.id.mRv);
        // the user scrolls past the notices' two rows
        awaitFrames("阿杰's row", () -> {
            // The scroll is repeated on every check because the adapter may still be empty on the
            // first pass, when scrolling has no effect.
            conversations.scrollToPosition(2);
            return AppFlow.texts(conversations).contains("十点见");
        });
        // The conversation is found by its last-message text 十点见, and its name view is the part
        // tapped to open the chat.
        for (int i = 0; i < conversations.getChildCount(); i++) {
            if (AppFlow.texts(conversations.getChildAt(i)).contains("十点见")) {
                AppFlow.tap(conversations.getChildAt(i).findViewById(R.id.name));
            }
        }
        H_Activity_Chat chat = AppFlow.awaitNext(room, H_Activity_Chat.class);
        // The chat screen's user_name_tv holds the other user's name, which proves the right
        // conversation opened.
        AppFlow.await("the chat with 阿杰", () -> AppFlow.texts(chat.findViewById(R.id.user_name_tv)).contains("阿杰"));
    }

    /** 老王 hosts his order room from its first seat; the invite goes to the players of the skill. */
    @Test
    public void theHostInvitesThePlayersOfASkillToAnAudition() {
        // Phone 13800000004 is 老王, who holds the order room's first seat, so the invite button is
        // visible for him; for a guest it is GONE, as the next test checks.
        H_Activity_ChatRoom room = AppFlow.enterRoom(AppFlow.mainScreen("13800000004", "wang1990"), "游戏", "王者开黑车队");
        View invite = room.findViewById(R.id.btSendInvite);
        assertEquals(View.VISIBLE, invite.getVisibility());
        AppFlow.pause();
        invite.performClick();
        H_Activity_ChatRoom_ShiYinInvite page = AppFlow.next(room, H_Activity_ChatRoom_ShiYinInvite.class);
        View rows = page.findViewById(R.id.mRv);
        awaitFrames("the invite's rows", () -> AppFlow.texts(rows).contains("品类"));
        // Sending with no category picked must be refused with 请选择品类.
        page.findViewById(R.id.btSend).performClick();
        AppFlow.awaitToast("请选择品类");

        AppFlow.tap(rows, "品类");
        pickFirst();
        // Picking a 品类 fills in 游戏 and brings up the 技能 row, and the test waits for both before
        // picking a skill.
        awaitFrames("the skills of 游戏", () -> AppFlow.texts(rows).containsAll(Arrays.asList("游戏", "技能")));
        AppFlow.tap(rows, "技能");
        pickFirst();
        ((EditText) page.findViewById(R.id.etRemark)).setText("今晚八点试音");
        AppFlow.pause();
        page.findViewById(R.id.btSend).performClick();
        AppFlow.awaitToast("邀请已发送");
        assertTrue(page.isFinishing());
        // The invite is recorded on room 10003 with category "11", from the first entry of each
        // wheel, and addressed to users "2" and "5", the players of that skill on this server.
        StandInState.Invite sent = AppFlow.server().state().room("10003").invites.get(0);
        assertEquals("11", sent.cat_id);
        assertEquals(Arrays.asList("2", "5"), sent.to);
    }

    @Test
    public void aGuestOfTheOrderRoomHasNoInvite() {
        H_Activity_ChatRoom room = AppFlow.enterRoom(AppFlow.mainScreen("13800000001", "123456"), "游戏", "王者开黑车队");
        // For 小鹿 as a guest, seat 0 shows 老王 and the invite button stays GONE.
        assertTrue(AppFlow.texts(seat(room, 0)).contains("老王"));
        assertEquals(View.GONE, room.findViewById(R.id.btSendInvite).getVisibility());
    }

    /** The wheel of the choice pop-up stays on its first entry: confirm it. */
    private static void pickFirst() {
        // Only the newest pop-up is confirmed, so each call must come right after the tap that
        // opened its wheel.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_game_confirm).performClick();
        AppFlow.idle();
    }

    /** The host's seat of 小鹿's room is empty; she waits for it, from the 试音 queue approves herself, and leaves it. */
    @Test
    public void theOwnerWaitsForTheHostSeatAndTakesItFromTheQueue() {
        // This room state is held for the whole test, and the assertions below read its seats and
        // waiting lists after each step.
        StandInState.Room state = AppFlow.server().state().room("10002");
        H_Activity_ChatRoom room = ManageRoomTest.ownRoom();
        // Tapping the empty host seat (seat 0) puts the owner, user "1", on the waiting list, and
        // the queue button then reads 试音队列1.
        tapSeat(room, 0);
        TextView queue = room.findViewById(R.id.btShiYin);
        AppFlow.await("the audition queue", () -> queue.getVisibility() == View.VISIBLE && "试音队列1".equals(queue.getText().toString()));
        assertEquals(Arrays.asList("1"), state.waiting);

        AppFlow.pause();
        queue.performClick();
        AppFlow.await("the queue's pop-up", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        awaitFrames("小鹿 in the queue", () -> AppFlow.texts(pop.findViewById(R.id.mRv)).contains("小鹿"));
        // cb_select ticks her row, the only one, and tvtongyi approves the ticked users.
        pop.findViewById(R.id.cb_select).performClick();
        AppFlow.pause();
        pop.findViewById(R.id.tvtongyi).performClick();
        AppFlow.await("小鹿 on the host's seat", () -> AppFlow.texts(seat(room, 0)).contains("小鹿"));
        // Approval puts user "1" on seat 0 and empties the waiting list, after which the queue
        // button is GONE.
        assertEquals("1", state.seats.get(0));
        assertTrue(state.waiting.isEmpty());
        assertEquals(View.GONE, queue.getVisibility());

        // from her own card she leaves the seat
        tapSeat(room, 0);
        AppFlow.await("her card", () -> AppFlow.texts(room.findViewById(R.id.tvMUPName)).contains("小鹿"));
        AppFlow.pause();
        // imMUPXMMy on her own card leaves the seat; the server's seat 0 then holds an empty
        // string, which is what the wait checks.
        room.findViewById(R.id.imMUPXMMy).performClick();
        AppFlow.await("the host's seat empty", () -> state.seats.get(0).isEmpty());
    }

    /**
     * 老王 and 月亮, admins of 小鹿's room, wait for the mic; 阿强, an admin too, joins the queue from
     * his phone. 小鹿 approves nobody (a mistake), then 老王 and 阿强, refuses 月亮, and takes 老王 off the
     * mic from his card; his phone hears it.
     */
    @Test
    public void theOwnerSeatsTwoOfTheQueueRefusesOneAndTakesOneOffTheMic() throws Exception {
        StandInState.Room state = AppFlow.server().state().room("10002");
        // Users 4 and 5 are admins already waiting when the owner enters; 6 is only made an admin
        // and joins the queue himself below.
        state.admins.addAll(Arrays.asList("4", "5", "6"));
        state.waiting.addAll(Arrays.asList("4", "5"));
        H_Activity_ChatRoom room = ManageRoomTest.ownRoom();
        Context context = room.getApplicationContext();
        List<String> heard = new CopyOnWriteArrayList<>();
        // User 4's phone subscribes to the room's topic, so the test can read the seat lists it is
        // told about.
        H_MqttRecvDemo hisTopic = RoomTest.listensOnOtherPhone(context, "4", "10002", heard);
        // As user 6: enter with addChatUser, then join the queue with presideWait; status "1" is
        // the accepted join, and the queue count rises to 3.
        H_ResultInfo joined = RoomTest.onOtherPhone(context, "6", () -> {
            HashMap<String, String> form = new HashMap<>();
            form.put("room_id", "10002");
            Api.getApiServiceTime().addChatUser(HttpEncrypt.sendArgumentString(form, context)).execute();
            form = new HashMap<>();
            form.put("room_id", "10002");
            return Api.getApiServiceTime().presideWait(HttpEncrypt.sendArgumentString(form, context)).execute().body();
        });
        assertEquals("1", joined.status);
        TextView queue = room.findViewById(R.id.btShiYin);
        AppFlow.await("阿强 in the queue", () -> "试音队列3".equals(queue.getText().toString()));

        View pop = openQueue(queue);
        awaitFrames("the queue", () -> AppFlow.texts(pop.findViewById(R.id.mRv)).contains("老王"));
        AppFlow.pause();
        // Approving with nobody ticked must give 请选择用户 and send no chat/auditWait request.
        pop.findViewById(R.id.tvtongyi).performClick();
        AppFlow.awaitToast("请选择用户");
        assertNull(AppFlow.server().lastForm("chat/auditWait"));
        // With 老王 and 阿强 ticked, approval seats users 4 and 6 and leaves only 5 waiting, so the
        // button reads 试音队列1.
        select(pop, "老王");
        select(pop, "阿强");
        AppFlow.pause();
        pop.findViewById(R.id.tvtongyi).performClick();
        // The room's own seat list is read by reflection, so the texts come from the seats and not
        // from a list in another panel.
        View seats = ReflectionHelpers.getField(room, "mRv");
        AppFlow.await("老王 and 阿强 on the seats", () -> AppFlow.texts(seats).containsAll(Arrays.asList("老王", "阿强")));
        assertTrue(state.seats.containsAll(Arrays.asList("4", "6")));
        assertEquals(Arrays.asList("5"), state.waiting);
        AppFlow.await("月亮 still waiting", () -> "试音队列1".equals(queue.getText().toString()));

        // A fresh pop-up is opened for the second round; openQueue waits for one that differs from
        // the last.
        View again = openQueue(queue);
        awaitFrames("月亮 in the queue", () -> AppFlow.texts(again.findViewById(R.id.mRv)).contains("月亮"));
        select(again, "月亮");
        AppFlow.pause();
        // tvjujue refuses the ticked user: 5 leaves the waiting list without a seat, and with
        // nobody left the queue button goes.
        again.findViewById(R.id.tvjujue).performClick();
        AppFlow.await("the queue empty", () -> queue.getVisibility() == View.GONE);
        assertTrue(state.waiting.isEmpty());
        assertFalse(state.seats.contains("5"));

        // The test first waits until user 4's phone has heard a seat list that includes him, so
        // the later check that he is gone cannot pass on an older message.
        AppFlow.await("老王 seated, on his phone", () -> seated(heard, "4"));
        tapSeatOf(room, "老王");
        AppFlow.await("his card", () -> AppFlow.texts(room.findViewById(R.id.tvMUPName)).contains("老王"));
        AppFlow.pause();
        // imMUPMai on another user's card takes him off the mic, clearing his seat on the server
        // and in the list his phone hears.
        room.findViewById(R.id.imMUPMai).performClick();
        AppFlow.await("his seat emptied", () -> !AppFlow.texts(seats).contains("老王"));
        assertFalse(state.seats.contains("4"));
        AppFlow.await("his seat empty, on his phone", () -> !seated(heard, "4"));
        // Closes the other phone's subscription, which was opened for this test only.
        hisTopic.close();
    }

    /**
     * Remembers the newest pop-up before the click and waits for a different one, so a pop-up left
     * from an earlier open is not taken for the new one.
     */
    private static View openQueue(TextView queue) {
        AppFlow.pause();
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        queue.performClick();
        AppFlow.await("the queue's pop-up", () -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop != before;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Seats 0 to 8 are searched in order and the first match is tapped; if no seat shows the name
     * nothing is tapped, and the caller's next wait fails.
     */
    private static void tapSeatOf(H_Activity_ChatRoom room, String name) {
        for (int i = 0; i < 9; i++) {
            if (AppFlow.texts(seat(room, i)).contains(name)) {
                tapSeat(room, i);
                return;
            }
        }
    }

    /** Ticks the row of the user in the queue's pop-up, scrolling the list to it. */
    private static void select(View pop, String name) {
        RecyclerView rows = pop.findViewById(R.id.mRv);
        // RecyclerView only binds rows near the visible area, so each position is scrolled to and
        // waited for before its texts are read; the first row containing the name has its checkbox
        // clicked, and if none does the test fails naming the user.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            int at = i;
            awaitFrames("row " + at, () -> {
                rows.scrollToPosition(at);
                return rows.findViewHolderForAdapterPosition(at) != null;
            });
            View row = rows.findViewHolderForAdapterPosition(at).itemView;
            if (AppFlow.texts(row).contains(name)) {
                row.findViewById(R.id.cb_select).performClick();
                return;
            }
        }
        fail(name + " is not in the queue");
    }

    /** Whether the last seats the room's topic told of hold the user. */
    private static boolean seated(List<String> heard, String userId) {
        // Scans heard from the newest message back; messages that do not start with "{", such as
        // the online probe, are skipped, and only the latest JSON one is parsed as the seat list.
        // With no JSON message yet, the user counts as not seated.
        for (int i = heard.size() - 1; i >= 0; i--) {
            if (heard.get(i).startsWith("{")) {
                H_AddChatUserLnfo told = new Gson().fromJson(heard.get(i), H_AddChatUserLnfo.class);
                return told.result.list.userlist.stream().anyMatch(s -> userId.equals(s.user_id));
            }
        }
        return false;
    }

    /** Runs the main looper, its clock going on for the lists' layout frames, until the condition holds. */
    private static void awaitFrames(String what, BooleanSupplier condition) {
        // Each check moves the looper clock on by 50 ms, so posted layout work and delayed
        // callbacks run before the condition is read.
        AppFlow.await(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }
}
