package com.teldavex.yuyin.h_tools.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldavex.yuyin.h_entity.H_H5Info;
import com.teldavex.yuyin.h_msg.IntoChatTools;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.IntMySet;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom_Create;
import com.teldavex.yuyin.h_ui.h_module.chatroom.rank.H_Activity_Rank;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_5wbv;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_Dialog;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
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
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_AccountBinding;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_BlackList;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_FixPassWord;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_MySet;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_friend_add;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_new_recommend;
import com.teldavex.yuyin.h_ui.h_module.sign.qrcode.H_Activity_Share_Poster;

public class H_H5Utils {
    /**
     * This is created in the same step as the instance, so it is already set whenever setFindUtils
     * runs on an instance obtained from getInstance.
     */
    private static Gson mGson;
    private static H_H5Utils findUtils;
    private Dialog dialog;
    private View inflate;
    private LinearLayout ll_weixin;
    private LinearLayout ll_friend;
    private LinearLayout ll_qq;
    private TextView tv_cancelShare;
    /**
     * Holds the last link parsed by setFindUtils. Because there is only one shared instance, each
     * parse overwrites it.
     */
    private H_H5Info h5Info;

    /**
     * Builds the instance and the Gson on the first call only, and returns the same object on
     * every later call.
     */
    public static H_H5Utils getInstance() {
        if (findUtils == null) {
            findUtils = new H_H5Utils();
            mGson = new Gson();
        }
        return findUtils;
    }

    /**
     * flag must not be null. With flag "0" only mTargetUrl is examined, and a teldavex link closes
     * the hosting activity after it is dispatched. Any other flag examines targetUrl instead,
     * keeps the activity open, and compares targetUrl with mTargetUrl and the stored shop link to
     * choose how to load it.
     */
    public void setFindUtils(FragmentActivity activity, String mTargetUrl, WebView nowWebView, String flag, String targetUrl) {
        if (flag.equals("0")) {
            if (mTargetUrl.contains("teldavex://webview?")) {
                String json = mTargetUrl.replace("teldavex://webview?", "");
                h5Info = parseLink(mGson, json);
                // If the JSON does not parse, h5Info is null and setH5Page returns at once, but
                // the activity is still finished on the next line.
                setH5Page(activity, h5Info);
                activity.finish();
            } else {
                nowWebView.loadUrl(mTargetUrl);
            }
        } else {
            if (targetUrl.contains("teldavex://webview?")) {
                String json = targetUrl.replace("teldavex://webview?", "");
                h5Info = parseLink(mGson, json);
                setH5Page(activity, h5Info);
            } else {
                // When the clicked URL equals the page's own target URL, it stays in this WebView;
                // otherwise it is opened through H_SetEncrypt.
                if (mTargetUrl.equals(targetUrl))
                    nowWebView.loadUrl(targetUrl);
                else {
                    String shop_url = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "shop_url");
                    // Only an exact string match with the shop_url saved under sp_userinfo selects
                    // mode "2"; every other URL goes through mode "0".
                    if (shop_url.equals(targetUrl)) {
                        H_SetEncrypt.setH5Page(activity, targetUrl, "2");
                    } else {
                        H_SetEncrypt.setH5Page(activity, targetUrl, "0");
                    }
                }
            }
        }
    }

    /**
     * The JSON of a teldavex://webview link as H_H5Info, or null when it is not valid JSON.
     */
    public static H_H5Info parseLink(Gson gson, String json) {
        try {
            // Gson fills the H_H5Info fields whose names match the JSON keys and leaves the rest
            // as the object was created. So {"activity":"rank"} gives an object where only
            // activity is set by the link.
            return gson.fromJson(json, H_H5Info.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * A null h5Info is ignored. A non-null one must have a non-null activity, because each test
     * calls equals on it. The tests run in order and the first matching name wins; a name that
     * matches none of them does nothing.
     */
    public void setH5Page(Context mContext, H_H5Info h5Info) {
        if (h5Info == null) return;
        if (h5Info.activity.equals("index")) {//游戏大厅
            // Posts an event first, then opens the main screen with type "0" and the link's type
            // as position. The find and myHome branches below post their own codes but pass no
            // extras.
            H_EventBusUtil.sendEvent(new H_Event<>(1048642));
            mContext.startActivity(new Intent(mContext, H_Activity_main.class).putExtra("type", "0").putExtra("position", h5Info.type));
        } else if (h5Info.activity.equals("sellerList")) {//商户列表
            Intent intent = new Intent(mContext, H_Activity_Main_Game.class);
            intent.putExtra("catId", h5Info.cat_id);
            intent.putExtra("catName", h5Info.cat_name);
            mContext.startActivity(intent);
        } else if (h5Info.activity.equals("seller")) {//商户主页
            mContext.startActivity(new Intent(mContext, H_Activity_UserHome.class)
                    .putExtra("seller_id", h5Info
                            .seller_id));
        } else if (h5Info.activity.equals("goodsInfo")) {//游戏详情
            mContext.startActivity(new Intent(mContext, H_Activity_SellerGameHome.class)
                    .putExtra("seller_id", h5Info
                            .seller_id)
                    .putExtra("goods_id", h5Info
                            .goods_id));
        } else if (h5Info.activity.equals("chatRoom")) {//主播电台
            // Only room_id is used here; the roomInfo branch below takes the same path.
            H_ChatRoomTools.startChatRoomActivity(mContext, h5Info.room_id);
        } else if (h5Info.activity.equals("find")) {//发现
            H_EventBusUtil.sendEvent(new H_Event<>(1048628));
            mContext.startActivity(new Intent(mContext, H_Activity_main.class));
        } else if (h5Info.activity.equals("talk")) {//聊天
            // Using "1".equals keeps a null is_gift from failing. A null is_gift goes down the "0"
            // path, like any value other than "1".
            if ("1".equals(h5Info.is_gift)) {
                IntoChatTools.goChat(mContext, h5Info.perfect_number, "1");
            } else {
                IntoChatTools.goChat(mContext, h5Info.perfect_number, "0");
            }
        } else if (h5Info.activity.equals("myHome")) {//个人中心
            H_EventBusUtil.sendEvent(new H_Event<>(1048641));
            mContext.startActivity(new Intent(mContext, H_Activity_main.class));
        } else if (h5Info.activity.equals("myFreed")) {//等级体系
            H_SetEncrypt.setH5Page(mContext, H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "level_url"), "0");
        } else if (h5Info.activity.equals("dressUp")) {//装扮商城
            H_SetEncrypt.setH5Page(mContext, H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "dress_url"), "0");
        } else if (h5Info.activity.equals("recharge")) {//充值
            mContext.startActivity(new Intent(mContext, H_Activity_My_Miaobi.class));
        } else if (h5Info.activity.equals("myDiamond")) {//我的钱包
            mContext.startActivity(new Intent(mContext, H_Activity_MyWallet.class));
        } else if (h5Info.activity.equals("diamondRecharge")) {//充钻石
            mContext.startActivity(new Intent(mContext, H_Activity_My_ZuanShi.class));
        } else if (h5Info.activity.equals("myWage")) {//我的魅力值
            mContext.startActivity(new Intent(mContext, MyCharmActivity.class));
        } else if (h5Info.activity.equals("myAccount")) {//我的账户
            // A missing type, or one other than miaobi, diamond or wage, opens nothing.
            if (h5Info.type != null) {
                if (h5Info.type.equals("miaobi"))
                    mContext.startActivity(new Intent(mContext, H_Activity_My_Miaobi.class));
                else if (h5Info.type.equals("diamond"))
                    mContext.startActivity(new Intent(mContext, H_Activity_My_ZuanShi.class));
                else if (h5Info.type.equals("wage"))
                    mContext.startActivity(new Intent(mContext, MyCharmActivity.class));
            }
        } else if (h5Info.activity.equals("coupon")) {//优惠券
            mContext.startActivity(new Intent(mContext, H_Activity_Coupon.class).putExtra("form", "X_Fragment_my"));
        } else if (h5Info.activity.equals("myOrder")) {//我的订单
            // A missing type defaults to "1" and is written back into h5Info itself, so later
            // reads of the same object see "1". Any type other than "1", such as "2", opens the
            // order list with type sellerorder.
            if (h5Info.type == null) h5Info.type = "1";
            if (h5Info.type.equals("1"))
                mContext.startActivity(new Intent(mContext, H_Activity_Order.class));
            else
                mContext.startActivity(new Intent(mContext, H_Activity_Order.class).putExtra("type", "sellerorder"));
        } else if (h5Info.activity.equals("myGoods")) {//我的服务
            mContext.startActivity(new Intent(mContext, H_Activity_MyService.class));
        } else if (h5Info.activity.equals("setting")) {//设置
            mContext.startActivity(new Intent(mContext, H_Activity_MySet.class));
        } else if (h5Info.activity.equals("userInfo")) {//个人资料
            // The cast needs mContext to be an Activity; any other Context fails here with
            // ClassCastException.
            IntMySet.start((Activity) mContext);
        } else if (h5Info.activity.equals("newRecom")) {//新人推荐
            mContext.startActivity(new Intent(mContext, H_Activity_new_recommend.class));
        } else if (h5Info.activity.equals("changePassword")) {//修改密码
            mContext.startActivity(new Intent(mContext, H_Activity_FixPassWord.class));
        } else if (h5Info.activity.equals("friendPlay")) {//亦玩亦友
            mContext.startActivity(new Intent(mContext, H_Activity_friend_play.class));
        } else if (h5Info.activity.equals("myFollow")) {//我的关注
            mContext.startActivity(new Intent(mContext, H_Activity_fans_follow.class).putExtra("type", "follow"));
        } else if (h5Info.activity.equals("myFun")) {//我的粉丝
            mContext.startActivity(new Intent(mContext, H_Activity_fans_follow.class).putExtra("type", "fans"));
        } else if (h5Info.activity.equals("comPlay")) {//最近都在玩
            // Here position comes from cat_id, not from type as in the index branch.
            mContext.startActivity(new Intent(mContext, H_Activity_main.class).putExtra("type", "1").putExtra("position", h5Info.cat_id));
        } else if (h5Info.activity.equals("message")) {//消息
            // type "1" and "2" open the main screen with type "2" at position "0" or "1". "3"
            // opens friend adding, and any other value, including null, opens nothing.
            if ("1".equals(h5Info.type)) {
                Intent intent = new Intent(mContext, H_Activity_main.class);
                intent.putExtra("type", "2");
                intent.putExtra("position", "0");
                mContext.startActivity(intent);
            } else if ("2".equals(h5Info.type)) {
                Intent intent = new Intent(mContext, H_Activity_main.class);
                intent.putExtra("type", "2");
                intent.putExtra("position", "1");
                mContext.startActivity(intent);
            } else if ("3".equals(h5Info.type)) {
                mContext.startActivity(new Intent(mContext, H_Activity_friend_add.class));
            }
        } else if (h5Info.activity.equals("video")) {

        } else if (h5Info.activity.equals("videoList")) {//小视频
            mContext.startActivity(new Intent(mContext, H_Activity_small_video.class));
        } else if (h5Info.activity.equals("nearList")) {//附近
            mContext.startActivity(new Intent(mContext, H_Activity_nearby.class));
        } else if (h5Info.activity.equals("addVideo")) {//发表小视频
            mContext.startActivity(new Intent(mContext, H_Activity_FindPublish.class).putExtra("type", "video"));
        } else if (h5Info.activity.equals("myCollect")) {//收藏
            mContext.startActivity(new Intent(mContext, H_Activity_collect.class));
        } else if (h5Info.activity.equals("visitList")) {//来访记录
            mContext.startActivity(new Intent(mContext, H_Activity_caller.class));
        } else if (h5Info.activity.equals("search")) {//搜索
            mContext.startActivity(new Intent(mContext, H_Activity_Search.class));
        } else if (h5Info.activity.equals("changePayPassword")) {//修改支付密码
            mContext.startActivity(new Intent(mContext, G_Activity_FixPayPassword.class));
        } else if (h5Info.activity.equals("binding")) {//账号绑定
            mContext.startActivity(new Intent(mContext, H_Activity_AccountBinding.class));
        } else if (h5Info.activity.equals("blackList")) {//黑名单
            mContext.startActivity(new Intent(mContext, H_Activity_BlackList.class));
        } else if (h5Info.activity.equals("addService")) {//发布服务
            // Appending "" compares the stored value as a string, so a null preference becomes
            // "null". That value, like any value other than "1", sends the user to the profile
            // screen through IntMySet, which again needs mContext to be an Activity.
            if ((H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "is_perfect") + "").equals("1")) {
                H_Activity_More.launch(mContext);
            } else {
                IntMySet.start((Activity) mContext);
            }
        } else if (h5Info.activity.equals("sharePage")) {//分享界面
            // The share sheet reads image, title, content, share_url and share_type from this same
            // object.
            H_H5Share.showMyDialog(h5Info, mContext);
        } else if (h5Info.activity.equals("rank")) {//排行榜
            H_Activity_Rank.launch(mContext, 1);
        } else if (h5Info.activity.equals("recordDetail")) {//日志详情
            // Only user_id, record_id and comment_id come from the link; the remaining extras are
            // passed as empty strings.
            mContext.startActivity(new Intent(mContext, H_Activity_DongTaiXiangQing.class)
                    .putExtra("dongtairenID", h5Info
                            .user_id)
                    .putExtra("dongtaiID", h5Info
                            .record_id)
                    .putExtra("type", "")
                    .putExtra("pingLunID", "")
                    .putExtra("pingLunRenID", "")
                    .putExtra("position", "")
                    .putExtra("skip", "")
                    .putExtra("comment_id",h5Info
                            .comment_id));
        } else if (h5Info.activity.equals("addRecord")) {//发表日志
            mContext.startActivity(new Intent(mContext, H_Activity_FindPublish.class));
        } else if (h5Info.activity.equals("myOrderInfo")) {//我的订单详情
            mContext.startActivity(new Intent(mContext, H_Activity_MyBuyPlayDetails.class)
                    .putExtra("order_id", h5Info
                            .order_id));
        } else if (h5Info.activity.equals("sellerOrderInfo")) {//商家订单详情
            mContext.startActivity(new Intent(mContext, H_Activity_SellerOrderDetails.class)
                    .putExtra("order_id", h5Info
                            .order_id));
        } else if (h5Info.activity.equals("roomInfo")) {//房间详情
            H_ChatRoomTools.startChatRoomActivity(mContext, h5Info.room_id);
        } else if (h5Info.activity.equals("seller")) {//用户主页
            mContext.startActivity(new Intent(mContext, H_Activity_UserHome.class)
                    .putExtra("seller_id", h5Info
                            .seller_id + ""));
        } else if (h5Info.activity.equals("verified")) {//认证
            mContext.startActivity(new Intent(mContext, H_Activity_MySet.class));
        } else if (h5Info.activity.equals("add_room")) {//创建房间
            mContext.startActivity(new Intent(mContext, H_Activity_ChatRoom_Create.class));
        } else if (h5Info.activity.equals("webDetail")) {//活动详情
            // type "1" opens the url directly in H_Activity_5wbv. Any other or missing type opens
            // it through H_SetEncrypt in mode "0", like the level and dress-up pages.
            if ("1".equals(h5Info.type)) {
                mContext.startActivity(new Intent(mContext, H_Activity_5wbv.class).putExtra("url", h5Info.url));
            } else {
                H_SetEncrypt.setH5Page(mContext, h5Info.url, "0");
            }
        } else if (h5Info.activity.equals("category")) {//分类
            mContext.startActivity(new Intent(mContext, H_Activity_More.class));
        } else if (h5Info.activity.equals("friend")) {//添加好友
            mContext.startActivity(new Intent(mContext, H_Activity_friend_add.class));
        } else if (h5Info.activity.equals("newsign")) {//签到
            Log.i("h5", "setH5Page: util");
            Intent intent = new Intent(mContext, H_Activity_Dialog.class);
            intent.putExtra("type", "new_sign");
            mContext.startActivity(intent);
        } else if (h5Info.activity.equals("postershare")) {//分享海报
            // Passes five profile fields of the link in this order; none of them is checked here.
            H_Activity_Share_Poster.launch(mContext, h5Info.nickname, h5Info.head_pic, h5Info.perfect_number, h5Info.uid, h5Info.qr_code_url);
        }
    }

}
