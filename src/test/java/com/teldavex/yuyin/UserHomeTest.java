/*
 * Opens a user's page from the new users' square, from the friends list and from one's own avatar,
 * and checks it against the server's state. The checks cover shown fields, the fan count, recorded
 * visits, each tab's contents, follow and unfollow, messaging, sharing, entering the user's room
 * and uploading a new cover. Every test starts from a reset server on the main screen, and the
 * checks treat the viewer as user id 1. The helpers wait for the page to show a name, read the fan
 * count, and select a tab to read only the page the view pager shows at that moment.
 */
package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_SellerGameHome;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.h_ui.h_module.news.Activity_HS_HaoYou;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_Chat;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_new_recommend;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** A user's page, from the new users' square on the home tab and from one's own avatar. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w412dp-h915dp")
public class UserHomeTest {
    /**
     * The main screen opened after the reset, the starting point of every test.
     */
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

    /** Waits until the page shows the user's name. */
    static H_Activity_UserHome page(H_Activity_UserHome home, String name) {
        // The page fills in only after the server replies, so callers get it back once the name is
        // shown.
        AppFlow.await(name + "'s page", () -> AppFlow.texts(home.findViewById(R.id.tvName1)).contains(name));
        return home;
    }

    private static String fans(H_Activity_UserHome home) {
        // The fan count as shown, compared as a string: "1", then "0" after an unfollow.
        return ((TextView) home.findViewById(R.id.tv_fans)).getText().toString();
    }

    /** Taps the page's tab and reads what it shows. */
    private static List<String> tab(H_Activity_UserHome home, int index) {
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(index).select();
        // Idling lets the newly selected tab's page load before its texts are read.
        AppFlow.idle();
        return AppFlow.texts(AppFlow.currentPage(home.getWindow().getDecorView(), R.id.viewPager));
    }

    @Test
    public void someonesPageShowsTheirDataPostsAndGiftsAndFollowChangesTheirFans() {
        main.findViewById(R.id.rb_man).performClick();
        AppFlow.pause();
        main.findViewById(R.id.new_user_square_iv).performClick();
        H_Activity_new_recommend square = AppFlow.next(main, H_Activity_new_recommend.class);
        View list = square.findViewById(R.id.recyclerView);
        // The square loads from the server, so the test waits until the target user is listed
        // before tapping.
        AppFlow.await("the new users", () -> AppFlow.texts(list).contains("糖糖"));
        AppFlow.tap(list, "糖糖");
        H_Activity_UserHome home = page(AppFlow.next(square, H_Activity_UserHome.class), "糖糖");

        assertTrue(AppFlow.texts(home.findViewById(R.id.tv_uid)).contains("ID：100003"));
        // The page starts at one fan; the unfollow below takes it to "0" and the follow brings it
        // back to "1".
        assertEquals("1", fans(home));
        StandInState st = AppFlow.server().state();
        // The newest visit must be the one this opening recorded: user 3 visited by user 1.
        StandInState.Visit visit = st.visits().get(st.visits().size() - 1);
        assertEquals("3", visit.user_id);
        assertEquals("1", visit.visitor_id);
        assertTrue(tab(home, 1).contains("狼人杀缺两个人，来不来"));
        // The first call's result serves only as the failure message; the second call is the one
        // checked.
        assertTrue(tab(home, 3).toString(), tab(home, 3).contains("城堡"));
        // her skill's card opens her skill page
        assertTrue(tab(home, 0).contains("声优聊天"));
        AppFlow.tap(AppFlow.currentPage(home.getWindow().getDecorView(), R.id.viewPager), "声优聊天");
        H_Activity_SellerGameHome skill = AppFlow.next(home, H_Activity_SellerGameHome.class);
        // The skill page fills in from the server; a price of 300 shows that it loaded user 3's
        // skill.
        AppFlow.await("her skill", () -> "300".equals(((TextView) skill.findViewById(R.id.tv_money)).getText().toString()));
        assertEquals("3", skill.getIntent().getStringExtra("seller_id"));

        // User 1 already follows user 3, so the first tap unfollows and the second tap follows
        // again.
        home.findViewById(R.id.iv_follow).performClick();
        AppFlow.await("the unfollow", () -> "0".equals(fans(home)));
        assertFalse(st.isFollowing("1", "3"));
        home.findViewById(R.id.iv_follow).performClick();
        AppFlow.await("the follow", () -> "1".equals(fans(home)));
        assertTrue(st.isFollowing("1", "3"));

        home.findViewById(R.id.tv_sendMessage).performClick();
        // The chat is opened with the shown ID 100003, not with the record id 3.
        assertEquals("100003", AppFlow.started(home, H_Activity_Chat.class).getStringExtra("identify"));
    }

    @Test
    public void aFriendsPageSharesItselfAndItsRoomCardEntersTheirRoom() {
        main.findViewById(R.id.rb_my).performClick();
        AppFlow.await("the me tab", () -> AppFlow.texts(main.findViewById(R.id.fl_content)).contains("小鹿"));
        AppFlow.pause();
        main.findViewById(R.id.llHY).performClick();
        Activity_HS_HaoYou friends = AppFlow.next(main, Activity_HS_HaoYou.class);
        AppFlow.await("the friends", () -> AppFlow.texts(friends.findViewById(R.id.mRv)).contains("阿杰"));
        AppFlow.tap(friends.findViewById(R.id.mRv), "阿杰");
        H_Activity_UserHome home = page(AppFlow.next(friends, H_Activity_UserHome.class), "阿杰");

        home.findViewById(R.id.rl_transmit).performClick();
        // The share card opens only after the server answers, so the test waits for its WeChat
        // option. The form it sent names seller 2.
        AppFlow.await("the share card", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_weixin) != null);
        assertEquals("2", AppFlow.server().lastForm("goods/shareindex").get("seller_id"));
        ShadowDialog.getLatestDialog().dismiss();

        assertTrue(tab(home, 0).contains("深夜电台"));
        // The room card on the first tab enters room 10001, which the server then records.
        AppFlow.currentPage(home.getWindow().getDecorView(), R.id.viewPager).findViewById(R.id.fl_chatRoom).performClick();
        AppFlow.awaitRoomEntry("10001");
    }

    @Test
    public void ownPageFromTheAvatarOffersEditingAndANewCoverInsteadOfFollowAndRecordsNoVisit() throws Exception {
        main.findViewById(R.id.rb_my).performClick();
        AppFlow.await("the me tab", () -> AppFlow.texts(main.findViewById(R.id.fl_content)).contains("小鹿"));
        AppFlow.pause();
        main.findViewById(R.id.imHead).performClick();
        H_Activity_UserHome home = page(AppFlow.next(main, H_Activity_UserHome.class), "小鹿");

        // On one's own page the follow button is hidden and the edit button shown, and opening it
        // records no visit by user 1.
        assertEquals(View.GONE, home.findViewById(R.id.iv_follow).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btSubmit).getVisibility());
        assertEquals("2", fans(home));
        assertTrue(AppFlow.server().state().visits().stream().noneMatch(v -> v.visitor_id.equals("1")));

        // a new cover from the gallery, the camera and storage allowed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.up_background_iv).performClick();
        // Choosing the gallery in the cover popup starts a picker for a result, which the test
        // answers itself.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_avaterpop_gallery).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A small 64 by 36 JPEG written to the cache directory serves as the picked photo.
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        StandInState.User me = AppFlow.server().state().user("1");
        // The cover becomes a URL under the server's upload/ path only after the file has been
        // uploaded and saved.
        AppFlow.await("the cover", () -> me.cover != null && me.cover.startsWith(AppFlow.server().url() + "upload/"));
    }
}
