/*
 * Exercises the messages tab, a private chat, chat gifts, a forwarded web-page card and the follow
 * banner. Each test starts from a reset server state and the main screen. Outgoing messages are
 * checked in two places: the server's message list and the IM conversations reached through
 * TIMManager. The other side is played in the same process by logging TIMManager in as 100002 to
 * read that conversation, then back in as 100001 before the peer's conversation object sends a
 * reply to the open chat.
 */
package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;

import com.teldavex.yuyin.h_entity.H_H5Info;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_H5_Click;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.h_ui.h_module.news.Activity_HS_Fens;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_Chat;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_friend_select;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The messages tab and a private chat. The peer is the IM stand-in logged in as the other
 * user in this same process, as their phone would be.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w412dp-h915dp")
public class ChatTest {
    private H_Activity_main main;

    @Before
    public void mainScreen() throws Exception {
        AppFlow.server().reset();
        main = AppFlow.mainScreen();
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    private static H_Activity_Chat chat(H_Activity_Chat chat, String name) {
        // Returns the same chat once its header shows the name, so callers can wrap AppFlow.next
        // in it.
        AppFlow.await("the chat with " + name, () -> AppFlow.texts(chat.findViewById(R.id.user_name_tv)).contains(name));
        return chat;
    }

    private static void send(H_Activity_Chat chat, String text) {
        ((EditText) chat.findViewById(R.id.etInput)).setText(text);
        chat.findViewById(R.id.tvSend).performClick();
        // Idles after the tap so the send's callbacks run before the caller checks anything.
        AppFlow.idle();
    }

    /** The row of a list that shows the text. */
    private static View row(View list, String text) {
        // Searches only the direct children, so in a recycling list it finds only rows that are
        // currently laid out. The test fails if no row shows the text.
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppFlow.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static TIMMessage text(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        // Builds a one-element text message for the peer side to send.
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        return msg;
    }

    @Test
    public void messagesTabOpensTheChatAndBothSidesReceiveWhatTheOtherSends() {
        main.findViewById(R.id.rb_news).performClick();
        View tab = main.findViewById(R.id.fl_content);
        AppFlow.await("the conversations", () -> AppFlow.texts(tab).contains("十点见"));
        AppFlow.tap(row(tab.findViewById(R.id.mRv), "阿杰"), "阿杰");
        H_Activity_Chat chat = chat(AppFlow.next(main, H_Activity_Chat.class), "阿杰");

        send(chat, "  ");
        // Whitespace-only input is expected not to be sent, so the conversation with 100002 still
        // has no last message.
        assertNull(TIMManager.getInstance().getConversation(TIMConversationType.C2C, "100002").getLastMsg());
        send(chat, "你好");
        StandInState st = AppFlow.server().state();
        // Checks only the newest server message, so it must be the one just sent.
        AppFlow.await("the message on the server", () -> "你好".equals(st.messages().get(st.messages().size() - 1).content));
        assertTrue(AppFlow.texts(chat.findViewById(R.id.lvChat)).contains("你好"));

        // 阿杰's phone: the message waits unread; the reply reaches the open chat
        TIMManager im = TIMManager.getInstance();
        // Logged in as 100002, the test sees 阿杰's side: one unread message, and it is the one just
        // sent.
        im.login("100002", "", null);
        TIMConversation peer = im.getConversation(TIMConversationType.C2C, "100001");
        assertEquals(1, peer.getUnreadMessageNum());
        assertEquals("你好", ((TIMTextElem) peer.getLastMsg().getElement(0)).getText());
        // Logging back in as 100001 makes the app's own session the receiver, while peer still
        // refers to the conversation obtained as 100002.
        im.login("100001", "", null);
        peer.sendMessage(text("收到"), null);
        AppFlow.await("the reply", () -> AppFlow.texts(chat.findViewById(R.id.lvChat)).contains("收到"));
        // With the chat open, the reply is expected to count as read.
        assertEquals(0, im.getConversation(TIMConversationType.C2C, "100002").getUnreadMessageNum());
        // a typed text that holds a card's tag is shown as the text it is
        send(chat, "送你[gift]啦");
        AppFlow.await("the text with the tag", () -> AppFlow.texts(chat.findViewById(R.id.lvChat)).contains("送你[gift]啦"));

        // an invitation to the room 阿杰 is in takes her there, once she lets the app use the microphone
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // An invitation is text that starts with "[ltschatroom]" followed by a JSON body. The chat
        // is expected to show it as a card with the room name "深夜电台".
        peer.sendMessage(text("[ltschatroom]{\"room_id\":\"10001\",\"room_name\":\"深夜电台\",\"roomNum\":\"10001\"}"), null);
        AppFlow.await("the invitation", () -> AppFlow.texts(chat.findViewById(R.id.lvChat)).contains("深夜电台"));
        AppFlow.pause();
        row(chat.findViewById(R.id.lvChat), "深夜电台").findViewById(R.id.rlGangUp_L).performClick();
        AppFlow.awaitRoomEntry("10001");
    }

    @Test
    public void aGiftInTheChatIsPaidInDiamondsAndTooDearAGiftIsRefused() {
        main.findViewById(R.id.rb_news).performClick();
        View tab = main.findViewById(R.id.fl_content);
        AppFlow.await("the conversations", () -> AppFlow.texts(tab).contains("阿杰"));
        AppFlow.tap(row(tab.findViewById(R.id.mRv), "阿杰"), "阿杰");
        H_Activity_Chat chat = chat(AppFlow.next(main, H_Activity_Chat.class), "阿杰");
        // rlgift is the gift panel, and its gifts load only after imGift is tapped, hence the
        // wait.
        View panel = chat.findViewById(R.id.rlgift);
        chat.findViewById(R.id.imGift).performClick();
        AppFlow.await("the gifts", () -> AppFlow.texts(panel).contains("跑车"));

        AppFlow.tap(panel, "跑车");
        AppFlow.pause();
        chat.findViewById(R.id.rlSend).performClick();
        StandInState st = AppFlow.server().state();
        // Worked: 5200 diamonds minus the 520 for one "跑车" leaves 4680. The new gift record must
        // name user 2 and gift 3.
        AppFlow.await("the gift", () -> st.user("1").diamonds == 5200 - 520);
        StandInState.GiftRecord sent = st.giftRecords().get(st.giftRecords().size() - 1);
        assertEquals("2", sent.to_id);
        assertEquals("3", sent.gift_id);
        AppFlow.await("the gift message", () -> AppFlow.texts(chat.findViewById(R.id.lvChat)).contains("送出 跑车"));

        AppFlow.tap(panel, "城堡");
        ListView counts = chat.findViewById(R.id.mLv);
        // Picks index 3 of the count list, the 188 entry. That many "城堡" are expected to cost more
        // than the 4680 left.
        counts.performItemClick(counts.getChildAt(3), 3, 3); // 188 of them
        AppFlow.pause();
        chat.findViewById(R.id.rlSend).performClick();
        AppFlow.pause(); // the reply comes after the app's half second against double taps
        AppFlow.await("the refusal", () -> {
            return ShadowDialog.getLatestDialog() != null
                && AppFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的钻石余额不足");
        });
        // The refused gift leaves the balance at 4680.
        assertEquals(5200 - 520, st.user("1").diamonds);
    }

    /**
     * The web pages' share dialog hides its friends entry, so the friend picker starts with the intent
     * its code reads: the card of the page to forward.
     */
    @Test
    public void aWebPageCardForwardedToAFriendOpensThePageFromTheirChat() {
        // The card is passed as the "H5Info" extra on the picker's intent.
        H_H5Info card = new H_H5Info();
        card.title = "周末派对";
        card.content = "一起来玩";
        card.link = "http://h5.voiceapp.example/activity/1";
        H_Activity_friend_select select = AppFlow.open(H_Activity_friend_select.class,
                new Intent(main, H_Activity_friend_select.class).putExtra("H5Info", card));
        ViewGroup friends = select.findViewById(R.id.mRv);
        AppFlow.await("the friends", () -> AppFlow.texts(friends).contains("阿杰"));
        row(friends, "阿杰").findViewById(R.id.cb).performClick();
        select.findViewById(R.id.llCommit).performClick();
        TIMConversation sent = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "100002");
        // Forwarding sends a text to 100002 whose content begins with "JSPUSHH5|".
        assertTrue(((TIMTextElem) sent.getLastMsg().getElement(0)).getText().startsWith("JSPUSHH5|"));

        // Back on the main screen, the user's chat with 阿杰 is expected to show that text as a card
        // titled with the card's title.
        main.findViewById(R.id.rb_news).performClick();
        View tab = main.findViewById(R.id.fl_content);
        AppFlow.await("the conversations", () -> AppFlow.texts(tab).contains("阿杰"));
        AppFlow.tap(row(tab.findViewById(R.id.mRv), "阿杰"), "阿杰");
        H_Activity_Chat chat = chat(AppFlow.next(main, H_Activity_Chat.class), "阿杰");
        AppFlow.await("the card", () -> AppFlow.texts(chat.findViewById(R.id.lvChat)).contains("周末派对"));
        AppFlow.pause();
        row(chat.findViewById(R.id.lvChat), "周末派对").findViewById(R.id.rlGame_R).performClick();
        // Tapping the card's rlGame_R must start H_Activity_H5_Click with a Url that begins with
        // the card link.
        assertTrue(AppFlow.started(chat, H_Activity_H5_Click.class).getStringExtra("Url").startsWith(card.link));
    }

    @Test
    public void chatWithSomeoneNotFollowedOffersTheFollowBanner() {
        // Reaches 老王 through the fans list on the me tab. The banner is expected to show because
        // user 1 does not yet follow user 4.
        main.findViewById(R.id.rb_my).performClick();
        AppFlow.await("the me tab", () -> AppFlow.texts(main.findViewById(R.id.fl_content)).contains("小鹿"));
        AppFlow.pause();
        main.findViewById(R.id.llFS).performClick();
        Activity_HS_Fens fans = AppFlow.next(main, Activity_HS_Fens.class);
        AppFlow.await("the fans", () -> AppFlow.texts(fans.findViewById(R.id.mRv)).contains("老王"));
        AppFlow.tap(fans.findViewById(R.id.mRv), "老王");
        H_Activity_UserHome home = UserHomeTest.page(AppFlow.next(fans, H_Activity_UserHome.class), "老王");
        home.findViewById(R.id.tv_sendMessage).performClick();
        H_Activity_Chat chat = chat(AppFlow.next(home, H_Activity_Chat.class), "老王");

        assertEquals(View.VISIBLE, chat.findViewById(R.id.rlBanner).getVisibility());
        chat.findViewById(R.id.btBanner).performClick();
        // The banner hides once the follow succeeds, and the server then records user 1 as
        // following user 4.
        AppFlow.await("the follow", () -> chat.findViewById(R.id.rlBanner).getVisibility() == View.GONE);
        assertTrue(AppFlow.server().state().isFollowing("1", "4"));
    }
}
