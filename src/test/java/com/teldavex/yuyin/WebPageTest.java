package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ImageView;

import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_Dialog;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_H5_Click;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_Chat;
import com.teldavex.yuyin.h_ui.h_module.sign.qrcode.H_Activity_Share_Poster;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

/**
 * The web pages of tab 我的 (贵族, 装扮, 特权) open with the user and source appended, and the
 * teldavex://webview links a page sends open the screen they name (the help page's web client).
 */
@RunWith(AppTestRunner.class)
public class WebPageTest {
    private H_Activity_main main;

    @Before
    public void login() throws Exception {
        AppFlow.server().reset();
        main = AppFlow.mainScreen();
        main.findViewById(R.id.rb_my).performClick();
        AppFlow.await("the me tab", () -> AppFlow.texts(main.findViewById(R.id.fl_content)).contains("小鹿"));
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    /** Taps the entry of tab 我的 and opens the page it starts: the web view loads its URL. */
    private String page(int entry) {
        AppFlow.pause();
        main.findViewById(entry).performClick();
        H_Activity_H5_Click page = AppFlow.next(main, H_Activity_H5_Click.class);
        String url = page.getIntent().getStringExtra("Url");
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(url, url.matches(".*\\?user_id=[-_*A-Za-z0-9]+&source=android&app_style=1"));
        return url;
    }

    @Test
    public void pagesOfTabMeCarryTheUser() {
        assertTrue(page(R.id.tvKaiTong).startsWith("http://h5.voiceapp.example/noble?"));
        assertTrue(page(R.id.tvMySC).startsWith("http://h5.voiceapp.example/dress?"));
        assertTrue(page(R.id.tvHY).startsWith("http://h5.voiceapp.example/privilege?"));
    }

    @Test
    public void aClosedPageDestroysItsWebView() {
        AppFlow.pause();
        main.findViewById(R.id.tvKaiTong).performClick();
        H_Activity_H5_Click page = AppFlow.next(main, H_Activity_H5_Click.class);
        WebView web = page.findViewById(R.id.webView);
        page.findViewById(R.id.rlBack).performClick();
        assertTrue(page.isFinishing());
        AppFlow.end(page);
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void dressUpIsBlockedInTeenagerMode() {
        // what the teenager-mode settings keep once the mode is on
        H_SharedPreferencesTools.saveSignSP(main, "teenager_status", "2");
        AppFlow.pause();
        main.findViewById(R.id.tvMySC).performClick();
        AppFlow.awaitToast("你已开启青少年模式，无法进行此操作");
        noScreen(main);
        assertTrue(page(R.id.tvKaiTong).startsWith("http://h5.voiceapp.example/noble?"));
    }

    /**
     * No screen started (the system's permission requests, and the main screen's own prompts in
     * H_Activity_Dialog that its timers may bring up meanwhile, aside).
     */
    private static void noScreen(Activity from) {
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                assertEquals(H_Activity_Dialog.class.getName(), next.getComponent().getClassName());
            }
        }
    }

    /** The help page of tab 我的 follows the app link with the json, as its page would. */
    private H_Activity_H5_Click link(String json) {
        AppFlow.pause();
        main.findViewById(R.id.tvBZ).performClick();
        H_Activity_H5_Click page = AppFlow.next(main, H_Activity_H5_Click.class);
        WebView web = page.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "teldavex://webview?" + json);
        AppFlow.idle();
        return page;
    }

    /** The gallery decodes the saved poster: the host draws natively here. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pageLinksOpenTheScreensTheyName() {
        // a screen with extras: the user's page
        H_Activity_H5_Click page = link("{\"activity\":\"seller\",\"seller_id\":\"2\"}");
        Intent home = AppFlow.started(page, H_Activity_UserHome.class);
        assertEquals("2", home.getStringExtra("seller_id"));

        // share: the dialog, WeChat, and the share reported with its type
        page = link("{\"activity\":\"sharePage\",\"title\":\"t\",\"content\":\"c\",\"image\":\"\","
                + "\"share_url\":\"http://h5.voiceapp.example/noble\",\"share_type\":\"3\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ll_weixin).performClick();
        AppFlow.await("the share report", () -> AppFlow.server().state().shares().size() == 1);
        StandInState.Share share = AppFlow.server().state().shares().get(0);
        assertEquals("1", share.user_id);
        assertEquals("3", share.type);
        assertFalse(dialog.isShowing());

        // the poster: its QR code drawn, saved to the gallery
        page = link("{\"activity\":\"postershare\",\"nickname\":\"%E5%B0%8F%E9%B9%BF\",\"perfect_number\":\"100001\","
                + "\"uid\":\"1\",\"head_pic\":\"\",\"qr_code_url\":\"http://h5.voiceapp.example/reg?uid=1\"}");
        H_Activity_Share_Poster poster = AppFlow.next(page, H_Activity_Share_Poster.class);
        assertTrue(AppFlow.texts(poster.findViewById(android.R.id.content)).containsAll(Arrays.asList("小鹿", "ID:100001")));
        Bitmap qr = ((BitmapDrawable) ((ImageView) poster.findViewById(R.id.imEwm)).getDrawable()).getBitmap();
        assertEquals(Color.BLACK, qr.getPixel(qr.getWidth() / 4, qr.getHeight() / 4) | 0xff000000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        poster.findViewById(R.id.rlfxwx).performClick();
        AppFlow.awaitToast("保存成功");
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Boohee").listFiles();
        assertEquals(1, saved.length);

        // a chat link that leaves out is_gift opens the plain chat
        page = link("{\"activity\":\"talk\",\"perfect_number\":\"100002\"}");
        assertEquals("0", AppFlow.started(page, H_Activity_Chat.class).getStringExtra("showType"));

        // a route the app does not know: nothing opens, the page stays
        page = link("{\"activity\":\"nowhere\"}");
        noScreen(page);
        assertFalse(page.isFinishing());
    }
}
