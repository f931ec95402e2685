/*
 * Drives the search screen from the home tab and checks what the server records. Before each test
 * the server state is reset, and the main screen's rb_man tab is tapped before imSearch so the
 * search screen opens from it. The search activity and its box are then kept in fields for the
 * tests. find() picks a tab, types keywords and waits until the matching list shows the expected
 * text. The tests then assert on started screens, on the server's search log for user "1", and on
 * the last form sent to index/searchUserList.
 */
package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.dynamic.Activity_Search_;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** Search rooms and users from the home tab; the search log. */
@RunWith(AppTestRunner.class)
public class SearchTest {
    /**
     * Set in openSearch before every test; the tests and find() read it.
     */
    private Activity_Search_ search;
    private EditText box;

    @Before
    public void openSearch() throws Exception {
        // Clears the server state first, so each test's search log starts empty.
        AppFlow.server().reset();
        H_Activity_main main = AppFlow.mainScreen();
        main.findViewById(R.id.rb_man).performClick();
        main.findViewById(R.id.imSearch).performClick();
        // next() takes the activity that main started, so the imSearch click must come first.
        search = AppFlow.next(main, Activity_Search_.class);
        box = search.findViewById(R.id.edSearch);
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    /** Types into the search box and waits for the result that shows the text. */
    private View find(int tab, String keywords, String shown) {
        search.findViewById(tab).performClick();
        box.setText(keywords);
        // Any tab other than rb_user reads the room list; for example rb_rooms leads to ry_room.
        View list = search.findViewById(tab == R.id.rb_user ? R.id.ry_user : R.id.ry_room);
        // Results arrive asynchronously, so this waits on the list's text rather than reading it
        // at once.
        AppFlow.await(shown, () -> AppFlow.texts(list).contains(shown));
        return list;
    }

    @Test
    public void userFoundByNameOpensTheirPageAndStaysInTheLogUntilDeleted() {
        AppFlow.tap(find(R.id.rb_user, "糖", "UID:100003"), "UID:100003");
        assertEquals("3", AppFlow.started(search, H_Activity_UserHome.class).getStringExtra("seller_id"));

        View log = search.findViewById(R.id.flowlayout_2_user);
        AppFlow.await("the log", () -> AppFlow.texts(log).contains("糖糖"));
        // Tapping the result both opens the page and adds the user's id "3" to the log, as its
        // only entry.
        assertEquals(Collections.singletonList("3"), AppFlow.server().state().searchLog("1", "1"));

        search.findViewById(R.id.rlDelete).performClick();
        // tvBt1 confirms the delete question; the log only empties after that confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBt1).performClick();
        AppFlow.await("the log emptied", () -> AppFlow.texts(log).isEmpty());
        assertTrue(AppFlow.server().state().searchLog("1", "1").isEmpty());
    }

    @Test
    public void roomFoundByIdIsEntered() {
        AppFlow.tap(find(R.id.rb_rooms, "10002", "聊天室ID:10002"), "聊天室ID:10002");
        AppFlow.awaitRoomEntry("10002");
        // The same log holds rooms under the second argument "0" and users under "1".
        AppFlow.await("the room in the log", () -> AppFlow.server().state().searchLog("1", "0").contains("10002"));
    }

    @Test
    public void emptiedSearchShowsTheTagsAgainAndIsNotSent() {
        find(R.id.rb_user, "糖", "UID:100003");
        box.setText("");
        // Lets the text change take effect before the visibility checks.
        AppFlow.idle();

        assertEquals(View.VISIBLE, search.findViewById(R.id.searchHotLayout).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.ry_user).getVisibility());
        // The last form sent still carries "糖", which shows that the emptied box sent no new
        // request.
        assertEquals("糖", AppFlow.server().lastForm("index/searchUserList").get("keywords"));
    }
}
