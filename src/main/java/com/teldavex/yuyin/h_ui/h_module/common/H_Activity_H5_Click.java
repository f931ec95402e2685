/*
 * Shows a web page in a WebView, using the URL and mode passed in the intent extras "Url" and
 * "type". initData reads the extras and then runs setView, setWebView and setListener in that
 * order. Links the page follows are handled in one of three ways: reloaded in place, opened as a
 * new H5 screen through H_SetEncrypt, or, when they start with the in-app webview prefix, parsed
 * into h5Info and sent to setH5Page, which starts a native screen. Event-bus codes reload the page
 * or refresh the danmu layer, and onDestroy posts an event chosen by type before destroying the
 * WebView.
 */
package com.teldavex.yuyin.h_ui.h_module.common;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.teldavex.yuyin.h_tools.common.H_DanMuUtils;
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
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_Greet;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_friend_add;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_new_recommend;
import com.teldavex.yuyin.h_ui.h_module.sign.qrcode.H_Activity_Share_Poster;

import java.util.ArrayList;
import java.util.List;

public class H_Activity_H5_Click extends BaseActivity {
    /**
     * Set from the "Url" extra and never changed afterwards. setWebView calls url.contains without
     * a null check, so the extra has to be present. The in-page link handler also compares links
     * against this value to decide whether to reload in place.
     */
    private String url;
    /**
     * Defaults to "0" and is only overwritten by a non-null extra, so it is never null. "2" shows
     * the transaction-record bar in setView. onDestroy posts a different event for "1" and for
     * "2".
     */
    private String type = "0";
    /**
     * The most recently parsed in-app link. It is written both when the start URL is an in-app
     * link and in shouldOverrideUrlLoading, and it is read only by setH5Page.
     */
    private H_H5Info h5Info;
    private H_DanMuUtils danMuUtils;

    private LinearLayout ll_cat, ll_hy, ll_qq;
    private LinearLayout ll_weixin, ll_friend;
    private TextView tv_cancelShare;
    private Dialog dialog;
    private View inflate;

    /*********************
     * 控件 start
     ***********************/
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    H_CustomActionWebView webView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.include)
    View include;
    /**
     * Reload button inside the error layer; setListener wires it to rerun setWebView.
     */
    @BindView(R.id.tv_reload)
    TextView tv_reload;
    /**
     * Error layer shown by showErrorPage in place of the WebView, and hidden again each time
     * setWebView runs.
     */
    @BindView(R.id.include_noHttp)
    View include_noHttp;
    /**
     * Container passed to H_DanMuUtils in setWebView.
     */
    @BindView(R.id.includeDanMu)
    View includeDanMu;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    /**
     * Transaction-record bar. Its visibility is set in setView and then set again in setWebView,
     * so the URL check in setWebView decides the final state.
     */
    @BindView(R.id.llCommit)
    LinearLayout llCommit;
    /*********************
     * 控件 end
     ***********************/

    @Override
    protected int initLayout() {
        return R.layout.h_activity_h5_click;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // Codes not listed here are ignored. The null checks matter because onDestroy sets webView
        // to null, so an event that arrives after destruction does nothing.
        switch (event.getCode()) {
            case 1048578:
            case 1048644:
            case 1048664:
                //刷新H5的url
                if (url != null && webView != null) {
                    // Reloads the URL this activity was opened with, not whatever page the user
                    // has since reached inside the WebView.
                    webView.loadUrl(url);
                }
                break;
            case 1048704:
                if (danMuUtils != null) {
                    danMuUtils.setDanMu();
                }
                break;
        }
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Each extra replaces its field only when present, so a missing "type" leaves the default
        // "0".
        if (intent.getStringExtra("Url") != null) {
            url = intent.getStringExtra("Url");
        }
        if (intent.getStringExtra("type") != null) {
            type = intent.getStringExtra("type");
        }
        // The order matters: setView decides the commit bar from type, then setWebView decides it
        // again from the URL and overrides it. For example, type "2" with a URL that lacks
        // "shop/index" ends with the bar hidden.
        setView();
        setWebView();
        setListener();
    }

    private void setView() {
        // type.equals is called directly, which works because type is never null.
        if (type.equals("2")) {
            tvCommit.setText("交易记录");
            llCommit.setVisibility(View.VISIBLE);
        } else {
            llCommit.setVisibility(View.GONE);
        }
    }

    /**
     * Also called again from the reload button. Each call creates a new H_DanMuUtils, replaces
     * both clients and the action list, makes the WebView visible again and hides the error layer
     * before loading.
     */
    private void setWebView() {
        /*******************************设置弹幕 start****************************************/
        danMuUtils = new H_DanMuUtils(H_Activity_H5_Click.this, includeDanMu, "H5");
        danMuUtils.setDanMu();
        /*******************************设置弹幕 end*******************************************/
        //显示页面
        webView.setVisibility(View.VISIBLE);
        //不显示该页面
        include_noHttp.setVisibility(View.GONE);
        // The custom long-press selection menu gets a single entry. Tapping it reaches the
        // H_ActionSelectListener set at the end of this method.
        List<String> list = new ArrayList<>();
        //设置长按复制
        list.add("复制");
        webView.setActionList(list);
        webView.linkJSInterface();
        WebSettings settings = webView.getSettings();
        // 设置可以支持缩放
        settings.setBuiltInZoomControls(true);
        // 取消缩放按钮
        settings.setDisplayZoomControls(false);
        //设置是否可以执行JavaScript脚本
        settings.setJavaScriptEnabled(true);
        //启用DOM存储
        settings.setDomStorageEnabled(true);

        // Any URL containing "shop/index" shows the transaction-record bar, whatever type was
        // passed.
        if (url.contains("shop/index")) {
            llCommit.setVisibility(View.VISIBLE);
            tvCommit.setText("交易记录");
        } else {
            llCommit.setVisibility(View.GONE);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (title != null) {
                    // A page whose title contains "404" or "System Error" is treated as a failed
                    // load and swapped for the error layer, and its title is not shown.
                    if (title.contains("404") || title.contains("System Error")) {
                        showErrorPage();
                    } else {
                        tvTitle.setText(title);
                    }
                }
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is hidden once loading reaches 100; nothing in this class makes it
                // visible again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // When the start URL is itself an in-app link, no page is loaded. The text after the
        // prefix is parsed by H_H5Utils.parseLink, dispatched by setH5Page, and then this activity
        // finishes, so it only forwards to the target screen.
        if (url.contains("teldavex://webview?")) {
            String json = url.replace("teldavex://webview?", "");
            h5Info = H_H5Utils.parseLink(mGson, json);
            setH5Page();
            finish();
        } else {
            webView.loadUrl(url);
        }

        // Set after the first loadUrl call above; later link navigations go through this client.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 应用内跳转协议，后面跟JSON参数
                if (url.contains("teldavex://webview?")) {
                    String h5Json = url.replace("teldavex://webview?", "");
                    h5Info = H_H5Utils.parseLink(mGson, h5Json);
                    setH5Page();
                } else {
                    // The outer field is named explicitly because the parameter hides it. A link
                    // equal to the start URL reloads here; any other link opens a new H5 screen.
                    if (H_Activity_H5_Click.this.url.equals(url)) {
                        webView.loadUrl(url);
                    } else {
                        // A link that matches the shop_url saved in the "sp_userinfo" preferences
                        // is opened with mode "2", which makes the new screen show its
                        // transaction-record bar; every other link uses "0".
                        if (H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "shop_url").equals(url)) {
                            H_SetEncrypt.setH5Page(mContext, url, "2");
                        } else {
                            H_SetEncrypt.setH5Page(mContext, url, "0");
                        }
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Called for any load error and always switches to the error layer.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showErrorPage();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    showErrorPage();
                }
            }
        });
        // Runs when the "复制" menu entry is tapped. It shows a toast and puts the selected text on
        // the system clipboard.
        webView.setActionSelectListener(new H_ActionSelectListener() {
            @Override
            public void onClick(String title, String selectText) {
                H_ToastUtil.show("复制成功");
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(selectText);
            }
        });
    }

    /**
     * Checks h5Info.activity against each name in turn and runs the first match; a name that
     * matches nothing does nothing. activity is dereferenced directly, so a parsed link must carry
     * it. Most branches start their screen with mContext.
     */
    private void setH5Page() {
        if (h5Info != null) {
            if (h5Info.activity.equals("index")) {//进入首页
                // The event is posted before the main screen starts; "position" carries
                // h5Info.type unchanged.
                H_EventBusUtil.sendEvent(new H_Event(1048642));
                startActivity(new Intent(mContext, H_Activity_main.class).putExtra("type", "1").putExtra("position", h5Info.type));

            } else if (h5Info.activity.equals("sellerList")) {//卖家列表（即游戏大厅列表）
                Intent intent = new Intent(mContext, H_Activity_Main_Game.class);
                intent.putExtra("catId", h5Info.cat_id);
                intent.putExtra("catName", h5Info.cat_name);
                mContext.startActivity(intent);

            } else if (h5Info.activity.equals("seller")) {//店铺主页
                startActivity(new Intent(mContext, H_Activity_UserHome.class).putExtra("seller_id", h5Info.seller_id));

            } else if (h5Info.activity.equals("goodsInfo")) {//商品详情
                startActivity(new Intent(mContext, H_Activity_SellerGameHome.class).putExtra("seller_id", h5Info.seller_id).putExtra("goods_id", h5Info.goods_id));

            } else if (h5Info.activity.equals("chatRoom")) {//聊天室
                //加入聊天
                H_ChatRoomTools.startChatRoomActivity(H_Activity_H5_Click.this, null, h5Info.room_id);
            } else if (h5Info.activity.equals("find")) {//发现首页
                H_EventBusUtil.sendEvent(new H_Event(1048628));
                startActivity(new Intent(mContext, H_Activity_main.class));
            } else if (h5Info.activity.equals("talk")) {//聊天
                // The constant comes first in the comparison, so a missing is_gift opens the chat
                // with "0".
                if ("1".equals(h5Info.is_gift)) {
                    IntoChatTools.goChat(mContext, h5Info.perfect_number, "1");
                } else {
                    IntoChatTools.goChat(mContext, h5Info.perfect_number, "0");
                }
            } else if (h5Info.activity.equals("myHome")) {//我的
                H_EventBusUtil.sendEvent(new H_Event(1048641));
                startActivity(new Intent(mContext, H_Activity_main.class));
            } else if (h5Info.activity.equals("myFreed")) {//特权中心
                // The page URL comes from the "sp_userinfo" preferences rather than from the link.
                H_SetEncrypt.setH5Page(mContext, H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "level_url"), "0");
            } else if (h5Info.activity.equals("dressUp")) {//装扮中心
                H_SetEncrypt.setH5Page(mContext, H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "dress_url"), "0");//h5连接，需要转换encrypt
            } else if (h5Info.activity.equals("recharge")) {//秒币充值
                startActivity(new Intent(mContext, H_Activity_My_Miaobi.class));

            } else if (h5Info.activity.equals("myDiamond")) {//我的钱包
                startActivity(new Intent(mContext, H_Activity_MyWallet.class));

            } else if (h5Info.activity.equals("diamondRecharge")) {//钻石充值
                startActivity(new Intent(mContext, H_Activity_My_ZuanShi.class));

            } else if (h5Info.activity.equals("myWage")) {//我的魅力
                startActivity(new Intent(mContext, MyCharmActivity.class));

            } else if (h5Info.activity.equals("myAccount")) {//我的账号
                // A null type, or a type other than the three listed, starts nothing.
                if (h5Info.type != null) {
                    if (h5Info.type.equals("miaobi")) {//秒币账号
                        startActivity(new Intent(mContext, H_Activity_My_Miaobi.class));
                    } else if (h5Info.type.equals("diamond")) {//钻石账号
                        startActivity(new Intent(mContext, H_Activity_My_ZuanShi.class));
                    } else if (h5Info.type.equals("wage")) {//工资
                        startActivity(new Intent(mContext, MyCharmActivity.class));
                    }
                }

            } else if (h5Info.activity.equals("coupon")) {//我的优惠券
                startActivity(new Intent(mContext, H_Activity_Coupon.class).putExtra("form", "myCoupon"));

            } else if (h5Info.activity.equals("myOrder")) {//我的订单
                // A missing type defaults to "1" and is written back into h5Info. "1" opens buyer
                // orders; any other value opens the order screen with "type" set to "sellerorder".
                if (h5Info.type == null) {
                    h5Info.type = "1";
                }
                if (h5Info.type.equals("1")) {//购买
                    startActivity(new Intent(mContext, H_Activity_Order.class));
                } else {
                    startActivity(new Intent(mContext, H_Activity_Order.class).putExtra("type", "sellerorder"));
                }
            } else if (h5Info.activity.equals("myGoods")) {//我的接单
                startActivity(new Intent(mContext, H_Activity_MyService.class));

            } else if (h5Info.activity.equals("setting")) {//设置
                startActivity(new Intent(mContext, H_Activity_MySet.class));

            } else if (h5Info.activity.equals("userInfo")) {//个人资料
                IntMySet.start(this);

            } else if (h5Info.activity.equals("newRecom")) {//新人推荐
                startActivity(new Intent(mContext, H_Activity_new_recommend.class));
            } else if (h5Info.activity.equals("changePassword")) {
                startActivity(new Intent(mContext, H_Activity_FixPassWord.class));
            } else if (h5Info.activity.equals("friendPlay")) {//一起玩
                startActivity(new Intent(mContext, H_Activity_friend_play.class));

            } else if (h5Info.activity.equals("myFollow")) {//我的关注
                startActivity(new Intent(mContext, H_Activity_fans_follow.class).putExtra("type", "follow"));

            } else if (h5Info.activity.equals("myFun")) {//我的粉丝
                startActivity(new Intent(mContext, H_Activity_fans_follow.class).putExtra("type", "fans"));

            } else if (h5Info.activity.equals("comPlay")) {//陪玩
                startActivity(new Intent(mContext, H_Activity_main.class).putExtra("type", "0").putExtra("position", h5Info.cat_id));

            } else if (h5Info.activity.equals("message")) {//消息
                // "1" and "2" both open the main screen at tab type "2", at position "0" or "1".
                // "3" opens friend adding. A null or other type does nothing.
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
                } else if ("3".equals(h5Info.type)) {//新增朋友
                    startActivity(new Intent(mContext, H_Activity_friend_add.class));
                }
            } else if (h5Info.activity.equals("video")) {//播放视频

            } else if (h5Info.activity.equals("videoList")) {//小视频主页
                startActivity(new Intent(mContext, H_Activity_small_video.class));

            } else if (h5Info.activity.equals("nearList")) {//附近页面
                startActivity(new Intent(mContext, H_Activity_nearby.class));

            } else if (h5Info.activity.equals("addVideo")) {//添加视频
                startActivity(new Intent(mContext, H_Activity_FindPublish.class).putExtra("type", "video"));

            } else if (h5Info.activity.equals("myCollect")) {//收藏页面
                startActivity(new Intent(mContext, H_Activity_collect.class));

            } else if (h5Info.activity.equals("visitList")) {//访客页面
                startActivity(new Intent(mContext, H_Activity_caller.class));

            } else if (h5Info.activity.equals("search")) {//搜索页面
                startActivity(new Intent(mContext, H_Activity_Search.class));

            } else if (h5Info.activity.equals("changePayPassword")) { //修改支付密码
                startActivity(new Intent(mContext, G_Activity_FixPayPassword.class));

            } else if (h5Info.activity.equals("binding")) {//我的账号绑定
                startActivity(new Intent(mContext, H_Activity_AccountBinding.class));

            } else if (h5Info.activity.equals("blackList")) {//黑名单
                startActivity(new Intent(mContext, H_Activity_BlackList.class));
            } else if (h5Info.activity.equals("addService")) {//添加服务项目
                // Prefixing with "" turns a null preference into the text "null", so a user who
                // has no stored value counts as not complete and is sent to IntMySet.
                if (("" + H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "is_perfect")).equals("1")) {//已完善
                    H_Activity_More.launch(mContext);
                    // Only this branch closes the H5 screen after starting its target.
                    finish();
                } else {//马上完善
                    IntMySet.start(H_Activity_H5_Click.this);
                }
            } else if (h5Info.activity.equals("sharePage")) {//分享
                H_H5Share.showMyDialog(h5Info,mContext);
            } else if (h5Info.activity.equals("rank")) {//排行榜
                H_Activity_Rank.launch(mContext, 1);
            } else if (h5Info.activity.equals("recordDetail")) {//动态详情
                // Extras this entry point does not use are passed as empty strings; only the user
                // id, record id and comment id come from the link.
                startActivity(new Intent(mContext, H_Activity_DongTaiXiangQing.class)
                        .putExtra("dongtairenID", h5Info.user_id)
                        .putExtra("dongtaiID", h5Info.record_id)
                        .putExtra("type", "")
                        .putExtra("pingLunID", "")
                        .putExtra("pingLunRenID", "")
                        .putExtra("position", "")
                        .putExtra("skip", "")
                        .putExtra("comment_id",h5Info.comment_id));
            } else if (h5Info.activity.equals("addRecord")) {//发布动态
                startActivity(new Intent(mContext, H_Activity_FindPublish.class));
            } else if (h5Info.activity.equals("myOrderInfo")) {//陪玩订单详情
                startActivity(new Intent(mContext, H_Activity_MyBuyPlayDetails.class).putExtra("order_id",h5Info.order_id));
            } else if (h5Info.activity.equals("sellerOrderInfo")) {//陪玩接单详情
                startActivity(new Intent(mContext, H_Activity_SellerOrderDetails.class).putExtra("order_id",h5Info.order_id));
            } else if (h5Info.activity.equals("roomInfo")) {//房间详情
                //加入聊天
                H_ChatRoomTools.startChatRoomActivity(H_Activity_H5_Click.this, null, h5Info.room_id);
            } else if (h5Info.activity.equals("seller")) {//打开店铺首页
                startActivity(new Intent(mContext, H_Activity_UserHome.class).putExtra("seller_id",""+h5Info.seller_id));
            } else if (h5Info.activity.equals("verified")) {//提交认证
                H_IdentificationTools.sendSMHttp(H_Activity_H5_Click.this, null);
            } else if (h5Info.activity.equals("add_room")) {//创建房间
                startActivity(new Intent(mContext, H_Activity_ChatRoom_Create.class));
            } else if (h5Info.activity.equals("webDetail")) {//h5详情
                // Only type "1" opens the URL directly in H_Activity_5wbv under the "url" extra.
                // Any other value, including null, goes through H_SetEncrypt.
                if ("1".equals(h5Info.type)){//不加密
                    startActivity(new Intent(mContext,H_Activity_5wbv.class).putExtra("url",h5Info.url));
                }else {//加密
                    H_SetEncrypt.setH5Page(mContext, h5Info.url, "0");
                }
            } else if (h5Info.activity.equals("category")) {//类目页面
                startActivity(new Intent(mContext,H_Activity_More.class));
            } else if (h5Info.activity.equals("friend")) {//跳转添加好友
                startActivity(new Intent(mContext,H_Activity_friend_add.class));
            } else if (h5Info.activity.equals("aboutUs")) {//关于我们
                startActivity(new Intent(mContext,H_Activity_AboutUs.class));
            } else if (h5Info.activity.equals("newsign")) {//新人签到
                Log.i("h5", "setH5Page: util");
                // The sign-in screen is H_Activity_Dialog, opened with "type" set to "new_sign".
                Intent intent=new Intent(mContext,H_Activity_Dialog.class);
                intent.putExtra("type","new_sign");
                mContext.startActivity(intent);
            } else if (h5Info.activity.equals("greet")) {//打招呼
                Intent intent=new Intent(mContext,H_Activity_Greet.class);
                mContext.startActivity(intent);
            } else if (h5Info.activity.equals("postershare")) {//打开海报分享
                // Every value the poster needs comes from the parsed link.
                H_Activity_Share_Poster.launch(mContext,h5Info.nickname,h5Info.head_pic
                        ,h5Info.perfect_number,h5Info.uid,h5Info.qr_code_url);
            }

        }
    }

    private void setListener() {
        // Reloading reruns all of setWebView, including the in-app link check, so a start URL with
        // the in-app prefix is dispatched again instead of loaded.
        tv_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWebView();
            }
        });
    }

    /*****************
     * 显示错误页面
     *************************/
    private void showErrorPage() {
        // Only swaps visibility; the WebView and its history are kept.
        include_noHttp.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }


    public void doClick(View v) {
        switch (v.getId()) {
            // Steps back through WebView history first and closes the activity only when there is
            // no earlier page.
            case R.id.rlBack: //返回
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.llCommit:
                // Opens the transaction-record page stored under "transaction_url" in the
                // "sp_userinfo" preferences, using mode "0".
                H_SetEncrypt.setH5Page(mContext, H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "transaction_url"), "0");//交易记录
                break;

        }
    }

    //Webview返回按钮时返回上一个网页而不是返回整个Activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Uses the same back rule as the rlBack button, so the hardware back key leaves the
        // activity only after the WebView history is used up.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any open selection menu when the activity leaves the foreground. The null check
        // covers the field being cleared in onDestroy.
        if (null != webView) {
            webView.dismissAction();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (type != null) {
            // With type "2", the code posted is one that receiveEvent answers with a reload, so
            // any other instance of this activity that receives it reloads its URL.
            if (type.equals("1")) {
                H_EventBusUtil.sendEvent(new H_Event(1048648));
            } else if (type.equals("2")) {
                H_EventBusUtil.sendEvent(new H_Event(1048578));
            }
        }

        // Clearing the field makes the null checks in receiveEvent and onPause skip the destroyed
        // view, and the try block keeps a failure here from ending onDestroy with an exception.
        try {
            webView.removeAllViews();
            // destroy()方法的重复调用会导致崩溃，所以这里置为空
            webView.destroy();
            webView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
