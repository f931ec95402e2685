/*
 * Drives the app from login to the room-creation screen and checks the server's recorded state
 * after each purchase attempt. Each test resets the server first and closes every screen
 * afterwards. openCreate reaches the creation screen by logging in, opening the help page from tab
 * 我的, and having that page's web client handle the add_room link. The first test tries a plan
 * dearer than the user's diamonds and then a cheaper one. The second uses a user who is asked for
 * real-name verification before buying.
 */
package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom_Create;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_H5_Click;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * A web page's link {@code teldavex://webview?{"activity":"add_room"}} opens the room creation
 * screen; buying a room makes it the user's, takes the plan's price off the user's diamonds and opens it.
 */
@RunWith(AppTestRunner.class)
public class CreateRoomTest {

    @Before
    public void freshServer() throws Exception {
        // Resetting before each test gives every test the same seeded rooms, users and diamonds,
        // which the counts and balances asserted below rely on.
        AppFlow.server().reset();
    }

    @After
    public void close() {
        // Closing every screen after each test keeps activities from one test out of the next.
        AppFlow.closeAll();
    }

    @Test
    public void buyingARoomMakesItTheUsersAndTooFewDiamondsAreRefused() {
        // The state object is read again after each step, so the assertions see what the server
        // changed.
        StandInState st = AppFlow.server().state();
        H_Activity_ChatRoom_Create create = openCreate("13800000005", "moon555");
        RecyclerView cats = create.findViewById(R.id.recyclerView);
        RecyclerView buys = create.findViewById(R.id.rvBuy);
        // The plans arrive asynchronously, and tapping a plan before its row exists would find
        // nothing.
        AppFlow.await("the room plans", () -> AppFlow.texts(buys).contains("365天 3000钻石"));
        // Index 1 is the second category row; the room bought below is expected to carry
        // category_id 2.
        cats.getChildAt(1).performClick(); // 电台
        ((EditText) create.findViewById(R.id.et_roomName)).setText("月亮的小屋");

        // The count taken before buying shows the refused purchase adds no room, and it is also
        // the index where the later room must appear.
        int rooms = st.rooms().size();
        AppFlow.tap(buys, "365天 3000钻石"); // more than the user's 2600 diamonds
        // tv_true submits the form with the plan currently selected.
        create.findViewById(R.id.tv_true).performClick();
        AppFlow.awaitToast("钻石不足，请先充值");
        assertEquals(rooms, st.rooms().size());
        // A refused purchase leaves the balance at the seeded 2600.
        assertEquals(2600, st.user("5").diamonds);

        AppFlow.tap(buys, "30天 300钻石");
        create.findViewById(R.id.tv_true).performClick();
        H_Activity_ChatRoom opened = AppFlow.awaitRoom(create);
        assertTrue(AppFlow.texts(opened.getWindow().getDecorView()).contains("月亮的小屋"));
        // The new room is appended, so it sits at the old count's index.
        StandInState.Room room = st.rooms().get(rooms);
        assertEquals("5/月亮的小屋/2", room.owner_id + "/" + room.name + "/" + room.category_id);
        // 2600 - 300 for the 30-day plan leaves 2300.
        assertEquals(2300, st.user("5").diamonds);
        // The buyer is already listed as online in the room that was opened for them.
        assertTrue(room.online.contains("5"));
    }

    @Test
    public void unverifiedUserIsAskedToVerifyFirst() {
        H_Activity_ChatRoom_Create create = openCreate("13800000003", "tang2000");
        AppFlow.await("the form", () -> AppFlow.texts(create.findViewById(R.id.rvBuy)).contains("30天 300钻石"));
        int rooms = AppFlow.server().state().rooms().size();
        ((EditText) create.findViewById(R.id.et_roomName)).setText("糖糖的房间");
        create.findViewById(R.id.tv_true).performClick();
        // The refusal comes as a dialog, not a toast, so its texts are read from the latest
        // dialog's window.
        List<String> dialog = AppFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog.toString(), dialog.contains("为了保障你的资金安全，请先进行实人认证"));
        // Idling lets any pending request finish, so a room sent anyway would be counted by the
        // next check.
        AppFlow.idle();
        assertEquals(rooms, AppFlow.server().state().rooms().size());
    }

    /** 我的 → 帮助 opens the help page natively; the page's add_room link goes to its web client. */
    private static H_Activity_ChatRoom_Create openCreate(String phone, String password) {
        H_Activity_main main = AppFlow.mainScreen(phone, password);
        main.findViewById(R.id.rb_my).performClick();
        main.findViewById(R.id.tvBZ).performClick();
        H_Activity_H5_Click page = AppFlow.next(main, H_Activity_H5_Click.class);
        WebView web = page.findViewById(R.id.webView);
        // The JSON after the query mark names the screen to open; calling the client directly acts
        // as the page's link being followed.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "teldavex://webview?{\"activity\":\"add_room\"}");
        return AppFlow.next(page, H_Activity_ChatRoom_Create.class);
    }
}
