package com.teldavex.yuyin.h_ui.h_module.common;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.home.H_H5Utils;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_H5Info;
import com.teldavex.yuyin.h_interfaces.H_ActionSelectListener;
import com.teldavex.yuyin.h_msg.IntoChatTools;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_CustomActionWebView;
import com.teldavex.yuyin.h_tools.common.H_GetPar;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.IntMySet;
import com.teldavex.yuyin.h_tools.home.H_H5Share;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom_Create;
import com.teldavex.yuyin.h_ui.h_module.chatroom.rank.H_Activity_Rank;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_Main_Game;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_More;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_Search;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_SellerGameHome;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_friend_play;
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_DongTaiXiangQing;
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_FindPublish;
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_nearby;
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_small_video;
import com.teldavex.yuyin.h_ui.h_module.my.H_Activity_caller;
import com.teldavex.yuyin.h_ui.h_module.my.H_Activity_collect;
import com.teldavex.yuyin.h_ui.h_module.my.H_Activity_fans_follow;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_Coupon;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_MyWallet;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_My_Miaobi;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_My_ZuanShi;
import com.teldavex.yuyin.h_ui.h_module.my.account.MyCharmActivity;
import com.teldavex.yuyin.h_ui.h_module.my.applyseller.H_Activity_MyService;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_MyBuyPlayDetails;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_Order;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_SellerOrderDetails;
import com.teldavex.yuyin.h_ui.h_module.my.set.G_Activity_FixPayPassword;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_AboutUs;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_AccountBinding;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_BlackList;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_FixPassWord;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_MySet;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_friend_add;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_new_recommend;
import com.teldavex.yuyin.h_ui.h_module.sign.qrcode.H_Activity_Share_Poster;

import java.util.ArrayList;

/**
 * 功能:h5页面+弹框
 */
public class H_Activity_H5_Pop extends BaseActivity {
    @BindView(R.id.webView)
    H_CustomActionWebView webView;
    @BindView(R.id.rlPop)
    RelativeLayout rlPop;
    @BindView(R.id.rlClose)
    RelativeLayout rlClose;
    private Dialog dialog;
    private View inflate;
    /**
     * Last link parsed from the custom scheme; setH5Page reads it, and each new link overwrites
     * it.
     */
    private H_H5Info h5Info;
    private TextView tv_cancelShare;
    private LinearLayout ll_weixin;
    private LinearLayout ll_qq;
    private LinearLayout ll_friend;

    /**
     * Start URL from the "Url" extra. setWebView calls contains on it, so it must be set by then,
     * and shouldOverrideUrlLoading compares each navigation against it.
     */
    private String url;
    /**
     * Taken from the "type" extra when present; only "1" and "2" make onDestroy post an event, so
     * the default "0" posts nothing.
     */
    private String type = "0";
    /**
     * width and height are used only as a ratio in setWH; both stay 0 unless their extras are
     * present. The extras are parsed as decimal strings, so a value that is not a number throws.
     */
    private double width;
    private double height;
    @Override
    protected int initLayout() {
        return R.layout.h_activity_h5_pop;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.getStringExtra("Url") != null) {
            url = intent.getStringExtra("Url");
        }
        if (intent.getStringExtra("type") != null) {
            type = intent.getStringExtra("type");
        }
        if (intent.getStringExtra("width") != null) {
            width = Double.parseDouble(intent.getStringExtra("width"));
        }
        if (intent.getStringExtra("height") != null) {
            height = Double.parseDouble(intent.getStringExtra("height"));
        }
        // An isClose value of "1" or "2" hides the close button; any other value, or no extra at
        // all, shows it.
        String isClose = intent.getStringExtra("isClose");
        if (isClose != null && (isClose.equals("1") || isClose.equals("2"))) {
            rlClose.setVisibility(View.GONE);
        } else {
            rlClose.setVisibility(View.VISIBLE);
        }
        // The web view is configured and may start loading before the popup is sized; setWH only
        // changes layout params, so the page reflows when the new size applies.
        setWebView();
        setListener();
        setWH();
    }

    private void setWH() {
        double phoneW = H_GetPar.getPhoneW();
        // The box takes three quarters of the screen width, and its height keeps the height/width
        // ratio from the extras. For example, a 1080-pixel screen with width "4" and height "3"
        // gives realW 810 and realH 607.5, truncated to 607.
        double realW = 0.75 * phoneW;
        double realH = (height / width) * realW;

        // These casts hold only while rlPop sits in a RelativeLayout and the web view sits in a
        // FrameLayout; moving either view in the layout breaks them.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlPop.getLayoutParams();
        // The truncated int sizes are saved so the web view gets exactly the same pixel size as
        // the box around it.
        int realWI = layoutParams.width = (int) realW;
        int realHI = layoutParams.height = (int) realH;
        rlPop.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) webView.getLayoutParams();
        layoutParams2.width = realWI;
        layoutParams2.height = realHI;
        webView.setLayoutParams(layoutParams2);
    }

    private void setListener() {
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setWebView() {
        webView.setVisibility(View.VISIBLE);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // An empty action list is passed, so the custom web view gets no custom actions.
        ArrayList<String> lists = new ArrayList<>();
        webView.setActionList(lists);
        //连接js
        webView.linkJSInterface();
        // 设置支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // JavaScript and DOM storage are turned on for the loaded page; zoom works by gesture,
        // while the on-screen zoom buttons stay hidden.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // A start URL in the custom scheme is never loaded. Its query part is parsed and acted on
        // at once, and the popup then closes.
        if (url.contains("teldavex://webview?")) {
            String replace = url.replace("teldavex://webview?", "");
            h5Info = H_H5Utils.parseLink(mGson, replace);
            setH5Page();
            // finish runs after setH5Page starts the next screen, so the popup does not stay
            // beneath it. The code below still runs, because finish does not return early.
            finish();
        } else {
            webView.loadUrl(url);
        }

        // The client is set after the first loadUrl call, but it is still in place for the
        // navigations that page makes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //如果url包含自定义scheme
                if (url.contains("teldavex://webview?")) {
                    // Only the scheme prefix is removed; H_H5Utils.parseLink gets the remaining
                    // query text and returns the link data that setH5Page reads. The popup stays
                    // open in this case.
                    String replace = url.replace("teldavex://webview?", "");
                    h5Info = H_H5Utils.parseLink(mGson, replace);
                    setH5Page();

                } else {
                    // Navigating to the start URL itself reloads it in this web view. Any other
                    // URL opens elsewhere through H_SetEncrypt.setH5Page, with "2" when it equals
                    // the shop_url stored in sp_userinfo and "0" otherwise.
                    if (H_Activity_H5_Pop.this.url.equals(url)) {
                        webView.loadUrl(url);
                    } else {
                    if (H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "shop_url").equals(url)) {
                        H_SetEncrypt.setH5Page(mContext, url, "2");
                    } else {
                        H_SetEncrypt.setH5Page(mContext, url, "0");
                    }
                    }
                }
                // Every navigation is reported as handled, so the web view never follows a link by
                // itself; each case above must load or open the URL explicitly.
                return true;
            }
        });

        // When text is picked from the web view's selection action, its content is put on the
        // clipboard and a toast confirms the copy.
        webView.setActionSelectListener(new H_ActionSelectListener() {
            @Override
            public void onClick(String title, String content) {
                H_ToastUtil.show("复制成功");
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); // 得到剪贴板管理器
                cmb.setText(content);
            }
        });
    }


    /**
     * Maps h5Info.activity to a screen through a chain of string matches. Only the first matching
     * branch runs. An unknown value, or a null h5Info, does nothing, and "chatRoom", "video" and
     * "roomInfo" are matched on purpose so that nothing is done for them.
     */
    private void setH5Page() {

        if (h5Info != null) {
            if (h5Info.activity.equals("index")) {
                // The event is posted before the main screen starts, and h5Info.type is passed
                // through as the tab position.
                H_EventBusUtil.sendEvent(new H_Event<>(1048642));
                startActivity(new Intent(mContext, H_Activity_main.class)
                        .putExtra("type", "0").putExtra("position", h5Info.type));
            } else if (h5Info.activity.equals("sellerList")) {
                Intent intent = new Intent(mContext, H_Activity_Main_Game.class);
                intent.putExtra("catId", h5Info.cat_id);
                intent.putExtra("catName", h5Info.cat_name);
                mContext.startActivity(intent);
            } else if (h5Info.activity.equals("seller")) { //主播主页
                startActivity(new Intent(mContext, H_Activity_UserHome.class)
                        .putExtra("seller_id", h5Info.seller_id));

            } else if (h5Info.activity.equals("goodsInfo")) {
                startActivity(new Intent(mContext, H_Activity_SellerGameHome.class)
                        .putExtra("seller_id", h5Info.seller_id).putExtra("goods_id", h5Info.goods_id));
            } else if (h5Info.activity.equals("chatRoom")) {
                // 不做处理

            } else if (h5Info.activity.equals("find")) {
                H_EventBusUtil.sendEvent(new H_Event<>(1048628));
                startActivity(new Intent(mContext, H_Activity_main.class));
            } else if (h5Info.activity.equals("talk")) {
                // Comparing against "1" as the receiver also treats a null is_gift as "0".
                if ("1".equals(h5Info.is_gift)) {
                    IntoChatTools.goChat(mContext, h5Info.perfect_number, "1");
                } else {
                    IntoChatTools.goChat(mContext, h5Info.perfect_number, "0");
                }
            } else if (h5Info.activity.equals("myHome")) {
                H_EventBusUtil.sendEvent(new H_Event<>(1048641));
                startActivity(new Intent(mContext, H_Activity_main.class));
            } else if (h5Info.activity.equals("myFreed")) {
                // Opens the URL that is stored under level_url in sp_userinfo; the dressUp branch
                // does the same with dress_url.
                H_SetEncrypt.setH5Page(mContext, H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "level_url"), "0");
            } else if (h5Info.activity.equals("dressUp")) {
                H_SetEncrypt.setH5Page(mContext, H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "dress_url"), "0");

            } else if (h5Info.activity.equals("recharge")) {
                startActivity(new Intent(mContext, H_Activity_My_Miaobi.class));
            } else if (h5Info.activity.equals("myDiamond")) {
                startActivity(new Intent(mContext, H_Activity_MyWallet.class));
            } else if (h5Info.activity.equals("diamondRecharge")) {
                startActivity(new Intent(mContext, H_Activity_My_ZuanShi.class));
            } else if (h5Info.activity.equals("myWage")) {
                startActivity(new Intent(mContext, MyCharmActivity.class));
            } else if (h5Info.activity.equals("myAccount")) {
                // Account pages are chosen by type; a null type or any value other than miaobi,
                // diamond or wage opens nothing.
                if (h5Info.type != null) {
                    if (h5Info.type.equals("miaobi")) {
                        startActivity(new Intent(mContext, H_Activity_My_Miaobi.class));
                    } else if (h5Info.type.equals("diamond")) {
                        startActivity(new Intent(mContext, H_Activity_My_ZuanShi.class));
                    } else if (h5Info.type.equals("wage")) {
                        startActivity(new Intent(mContext, MyCharmActivity.class));
                    }
                }
            } else if (h5Info.activity.equals("coupon")) {
                startActivity(new Intent(mContext, H_Activity_Coupon.class).putExtra("form", "myCoupon"));
            } else if (h5Info.activity.equals("myOrder")) {
                // A missing type defaults to "1", which opens the buyer order list. Any other
                // value opens the same screen with type "sellerorder".
                if (h5Info.type == null) {
                    h5Info.type = "1";
                }
                if (h5Info.type.equals("1")) {
                    startActivity(new Intent(mContext, H_Activity_Order.class));
                } else {
                    startActivity(new Intent(mContext, H_Activity_Order.class).putExtra("type", "sellerorder"));
                }
            } else if (h5Info.activity.equals("myGoods")) {
                startActivity(new Intent(mContext, H_Activity_MyService.class));
            } else if (h5Info.activity.equals("setting")) {
                startActivity(new Intent(mContext, H_Activity_MySet.class));
            } else if (h5Info.activity.equals("userInfo")) {
                IntMySet.start(this);
            } else if (h5Info.activity.equals("newRecom")) {
                startActivity(new Intent(mContext, H_Activity_new_recommend.class));
            } else if (h5Info.activity.equals("changePassword")) {
                startActivity(new Intent(mContext, H_Activity_FixPassWord.class));
            } else if (h5Info.activity.equals("friendPlay")) {
                startActivity(new Intent(mContext, H_Activity_friend_play.class));
            } else if (h5Info.activity.equals("myFollow")) {
                startActivity(new Intent(mContext, H_Activity_fans_follow.class).putExtra("type", "follow"));
            } else if (h5Info.activity.equals("myFun")) {
                startActivity(new Intent(mContext, H_Activity_fans_follow.class).putExtra("type", "fans"));
            } else if (h5Info.activity.equals("comPlay")) {
                startActivity(new Intent(mContext, H_Activity_main.class).putExtra("type", "1")
                        .putExtra("position", h5Info.cat_id));
            } else if (h5Info.activity.equals("message")) {
                // Types "1" and "2" open the main screen with type "2" at positions "0" and "1".
                // Type "3" opens the add-friend screen, and any other type does nothing.
                if ("1".equals(h5Info.type)) {
                    Intent intent = new Intent(mContext, H_Activity_main.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("position", "0");
                    startActivity(intent);
                } else if ("2".equals(h5Info.type)) {
                    Intent intent = new Intent(mContext, H_Activity_main.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("position", "1");
                    startActivity(intent);
                } else if ("3".equals(h5Info.type)) {
                    //新的好友
                    startActivity(new Intent(mContext, H_Activity_friend_add.class));
                }
            } else if (h5Info.activity.equals("video")) {
                // 不做处理
            } else if (h5Info.activity.equals("videoList")) {
                startActivity(new Intent(mContext, H_Activity_small_video.class));
            } else if (h5Info.activity.equals("nearList")) {
                startActivity(new Intent(mContext, H_Activity_nearby.class));
            } else if (h5Info.activity.equals("addVideo")) {
                startActivity(new Intent(mContext, H_Activity_FindPublish.class).putExtra("type", "video"));
            } else if (h5Info.activity.equals("myCollect")) {
                startActivity(new Intent(mContext, H_Activity_collect.class));
            } else if (h5Info.activity.equals("visitList")) {
                startActivity(new Intent(mContext, H_Activity_caller.class));
            } else if (h5Info.activity.equals("search")) {
                startActivity(new Intent(mContext, H_Activity_Search.class));
            } else if (h5Info.activity.equals("changePayPassword")) {
                startActivity(new Intent(mContext, G_Activity_FixPayPassword.class));
            } else if (h5Info.activity.equals("binding")) {
                startActivity(new Intent(mContext, H_Activity_AccountBinding.class));
            } else if (h5Info.activity.equals("blackList")) {
                startActivity(new Intent(mContext, H_Activity_BlackList.class));
            } else if (h5Info.activity.equals("addService")) {
                // Appending "" turns a null preference into the string "null", so a missing
                // is_perfect fails the "1" test and opens IntMySet instead. Only the "1" path also
                // closes this popup.
                String is_perfect = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "is_perfect") + "";
                if (is_perfect.equals("1")) {
                    H_Activity_More.launch(mContext);
                    finish();
                } else {
                    IntMySet.start(this);
                }
            } else if (h5Info.activity.equals("sharePage")) {
                H_H5Share.showMyDialog(h5Info, mContext);
            } else if (h5Info.activity.equals("rank")) {
                H_Activity_Rank.launch(mContext, 1);

            } else if (h5Info.activity.equals("recordDetail")) {
                // The detail screen receives empty strings for the comment-reply extras, with only
                // the user, record and comment ids filled from the link.
                startActivity(new Intent(mContext, H_Activity_DongTaiXiangQing.class)
                        .putExtra("dongtairenID", h5Info.user_id)
                        .putExtra("dongtaiID", h5Info.record_id)
                        .putExtra("type", "")
                        .putExtra("pingLunID", "")
                        .putExtra("pingLunRenID", "")
                        .putExtra("position", "")
                        .putExtra("skip", "")
                        .putExtra("comment_id", h5Info.comment_id));
            } else if (h5Info.activity.equals("addRecord")) {
                startActivity(new Intent(mContext, H_Activity_FindPublish.class));
            } else if (h5Info.activity.equals("myOrderInfo")) {
                startActivity(new Intent(mContext, H_Activity_MyBuyPlayDetails.class)
                        .putExtra("order_id", h5Info.order_id));
            } else if (h5Info.activity.equals("sellerOrderInfo")) {
                startActivity(new Intent(mContext, H_Activity_SellerOrderDetails.class).putExtra("order_id", h5Info.order_id));
            } else if (h5Info.activity.equals("roomInfo")) {
                // 不做处理
            } else if (h5Info.activity.equals("seller")) {
                startActivity(new Intent(mContext, H_Activity_UserHome.class)
                        .putExtra("seller_id", h5Info.seller_id + ""));
            } else if (h5Info.activity.equals("verified")) { //实名认证先关组件
                H_ToastUtil.show("请先实名认证");
            } else if (h5Info.activity.equals("add_room")) {
                startActivity(new Intent(mContext, H_Activity_ChatRoom_Create.class));
            } else if (h5Info.activity.equals("webDetail")) {
                // Type "1" opens the URL in H_Activity_5wbv; any other type, including null,
                // passes it to H_SetEncrypt.setH5Page with "0".
                if ("1".equals(h5Info.type)) {
                    startActivity(new Intent(mContext, H_Activity_5wbv.class)
                            .putExtra("url", h5Info.url));
                } else {
                    H_SetEncrypt.setH5Page(mContext, h5Info.url, "0");
                }
            } else if (h5Info.activity.equals("category")) {
                startActivity(new Intent(mContext, H_Activity_More.class));
            } else if (h5Info.activity.equals("friend")) {
                startActivity(new Intent(mContext, H_Activity_friend_add.class));
            } else if (h5Info.activity.equals("aboutUs")) {
                startActivity(new Intent(mContext, H_Activity_AboutUs.class));
            } else if (h5Info.activity.equals("newsign")) {
                Log.i("h5", "setH5Page: util");
                Intent intent = new Intent(mContext, H_Activity_Dialog.class);
                intent.putExtra("type", "new_sign");
                mContext.startActivity(intent);
            } else if (h5Info.activity.equals("newsign")) {
                Log.i("h5", "setH5Page: util");
                Intent intent = new Intent(mContext, H_Activity_Dialog.class);
                intent.putExtra("type", "new_sign");
                mContext.startActivity(intent);
            } else if (h5Info.activity.equals("close")) {
                // Lets the page close the popup through a link in the custom scheme.
                finish();
            } else if (h5Info.activity.equals("postershare")) {
                H_Activity_Share_Poster.launch(mContext, h5Info.nickname, h5Info.head_pic, h5Info.perfect_number, h5Info.uid, h5Info.qr_code_url);
            }
        }
    }


    /**
     * Handles taps on the rlBack view: it steps back in the web view's history when it can, and
     * finishes the popup only when no history is left.
     */
    public void doClick(View view) {
        if (view.getId() == R.id.rlBack) {
            if (webView.canGoBack()) {
                webView.goBack();
                return;
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps through the web view's history first; only when there is none does
        // the default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // onDestroy sets this field to null, so the check guards against a call after teardown.
        if (webView != null) {
            webView.dismissAction();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event code depends on the type extra: "1" and "2" each post their own event, and any
        // other value posts nothing. The event is sent whether the popup was closed by the page, a
        // button or the back key.
        if (type != null) {
            if (type.equals("1")) {
                H_EventBusUtil.sendEvent(new H_Event<>(1048648));
            } else if (type.equals("2")) {
                H_EventBusUtil.sendEvent(new H_Event<>(1048578));
            }
        }
        // Child views are removed before destroy, and the field is then nulled. Any exception
        // thrown here is printed and ignored, so destruction still completes.
        try {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing 0 for both animations makes every close of this popup happen without a transition,
     * including the finish calls inside setH5Page.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
