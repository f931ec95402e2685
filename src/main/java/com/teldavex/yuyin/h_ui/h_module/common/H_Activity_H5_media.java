package com.teldavex.yuyin.h_ui.h_module.common;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.home.H_H5Utils;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_H5Info;
import com.teldavex.yuyin.h_msg.IntoChatTools;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_IdentificationTools;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.IntMySet;
import com.teldavex.yuyin.h_tools.home.H_H5Share;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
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
import com.shuhao.webchromeclient.FileChooserWebChromeClient;

public class H_Activity_H5_media extends BaseActivity {

    /**
     * Looked up in initData, so it is still null if initData returns early on a missing Url.
     */
    private WebView webview;
    private RelativeLayout rlBack;
    /**
     * Built in initData and read again in onActivityResult, which hands it each activity result.
     */
    FileChooserWebChromeClient fileChooserWebChromeClient;
    /**
     * The starting address from the "Url" extra; the WebViewClient compares each clicked link with
     * it to decide whether to reload in place.
     */
    private String url;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_h5_media;
    }

    private H_H5Info h5Info;

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("Url");

        // A missing or empty Url extra closes the page before any view is looked up, so nothing
        // below runs.
        if (url == null || url.equals("")) {
            finish();
            return;
        }

        webview = (WebView) findViewById(R.id.web);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
         rlBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        //file 选择
        fileChooserWebChromeClient = FileChooserWebChromeClient.createBuild(new FileChooserWebChromeClient.ActivityCallBack() {
            // Called when the page asks for a file. The chooser intent is started with request
            // code 10000. Below Android 5.0 a toast warns that uploads need 5.0 or later, but the
            // chooser is still launched.
            @Override public void FileChooserBack(Intent i) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    H_ToastUtil.show("请在安卓版本5.0以上设备上传图片");
                }
                startActivityForResult(i, 10000);
            }
        });

        WebSettings mSettings = webview.getSettings();
        // Wide viewport with overview mode lays the page out at its own viewport width, then zooms
        // out so it fits the screen.
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        // DOM storage lets the page keep localStorage and sessionStorage data.
        mSettings.setDomStorageEnabled(true);
        mSettings.setDefaultTextEncodingName("UTF-8");
        mSettings.setAllowContentAccess(true);
        mSettings.setAllowFileAccess(true);
        mSettings.setAllowFileAccessFromFileURLs(false);
        mSettings.setAllowUniversalAccessFromFileURLs(false);



        // JavaScript runs the page's own scripts; zoom support goes with the overview mode set
        // above.
        mSettings.setJavaScriptEnabled(true);
        mSettings.setSupportZoom(true);
        // Installing the chooser client routes the page's file input requests to the callback
        // above.
        webview.setWebChromeClient(fileChooserWebChromeClient);
        webview.loadUrl("" + url);
        // Every branch returns true, so the WebView never follows a clicked link by itself. Each
        // link is reloaded here, handled in the app, or handed to H_SetEncrypt.setH5Page.
        webview.setWebViewClient(new WebViewClient() {
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("teldavex://webview?")) {
                    String Url = url.replace("teldavex://webview?", "");
                    h5Info = H_H5Utils.parseLink(mGson, Url);
                    setH5Page();
                    return true;
                } else if (H_Activity_H5_media.this.url.equals(url)) {
                    webview.loadUrl(url);
                    return true;
                } else if (H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "shop_url").equals(url)) { //店铺地址
                    H_SetEncrypt.setH5Page(mContext, url, "2");
                    return true;
                } else {
                    H_SetEncrypt.setH5Page(mContext, url, "0");
                    return true;
                }

            }
        });


    }


    /**
     * Maps h5Info.activity to a destination by comparing it with fixed names in order, so the
     * first match wins. A null h5Info, or a name that matches none, does nothing.
     */
    private void setH5Page() {

        if (h5Info != null) {
            if (h5Info.activity.equals("index")) {//首页
                // The index case posts an H_Event before opening H_Activity_main with type "0" and
                // h5Info.type as the position. find and myHome below follow the same
                // post-then-open pattern with their own codes.
                H_EventBusUtil.sendEvent(new H_Event<>(1048642));
                startActivity(new Intent(mContext, H_Activity_main.class).putExtra("type", "0").putExtra("position", h5Info.type));
            } else if (h5Info.activity.equals("sellerList")) { //游戏列表
                Intent intent = new Intent(mContext, H_Activity_Main_Game.class);
                intent.putExtra("catId", h5Info.cat_id);
                intent.putExtra("catName", h5Info.cat_name);
                mContext.startActivity(intent);
            } else if (h5Info.activity.equals("seller")) {//店铺详情
                startActivity(new Intent(mContext, H_Activity_UserHome.class).putExtra("seller_id", h5Info.seller_id));
            } else if (h5Info.activity.equals("goodsInfo")) { // 游戏详情
                startActivity(new Intent(mContext, H_Activity_SellerGameHome.class).putExtra("seller_id", h5Info.seller_id).putExtra("goods_id", h5Info.goods_id));
            } else if (h5Info.activity.equals("chatRoom")) {
                // Opens the chat room for h5Info.room_id through H_ChatRoomTools; roomInfo further
                // down does the same.
                H_ChatRoomTools.startChatRoomActivity(this, null, h5Info.room_id);
            } else if (h5Info.activity.equals("find")) { //H5发现
                H_EventBusUtil.sendEvent(new H_Event<>(1048628));
                Intent i = new Intent(mContext, H_Activity_main.class);
                startActivity(i);
            } else if (h5Info.activity.equals("talk")) {//H5 跳转私信
                // Writing "1".equals(...) keeps a null is_gift from throwing; any value other than
                // "1" passes "0" to IntoChatTools.goChat.
                if ("1".equals(h5Info.is_gift)) {
                    IntoChatTools.goChat(mContext, h5Info.perfect_number, "1");
                } else {
                    IntoChatTools.goChat(mContext, h5Info.perfect_number, "0");
                }
            } else if (h5Info.activity.equals("myHome")) {//个人主页
                H_EventBusUtil.sendEvent(new H_Event<>(1048641));
                Intent i = new Intent(mContext, H_Activity_main.class);
                startActivity(i);
            } else if (h5Info.activity.equals("myFreed")) {  //我的装备
                // These two open another H5 page in mode "0", at the address saved under
                // sp_userinfo as level_url or dress_url.
                H_SetEncrypt.setH5Page(mContext, H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "level_url"), "0");
            } else if (h5Info.activity.equals("dressUp")) { //装扮中心
                H_SetEncrypt.setH5Page(mContext, H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "dress_url"), "0");
            } else if (h5Info.activity.equals("recharge")) {    //充值
                startActivity(new Intent(mContext, H_Activity_My_Miaobi.class));
            } else if (h5Info.activity.equals("myDiamond")) {     //我的钻石
                startActivity(new Intent(mContext, H_Activity_MyWallet.class));
            } else if (h5Info.activity.equals("diamondRecharge")) {     //钻石充值
                startActivity(new Intent(mContext, H_Activity_My_ZuanShi.class));
            } else if (h5Info.activity.equals("myWage")) { //魅力值
                startActivity(new Intent(mContext, MyCharmActivity.class));
            } else if (h5Info.activity.equals("myAccount")) {   //账户中心
                // A null type, or one other than miaobi, diamond or wage, opens nothing.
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
                Intent intent = new Intent(mContext, H_Activity_Coupon.class);
                intent.putExtra("form", "myCoupon");
                startActivity(intent);
            } else if (h5Info.activity.equals("myOrder")) {
                // A missing type defaults to "1", the plain order list; any other value, such as
                // "2", opens the same screen with type "sellerorder".
                if (h5Info.type == null) {
                    h5Info.type = "1";
                }
                if (h5Info.type.equals("1")) {
                    startActivity(new Intent(mContext, H_Activity_Order.class));
                } else {
                    startActivity(new Intent(mContext, H_Activity_Order.class).putExtra("type", "sellerorder"));
                }
            } else if (h5Info.activity.equals("myGoods")) {//我的商品
                startActivity(new Intent(mContext, H_Activity_MyService.class));
            } else if (h5Info.activity.equals("setting")) {
                startActivity(new Intent(mContext, H_Activity_MySet.class));
            } else if (h5Info.activity.equals("userInfo")) { //个人资料编辑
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
                // Unlike index, comPlay passes type "1" and uses cat_id as the position.
                startActivity(new Intent(mContext, H_Activity_main.class).putExtra("type", "1").putExtra("position", h5Info.cat_id));
            } else if (h5Info.activity.equals("message")) {
                // Types "1" and "2" open H_Activity_main with type "2" at positions "0" and "1",
                // and "3" opens the friend-add screen. Any other value, including null, opens
                // nothing.
                if ("1".equals(h5Info.type)) {
                    Intent i = new Intent(mContext, H_Activity_main.class);
                    i.putExtra("type", "2");
                    i.putExtra("position", "0");
                    startActivity(i);
                } else if ("2".equals(h5Info.type)) {
                    Intent i = new Intent(mContext, H_Activity_main.class);
                    i.putExtra("type", "2");
                    i.putExtra("position", "1");
                    startActivity(i);
                } else if ("3".equals(h5Info.type)) {
                    startActivity(new Intent(mContext, H_Activity_friend_add.class));
                }
            } else if (h5Info.activity.equals("video")) {//小视频详情

            } else if (h5Info.activity.equals("videoList")) {//小视频列表
                startActivity(new Intent(mContext, H_Activity_small_video.class));
            } else if (h5Info.activity.equals("nearList")) {
                startActivity(new Intent(mContext, H_Activity_nearby.class));
            } else if (h5Info.activity.equals("addVideo")) {//发布小视频
                startActivity(new Intent(mContext, H_Activity_FindPublish.class).putExtra("type", "video"));
            } else if (h5Info.activity.equals("myCollect")) { //我的收藏
                startActivity(new Intent(mContext, H_Activity_collect.class));
            } else if (h5Info.activity.equals("visitList")) {//谁看过我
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
                // Appending "" turns a null preference into the text "null", so the comparison
                // never throws. Only "1" opens H_Activity_More and closes this page; otherwise the
                // profile editor opens through IntMySet.
                if((H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "is_perfect") + "").equals("1")){
                    H_Activity_More.launch(mContext);
                    finish();
                }else {
                    IntMySet.start(this);
                }

            } else if (h5Info.activity.equals("sharePage")) {
                // Shows a share dialog built from the parsed h5Info.
                H_H5Share.showMyDialog(h5Info, mContext);
            } else if (h5Info.activity.equals("rank")) {
                H_Activity_Rank.launch(mContext, 1);
            } else if (h5Info.activity.equals("recordDetail")) {
                // Only user_id, record_id and comment_id come from the link; the other extras are
                // passed as empty strings.
                startActivity(new Intent(mContext, H_Activity_DongTaiXiangQing.class).putExtra("dongtairenID", h5Info.user_id).putExtra("dongtaiID", h5Info.record_id).putExtra("type", "").putExtra("pingLunID", "").putExtra("pingLunRenID", "").putExtra("position", "").putExtra("skip", "").putExtra("comment_id", h5Info.comment_id));
            } else if (h5Info.activity.equals("addRecord")) {//写动态
                startActivity(new Intent(mContext, H_Activity_FindPublish.class));
            } else if (h5Info.activity.equals("myOrderInfo")) { //订单详情 买家
                startActivity(new Intent(mContext, H_Activity_MyBuyPlayDetails.class).putExtra("order_id", h5Info.order_id));
            } else if (h5Info.activity.equals("sellerOrderInfo")) {
                startActivity(new Intent(mContext, H_Activity_SellerOrderDetails.class).putExtra("order_id", h5Info.order_id));
            } else if (h5Info.activity.equals("roomInfo")) {  //直播间
                H_ChatRoomTools.startChatRoomActivity(this, null, h5Info.room_id);
            } else if (h5Info.activity.equals("seller")) {
                startActivity(new Intent(mContext, H_Activity_UserHome.class).putExtra("seller_id", h5Info.seller_id + ""));
            } else if (h5Info.activity.equals("verified")) {
                H_IdentificationTools.sendSMHttp(this, null); //人脸识别
            } else if (h5Info.activity.equals("add_room")) {
                startActivity(new Intent(mContext, H_Activity_ChatRoom_Create.class));
            } else if (h5Info.activity.equals("webDetail")) { //动态外链
                // Type "1" opens the link in H_Activity_5wbv; any other type, including null,
                // sends it through H_SetEncrypt.setH5Page in mode "0".
                if ("1".equals(h5Info.type)) {
                    startActivity(new Intent(mContext, H_Activity_5wbv.class).putExtra("url", h5Info.url));
                } else {
                    H_SetEncrypt.setH5Page(mContext, h5Info.url, "0");

                }
            } else if (h5Info.activity.equals("category")) { //游戏标签
                startActivity(new Intent(mContext, H_Activity_More.class));
            } else if (h5Info.activity.equals("friend")) { //好友机制
                startActivity(new Intent(mContext, H_Activity_friend_add.class));
            } else if (h5Info.activity.equals("aboutUs")) { //关于我们
                startActivity(new Intent(mContext, H_Activity_AboutUs.class));
            } else if (h5Info.activity.equals("newsign")) { //签到
                Log.i("h5", "setH5Page: util");
                // Sign-in is shown by H_Activity_Dialog with type new_sign.
                Intent i = new Intent(mContext, H_Activity_Dialog.class);
                i.putExtra("type","new_sign");
               mContext.startActivity(i);
            } else if (h5Info.activity.equals("postershare")) { //海报
                // Passes nickname, head_pic, perfect_number, uid and qr_code_url from the link to
                // the poster screen.
                H_Activity_Share_Poster.launch(mContext, h5Info.nickname, h5Info.head_pic, h5Info.perfect_number, h5Info.uid, h5Info.qr_code_url);
            }
        }
    }


    /**
     * Every result is handed to the chooser's upload message, whatever its request code; the only
     * request started here is the file pick with code 10000.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        fileChooserWebChromeClient.getUploadMessage().onActivityResult(requestCode, resultCode, intent);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Both clients are detached before destroy so the WebView no longer holds them. If
        // initData returned before assigning webview, the exception thrown on the null field is
        // caught and printed here.
        try {
            //清空WebView
            webview.setWebViewClient(null);
            webview.setWebChromeClient(null);
            webview.clearHistory();
            webview.removeAllViews();
            webview.destroy();
            webview = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
