/*
 * Declares the server endpoints the app calls, as a Retrofit interface whose implementation
 * Retrofit generates from the annotations. Every method is a POST: the caller builds the request
 * body beforehand as a RequestBody or MultipartBody, and two methods instead let Retrofit assemble
 * a multipart form from a map of fields and a list of file parts. Calling a method sends nothing;
 * the returned Call must be executed or enqueued, and each Call runs once, so a retry needs
 * clone(). Relative paths resolve against the Retrofit base URL, while paths that begin with a
 * slash replace that URL's path. Several paths are declared more than once, differing in return
 * type, body type or letter case.
 */
package com.teldavex.yuyin.http;

import com.teldavex.yuyin.h_entity.BankList;
import com.teldavex.yuyin.h_entity.ChatSInfo;
import com.teldavex.yuyin.h_entity.ChatSInfoHY;
import com.teldavex.yuyin.h_entity.HSChatList;
import com.teldavex.yuyin.h_entity.H_AccountBindInfo;
import com.teldavex.yuyin.h_entity.H_AccountListInfo;
import com.teldavex.yuyin.h_entity.H_AddChatUserLnfo;
import com.teldavex.yuyin.h_entity.H_AddComment;
import com.teldavex.yuyin.h_entity.H_AddLike;
import com.teldavex.yuyin.h_entity.H_AlterPasswordOne;
import com.teldavex.yuyin.h_entity.H_AlterPasswordTwo;
import com.teldavex.yuyin.h_entity.H_ApiGiftAddReward;
import com.teldavex.yuyin.h_entity.H_ApiGiftRewardList;
import com.teldavex.yuyin.h_entity.H_ApiGoodsCatList;
import com.teldavex.yuyin.h_entity.H_AppVersion;
import com.teldavex.yuyin.h_entity.H_AudioPageInfo;
import com.teldavex.yuyin.h_entity.H_BlackListEntity;
import com.teldavex.yuyin.h_entity.H_BlackroomUserInfo;
import com.teldavex.yuyin.h_entity.H_CalculateIndentPriceInfo;
import com.teldavex.yuyin.h_entity.H_CancelReasonInfo;
import com.teldavex.yuyin.h_entity.H_ChatAddChatRoom;
import com.teldavex.yuyin.h_entity.H_ChatChatCate;
import com.teldavex.yuyin.h_entity.H_ChatChatSet;
import com.teldavex.yuyin.h_entity.H_ChatList;
import com.teldavex.yuyin.h_entity.H_ChatOnlineUserList;
import com.teldavex.yuyin.h_entity.H_ChatRoomrank;
import com.teldavex.yuyin.h_entity.H_ChatStateInfo;
import com.teldavex.yuyin.h_entity.H_CollecInfo;
import com.teldavex.yuyin.h_entity.H_CollectionList;
import com.teldavex.yuyin.h_entity.H_CommentList;
import com.teldavex.yuyin.h_entity.H_CreateFastInfo;
import com.teldavex.yuyin.h_entity.H_Detail;
import com.teldavex.yuyin.h_entity.H_DynamicInfo;
import com.teldavex.yuyin.h_entity.H_ExpressionInfo;
import com.teldavex.yuyin.h_entity.H_FastCategoryListInfo;
import com.teldavex.yuyin.h_entity.H_FastConfirmInfo;
import com.teldavex.yuyin.h_entity.H_FastOrderCancelOrderInfo;
import com.teldavex.yuyin.h_entity.H_FastOrderCancelReasonInfo;
import com.teldavex.yuyin.h_entity.H_FastOrderInfo;
import com.teldavex.yuyin.h_entity.H_FindIndex;
import com.teldavex.yuyin.h_entity.H_FindInfo;
import com.teldavex.yuyin.h_entity.H_FindplayLnfo;
import com.teldavex.yuyin.h_entity.H_FirstRechargeInfoBean;
import com.teldavex.yuyin.h_entity.H_FriendListInfo;
import com.teldavex.yuyin.h_entity.H_Friendplay;
import com.teldavex.yuyin.h_entity.H_GameListInfo;
import com.teldavex.yuyin.h_entity.H_GameMessageListInfo;
import com.teldavex.yuyin.h_entity.H_GameRegionInfo;
import com.teldavex.yuyin.h_entity.H_GetRankListInfo;
import com.teldavex.yuyin.h_entity.H_GetSendGiftData;
import com.teldavex.yuyin.h_entity.H_GiftBean;
import com.teldavex.yuyin.h_entity.H_GreetListInfo;
import com.teldavex.yuyin.h_entity.H_GuildAddBean;
import com.teldavex.yuyin.h_entity.H_GuildListBean;
import com.teldavex.yuyin.h_entity.H_GuildResultBean;
import com.teldavex.yuyin.h_entity.H_HomeindexInfo;
import com.teldavex.yuyin.h_entity.H_ImmediatelyPlayInfo;
import com.teldavex.yuyin.h_entity.H_InviteTextInfo;
import com.teldavex.yuyin.h_entity.H_InviteUsersInfo;
import com.teldavex.yuyin.h_entity.H_LocationListInfo;
import com.teldavex.yuyin.h_entity.H_LoginInfo;
import com.teldavex.yuyin.h_entity.H_Monelist;
import com.teldavex.yuyin.h_entity.H_MoneyList;
import com.teldavex.yuyin.h_entity.H_MyRecordList;
import com.teldavex.yuyin.h_entity.H_NearLis;
import com.teldavex.yuyin.h_entity.H_NewGoodsListInfo;
import com.teldavex.yuyin.h_entity.H_NewHomePageInfo;
import com.teldavex.yuyin.h_entity.H_NewRecom;
import com.teldavex.yuyin.h_entity.H_NewSignGiftBean;
import com.teldavex.yuyin.h_entity.H_NewsListInfo;
import com.teldavex.yuyin.h_entity.H_OperationOrderInfo;
import com.teldavex.yuyin.h_entity.H_OrderDetailsInfo;
import com.teldavex.yuyin.h_entity.H_OrderListInfo;
import com.teldavex.yuyin.h_entity.H_PayListInfo;
import com.teldavex.yuyin.h_entity.H_PlayInfo;
import com.teldavex.yuyin.h_entity.H_PrivilegeBean;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_entity.H_RankResultBean;
import com.teldavex.yuyin.h_entity.H_RechargeInfo;
import com.teldavex.yuyin.h_entity.H_RecommentUserInfo;
import com.teldavex.yuyin.h_entity.H_RecordAddComment;
import com.teldavex.yuyin.h_entity.H_RecordBatchAttention;
import com.teldavex.yuyin.h_entity.H_RecordDelRecord;
import com.teldavex.yuyin.h_entity.H_RecordDelRecordComment;
import com.teldavex.yuyin.h_entity.H_RecordFindInfo;
import com.teldavex.yuyin.h_entity.H_RecordLikeRecord;
import com.teldavex.yuyin.h_entity.H_RecordRecordInfo;
import com.teldavex.yuyin.h_entity.H_RedInfoXQ;
import com.teldavex.yuyin.h_entity.H_RelationInfo;
import com.teldavex.yuyin.h_entity.H_RenewChatRoom;
import com.teldavex.yuyin.h_entity.H_RenewInfo;
import com.teldavex.yuyin.h_entity.H_ResultInfo;
import com.teldavex.yuyin.h_entity.H_RoomList;
import com.teldavex.yuyin.h_entity.H_SMTokenInfo;
import com.teldavex.yuyin.h_entity.H_SearchListInfo;
import com.teldavex.yuyin.h_entity.H_SellerTitleEntity;
import com.teldavex.yuyin.h_entity.H_SendGiftBean;
import com.teldavex.yuyin.h_entity.H_ServiceListEntity;
import com.teldavex.yuyin.h_entity.H_ShareIndex;
import com.teldavex.yuyin.h_entity.H_ShareVideo;
import com.teldavex.yuyin.h_entity.H_SocialStatusInfo;
import com.teldavex.yuyin.h_entity.H_StartInfo;
import com.teldavex.yuyin.h_entity.H_SubmitOrderInfo;
import com.teldavex.yuyin.h_entity.H_TagListInfo;
import com.teldavex.yuyin.h_entity.H_TraceBean;
import com.teldavex.yuyin.h_entity.H_UrlInfo;
import com.teldavex.yuyin.h_entity.H_UseCouponInfo;
import com.teldavex.yuyin.h_entity.H_UserCancelReasonInfo;
import com.teldavex.yuyin.h_entity.H_UserEntity;
import com.teldavex.yuyin.h_entity.H_VideoTagListInfo;
import com.teldavex.yuyin.h_entity.H_VideotokenLnfo;
import com.teldavex.yuyin.h_entity.H_WaitListInfo;
import com.teldavex.yuyin.h_entity.H_WalletInfo;
import com.teldavex.yuyin.h_entity.H_WithdrawPage;
import com.teldavex.yuyin.h_entity.H_WithdrawTextEntity;
import com.teldavex.yuyin.h_entity.H_announceResultInfo;
import com.teldavex.yuyin.h_entity.H_fastIndexInfo;
import com.teldavex.yuyin.h_entity.H_findIndexInfo;
import com.teldavex.yuyin.h_entity.H_robOrderBindInfo;
import com.teldavex.yuyin.h_entity.H_searchHotInfo;
import com.teldavex.yuyin.h_entity.H_videoListInfo;
import com.teldavex.yuyin.h_entity.MyCharm;
import com.teldavex.yuyin.h_entity.RankGiftBean;
import com.teldavex.yuyin.h_entity.RequestBase;
import com.teldavex.yuyin.h_entity.UploadImage;
import com.teldavex.yuyin.h_entity.UrlInfo;
import com.teldavex.yuyin.h_entity.ZheKouListInfo;
import com.teldavex.yuyin.h_entity._NewSignedBean;
import com.teldavex.yuyin.h_ui.h_module.play.chat.entity.H_EmptyBean;
import com.teldavex.yuyin.h_ui.h_module.play.chat.entity.H_FavoriteBean;
import com.teldavex.yuyin.h_ui.h_module.play.chat.entity.H_HomeMoreBean;
import com.teldavex.yuyin.h_ui.h_module.play.square.entity.HSitleBean;
import com.teldavex.yuyin.h_ui.h_module.play.square.entity.H_HotRoomDetailBean;
import com.teldavex.yuyin.h_ui.h_module.play.square.entity.H_PlayersBean;
import com.teldavex.yuyin.h_ui.h_module.play.square.entity.H_TitleBean;
import com.teldavex.yuyin.h_ui.h_module.sign.entity.H_EveryDaySignBean;
import com.teldavex.yuyin.h_ui.h_module.sign.entity.H_FresherSignBean;
import com.teldavex.yuyin.h_ui.h_module.sign.entity.H_FresherSignedBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Holds no state of its own: the base URL, HTTP client and converters all come from the Retrofit
 * instance that creates it, and every call made through it shares them.
 */
public interface ApiService {


    /**
     * The signature does not fix the request fields, because the caller encodes them into the
     * RequestBody, so nothing here checks them; the reply is turned into H_ChatChatSet by the
     * converter registered with Retrofit.
     */
    @POST("chat/chatSet")
    Call<H_ChatChatSet> getChatChatSet(@Body RequestBody body);

    @POST("chat/chatRoomCate")
    Call<H_ChatChatCate> getchatChatCate(@Body RequestBody body);

    /**
     * H_PublicInfo is the return type shared by many unrelated actions in this interface, so
     * callers read the same fields from each of their replies.
     */
    @POST("chat/collectRoom")
    Call<H_PublicInfo> collectRoom(@Body RequestBody body);

    @POST("chat/onlineUserList")
    Call<H_ChatOnlineUserList> getChatOnlineUserList(@Body RequestBody body);

    @POST("chat/renewDiamondInfo")
    Call<H_RenewInfo> getRenewInfo(@Body RequestBody body);

    @POST("chat/roomrank")
    Call<H_ChatRoomrank> getChatRoomrank(@Body RequestBody body);

    @POST("chat/clearCharm")
    Call<H_PublicInfo> clearCharm(@Body RequestBody body);

    @POST("chat/startChose")
    Call<H_PublicInfo> startChose(@Body RequestBody body);

    /**
     * A non-2xx status does not throw: Retrofit hands back a Response whose isSuccessful() is
     * false and whose body() is null, so callers must check before reading H_ResultInfo.
     */
    @POST("chat/leaveChat")
    Call<H_ResultInfo> leaveChat(@Body RequestBody body);

    @POST("chat/userInfo")
    Call<H_BlackroomUserInfo> getBlackroomUserInfo(@Body RequestBody body);

    @POST("chat/setChatManager")
    Call<H_PublicInfo> getChatSetChatManager(@Body RequestBody body);

    @POST("chat/renewDiamondChatRoom")
    Call<H_RenewChatRoom> getRenewChatRoom(@Body RequestBody body);

    @POST("chat/addDiamondChatRoom")
    Call<H_ChatAddChatRoom> getChatAddChatRoom(@Body RequestBody body);

    @POST("chat/clearResult")
    Call<H_PublicInfo> clearResult(@Body RequestBody body);

    /**
     * This path differs only in letter case from record/delRecord, used by deleteTheRecode with a
     * MultipartBody; Retrofit sends paths exactly as written, so these are two distinct request
     * URLs.
     */
    @POST("Record/delRecord")
    Call<H_RecordDelRecord> getRecordDelRecord(@Body RequestBody body);

    @POST("Record/delRecordComment")
    Call<H_RecordDelRecordComment> getRecordDelRecordComment(@Body RequestBody body);

    /**
     * Posts to the same path as getFollowList but converts the reply into ChatSInfo rather than
     * H_RelationInfo; which method a caller picks decides only how the response is read.
     */
    @POST("user/followList")
    Call<ChatSInfo> followList(@Body RequestBody body);

    /**
     * Lower-case twin of getRemoveAttention, which posts to User/followCancel; both return
     * H_PublicInfo.
     */
    @POST("user/followCancel")
    Call<H_PublicInfo> getRemoveFollow(@Body RequestBody body);

    @POST("record/batchAttention")
    Call<H_RecordBatchAttention> getRecordBatchAttention(@Body RequestBody body);

    @POST("user/visitorList")
    Call<H_RelationInfo> visitorList(@Body RequestBody body);

    @POST("index/recordAllList")
    Call<H_DynamicInfo> findRecord(@Body RequestBody body);

    @POST("chat/friendplay")
    Call<H_Friendplay> getFriendplay(@Body RequestBody body);

    /**
     * Because of the leading slash, a base URL that has a path, for example one ending in api/, is
     * bypassed: this goes to redpacket/sendred at the host root, while chat/chatSet would land
     * under api/.
     */
    @POST("/redpacket/sendred")
    Call<H_PublicInfo> sendred(@Body MultipartBody body);

    /**
     * Leading slash again, so this resolves from the host root like sendred; openred and redInfo
     * share the H_RedInfoXQ reply type.
     */
    @POST("/redpacket/openred")
    Call<H_RedInfoXQ> openred(@Body MultipartBody body);

    @POST("/redpacket/redInfo")
    Call<H_RedInfoXQ> redInfo(@Body MultipartBody body);

    @POST("pay/orderpay")
    Call<H_ResultInfo> adaOrderPay(@Body MultipartBody body);

    @POST("user/ipInfo")
    Call<H_PublicInfo> useripInfo(@Body RequestBody body);

    @POST("chat/chatMute")
    Call<H_ResultInfo> chatMute(@Body RequestBody body);

    /**
     * The name and the path are used as they stand; H_EmptyBean is the reply type shared with
     * submitFeedBack.
     */
    @POST("chat/clearRoom")
    Call<H_EmptyBean> clearRecentBrowse(@Body MultipartBody body);

    @POST("chat/chatList")
    Call<H_ChatList> chatList(@Body MultipartBody body);

    /**
     * Starts with a slash, so it resolves from the host root; Retrofit takes the Content-Type
     * header from the RequestBody's own media type, so the caller must set it when building the
     * body.
     */
    @POST("/anchor/uploadMp3")
    Call<UrlInfo> uploadMp3(@Body RequestBody body);

    @POST("chat/announce")
    Call<H_PublicInfo> announce(@Body RequestBody body);

    //编辑聊天内容
    @POST("chat/editChatText")
    Call<H_PublicInfo> getChatEditChatText(@Body RequestBody body);

    /**
     * These five room actions are declared back to back and all take a plain RequestBody; only
     * addChatUser has a dedicated reply type.
     */
    @POST("chat/clearOneCharm")
    Call<H_PublicInfo> clearOneCharm(@Body RequestBody body);
    @POST("chat/movePosition")
    Call<H_ResultInfo> movePosition(@Body RequestBody body);
    @POST("chat/lockPosition")
    Call<H_ResultInfo> lockPosition(@Body RequestBody body);
    @POST("chat/gowheat")
    Call<H_ResultInfo> gowheat(@Body RequestBody body);
    @POST("chat/addChatUser")
    Call<H_AddChatUserLnfo> addChatUser(@Body RequestBody body);

    /**
     * The path keeps its underscores as written, since Retrofit does not rewrite path text.
     */
    @POST("index/get_app_index")
    Call<H_StartInfo> get_app_index(@Body RequestBody body);

    /**
     * loadPlayers and loadMorePlayers use different paths but convert into the same H_PlayersBean
     * type.
     */
    @POST("index/manito_list")
    Call<H_PlayersBean> loadPlayers(@Body MultipartBody body);

    @POST("index/manito_more_list")
    Call<H_PlayersBean> loadMorePlayers(@Body MultipartBody body);

    @POST("chat/waitroomlist")
    Call<H_HomeMoreBean> loadOnMacDetail(@Body MultipartBody body);

    /**
     * index/index is declared twice: here into H_TitleBean and below as loadHSHomeTitle into
     * HSitleBean, so the same reply is read through two different types.
     */
    @POST("index/index")
    Call<H_TitleBean> loadHomeTitle(@Body MultipartBody body);

    //获取房间列表信息
    @POST("chat/roomList")
    Call<H_RoomList> getRoomList(@Body RequestBody body);

    /**
     * Takes a MultipartBody like the other home-page loaders around it, while its neighbours
     * getRoomList and getChatOnlineUserList take a plain RequestBody.
     */
    @POST("index/get_hot_room")
    Call<HSChatList> get_hot_room(@Body MultipartBody body);

    @POST("index/index")
    Call<HSitleBean> loadHSHomeTitle(@Body MultipartBody body);

    @POST("index/todayhot")
    Call<H_HotRoomDetailBean> loadHotRoomDetail(@Body MultipartBody body);

    @POST("ranking/rankList")
    Call<H_RankResultBean> loadRankResult(@Body MultipartBody body);

    /**
     * The method name and the path do not match; they are used as they stand, and the reply is
     * read into H_ChatStateInfo.
     */
    @POST("message/singlechat")
    Call<H_ChatStateInfo> userSellerOrder(@Body RequestBody body);

    //获取订单详情
    @POST("order/myOrderInfo")
    Call<H_OrderDetailsInfo> getOrderDetails(@Body RequestBody body);

    //获取取消原因
    @POST("Order/cancelSellerReason")
    Call<H_CancelReasonInfo> getCancelReason(@Body RequestBody body);

    //取消订单
    @POST("Fastorder/cancelFastk")
    Call<H_ResultInfo> getCancelFastk(@Body RequestBody body);

    //开始陪玩
    @POST("order/beginOrder")
    Call<H_OperationOrderInfo> getBeginOrder(@Body RequestBody body);

    //点击陪玩（立即接单）
    @POST("order/sellerAccept")
    Call<H_OperationOrderInfo> getAcceptOrder(@Body RequestBody body);

    //结束陪玩
    @POST("order/endOrder")
    Call<H_OperationOrderInfo> getEndOrder(@Body RequestBody body);

    //退单
    @POST("order/returnGoodsEvent")
    Call<H_OperationOrderInfo> getReturnGoodsEvent(@Body RequestBody body);

    /**
     * Returns H_ResultInfo, while the seller order steps above it (begin, accept, end, return) all
     * return H_OperationOrderInfo.
     */
    @POST("order/sellerCancelOrder")
    Call<H_ResultInfo> getCancelOrder(@Body RequestBody body);

    /**
     * User/account and user/account (the account method) differ only in case and are read into
     * different types, H_AccountListInfo and H_Detail.
     */
    @POST("User/account")
    Call<H_AccountListInfo> getAccount(@Body RequestBody body);

    // 发送验证码
    @POST("User/sendRegCode")
    Call<H_PublicInfo> getVerify(@Body RequestBody body);

    //注册
    @POST("User/reg")
    Call<H_LoginInfo> getRegister(@Body RequestBody body);

    //登录
    @POST("User/appLogin")
    Call<H_LoginInfo> getBingdin(@Body RequestBody body);

    //首页列表信息
    @POST("goods/homePage")
    Call<H_NewHomePageInfo> getNewHomePageData(@Body RequestBody body);

    /**
     * The reply is H_ResultInfo, the generic result type, rather than a dedicated prepay type.
     */
    @POST("order/getOrderPrepayid")
    Call<H_ResultInfo> getOrderPrepayid(@Body RequestBody body);

    //提交订单
    @POST("cart/doneOrder")
    Call<H_SubmitOrderInfo> getSubmitOrder(@Body RequestBody body);


    //首页接口
    @POST("index/newIndex")
    Call<H_PlayInfo> getPlayInfo(@Body RequestBody body);

    // 修改昵称
    @POST("user/editUserProfile")
    Call<H_UserEntity> getNickname(@Body RequestBody body);

    /**
     * Reads the wallet into H_WalletInfo; the diamond balance has its own endpoints, getMyDiamond
     * and getBalanceDiamond.
     */
    @POST("user/myWallet")
    Call<H_WalletInfo> getMyWallet(@Body RequestBody body);

    @POST("User/getgold")
    Call<H_PublicInfo> getgold(@Body RequestBody body);

    //获取充值金额列表
    @POST("user/rechargeMoneyList")
    Call<H_MoneyList> getMoneyList(@Body RequestBody body);

    /**
     * The method name starts with a capital letter and the reply is H_UserEntity, the same type as
     * the profile calls.
     */
    @POST("User/postWithdraw")
    Call<H_UserEntity> PostWithdraw(@Body RequestBody body);

    /**
     * Any location or paging fields for this list travel in the RequestBody the caller builds; the
     * signature sets none.
     */
    @POST("index/nearList")
    Call<H_NearLis> getNearList(@Body RequestBody body);

    //搜索
    @POST("index/searchList")
    Call<H_searchHotInfo> searchList(@Body RequestBody body);

    //搜索
    @POST("index/searchList")
    Call<H_searchHotInfo> searchListHS(@Body RequestBody body);

    //获取好友列表
    @POST("User/friendList")
    Call<H_FriendListInfo> getFriendList(@Body RequestBody body);

    //动态接口
    @POST("Record/dynamic")
    Call<H_RecordFindInfo> getRecordFindInfo(@Body RequestBody body);

    //添加评论
    @POST("Record/addComment")
    Call<H_RecordAddComment> getRecordAddComment(@Body RequestBody body);

    /**
     * Its partner deleteSearchLog just below uses the same H_PublicInfo reply; searchList and
     * searchListHS both post to index/searchList with identical signatures.
     */
    @POST("index/userSearchLog")
    Call<H_PublicInfo> userSearchLog(@Body RequestBody body);

    //搜索--删除搜索记录
    @POST("index/deleteSearchLog")
    Call<H_PublicInfo> deleteSearchLog(@Body RequestBody body);

    /**
     * Case differs from user/followCancel used by getRemoveFollow; this pair uses the capitalised
     * User/ segment.
     */
    @POST("User/followInsert")
    Call<H_PublicInfo> getAddAttention(@Body RequestBody body);

    @POST("User/followCancel")
    Call<H_PublicInfo> getRemoveAttention(@Body RequestBody body);

    @Multipart
    @POST("/user/uploadImage")
    Call<UploadImage> uploadImage(@PartMap Map<String, RequestBody> maps, @Part List<MultipartBody.Part> files);

    /**
     * Read into H_CancelReasonInfo, the same type as getCancelReason, although the path is
     * different.
     */
    @POST("order/returnReason")
    Call<H_CancelReasonInfo> ReturnReason(@Body RequestBody body);

    @POST("user/withdrawPage")
    Call<H_WithdrawPage> getWithdrawPage(@Body RequestBody body);

    @POST("User/withdrawText")
    Call<H_WithdrawTextEntity> getWithdrawTextEntity(@Body RequestBody body);

    /**
     * The reply type name and the path segment differ only in case and prefix; the converter maps
     * the response into H_FindIndex.
     */
    @POST("Finding/findIndex")
    Call<H_FindIndex> getFindIndex(@Body RequestBody body);

    @POST("skill/newHeroList")
    Call<H_SellerTitleEntity> getSellerTitleEntity(@Body RequestBody body);

    /**
     * skill/newHeroList and skill/servicelist each feed a dedicated entity type.
     */
    @POST("skill/servicelist")
    Call<H_ServiceListEntity> getServiceListEntity(@Body RequestBody body);

    //发布视频
    @POST("skill/uploadVideo")
    Call<H_UrlInfo> upLoadVideo(@Body RequestBody body);

    /**
     * cart/confirm reads into H_ImmediatelyPlayInfo, while cart/doneOrder and cart/getPrice use
     * their own types.
     */
    @POST("cart/confirm")
    Call<H_ImmediatelyPlayInfo> getImmediatelyPlay(@Body RequestBody body);

    /**
     * skill/goodsCatList is declared twice, here into H_GameListInfo and as getGoodsCatList into
     * H_ApiGoodsCatList.
     */
    @POST("skill/goodsCatList")
    Call<H_GameListInfo> catList(@Body RequestBody body);

    @POST("skill/applyGoodsInfo")
    Call<H_GameRegionInfo> applyGoodsInfo(@Body RequestBody body);

    @POST("skill/perfectUserInfo")
    Call<H_PublicInfo> getPerfectUserInfo(@Body RequestBody body);

    /**
     * Greeting messages come back as H_GreetListInfo from message/greetMsg.
     */
    @POST("message/greetMsg")
    Call<H_GreetListInfo> greetMsg(@Body RequestBody body);

    /**
     * Fastorder/fastOrderCreate, Fastorder/createFast and Fastorder/createTrainer are three
     * separate paths, each with its own reply type.
     */
    @POST("Fastorder/fastOrderCreate")
    Call<H_FastOrderInfo> getFastOrderCreate(@Body RequestBody body);

    /**
     * The reply type name is used as it stands.
     */
    @POST("Fastorder/robOrder")
    Call<H_robOrderBindInfo> robOrder(@Body RequestBody body);


    /**
     * The path is lower-case fastorder, unlike the Fastorder paths elsewhere; Retrofit sends it
     * exactly so.
     */
    @POST("fastorder/index")
    Call<H_GameMessageListInfo> fastorderIndex(@Body RequestBody body);

    //计算价格
    @POST("cart/getPrice")
    Call<H_CalculateIndentPriceInfo> getCalculateIndentPrice(@Body RequestBody body);


    /**
     * Goods/newGoodsList keeps its capital G exactly as written.
     */
    @POST("Goods/newGoodsList")
    Call<H_NewGoodsListInfo> newGoodsList(@Body RequestBody body);

    @POST("coupon/couponLink")
    Call<H_InviteTextInfo> couponLink(@Body RequestBody body);

    @POST("Message/getUserByUid")
    Call<H_UserEntity> getUserByUid(@Body RequestBody body);

    /**
     * user/editUserProfile is declared four times (getNickname, upload, putSex, putbirthday) with
     * identical signatures, so which profile field changes depends only on what the caller puts in
     * the body.
     */
    @POST("user/editUserProfile")
    Call<H_UserEntity> upload(@Body RequestBody body);

    /**
     * getLoginCode, getBingdin, getLoginMiaoMiaoWXDataPost, getThirdLogin, getLoginDataPost and
     * getLoginInfo all reply with H_LoginInfo across five different paths.
     */
    @POST("user/loginCode")
    Call<H_LoginInfo> getLoginCode(@Body RequestBody body);

    @POST("user/otherlogin")
    Call<H_LoginInfo> getLoginMiaoMiaoWXDataPost(@Body RequestBody body);

    /**
     * user/orderComment and User/tagList (getTagList) both read into H_TagListInfo.
     */
    @POST("user/orderComment")
    Call<H_TagListInfo> getOrderComment(@Body RequestBody body);

    /**
     * Same multipart form as uploadImage: named map parts plus prebuilt file parts, here posted to
     * index/addReport with an H_UserEntity reply.
     */
    @Multipart
    @POST("index/addReport")
    Call<H_UserEntity> getaddReport(@PartMap Map<String, RequestBody> maps, @Part List<MultipartBody.Part> files);

    @POST("User/noticSet")
    Call<H_PublicInfo> noticSet(@Body RequestBody body);

    /**
     * Reads into H_FastCategoryListInfo although the path is index/reportList.
     */
    @POST("index/reportList")
    Call<H_FastCategoryListInfo> getReportList(@Body RequestBody body);

    // 账户密码--重置密码
    @POST("User/forgetPassword")
    Call<H_ResultInfo> getResetPassword(@Body RequestBody body);

    //视频
    @POST("video/tagList")
    Call<H_VideoTagListInfo> tagList(@Body RequestBody body);

    //视频
    @POST("video/addtag")
    Call<H_PublicInfo> addtag(@Body RequestBody body);

    //视频
    @POST("video/releasevideo")
    Call<H_PublicInfo> releasevideo(@Body RequestBody body);

    //视频
    @POST("video/videoList")
    Call<H_videoListInfo> videoList(@Body RequestBody body);

    //视频
    @POST("video/delvideo")
    Call<H_PublicInfo> getDelvideo(@Body RequestBody body);

    //视频--获取视频上传需要的token
    @POST("record/uploadvideotoken")
    Call<H_VideotokenLnfo> uploadvideotoken(@Body RequestBody body);

    /**
     * getAddrecord and getRecordRecordInfo use record/ and Record/ spellings; loadRecordInfo posts
     * to the lower-case record/recordInfo with a MultipartBody.
     */
    @POST("record/addRecord")
    Call<H_PublicInfo> getAddrecord(@Body RequestBody body);

    /**
     * Same reply type H_RecordRecordInfo as loadRecordInfo below; only the path case and body type
     * differ.
     */
    @POST("Record/recordInfo")
    Call<H_RecordRecordInfo> getRecordRecordInfo(@Body RequestBody body);

    //我的动态列表
    @POST("record/myRecordList")
    Call<H_MyRecordList> getMyRecordList(@Body RequestBody body);

    //动态点赞
    @POST("Record/likeRecord")
    Call<H_RecordLikeRecord> getRecordLikeRecord(@Body RequestBody body);

    /**
     * record/homeIndex reads into H_HomeindexInfo.
     */
    @POST("record/homeIndex")
    Call<H_HomeindexInfo> getHomeindex(@Body RequestBody body);

    //微信绑定
    @POST("user/bindWchat")
    Call<H_PublicInfo> getBindWchat(@Body RequestBody body);

    //视频评论列表
    @POST("video/commentList")
    Call<H_CommentList> getCommentList(@Body RequestBody body);

    /**
     * Second declaration of skill/goodsCatList, read into a different type from catList.
     */
    @POST("skill/goodsCatList")
    Call<H_ApiGoodsCatList> getGoodsCatList(@Body RequestBody body);

    //发送消息
    @POST("Message/sendMsg")
    Call<H_PublicInfo> getSendMsg(@Body RequestBody body);

    //消息列表
    @POST("message/getMsgList")
    Call<H_NewsListInfo> getMsgList(@Body RequestBody body);

    //删除
    @POST("Message/delMsg")
    Call<H_PublicInfo> getDelMsg(@Body RequestBody body);

    /**
     * The method name carries POST as text; the path is diamond/diamondList.
     */
    @POST("diamond/diamondList")
    Call<H_RechargeInfo> getDiamondPOST(@Body RequestBody body);

    @POST("recharge/recharge")
    Call<H_ResultInfo> recharge(@Body RequestBody body);

    /**
     * Share flows use video/shareVideo for the content and share/sharecallback for the reply.
     */
    @POST("video/shareVideo")
    Call<H_ShareVideo> getShareVideo(@Body RequestBody body);

    //分享回调
    @POST("share/sharecallback")
    Call<H_PublicInfo> getSharecallback(@Body RequestBody body);

    @POST("Fastorder/endCustom")
    Call<H_PublicInfo> endCustom(@Body RequestBody body);

    /**
     * chat/waituserlist and chat/waitroomlist (loadOnMacDetail) are separate paths with different
     * reply types.
     */
    @POST("chat/waituserlist")
    Call<H_WaitListInfo> waituserlist(@Body RequestBody body);

    @POST("chat/pairNumber")
    Call<H_PublicInfo> pairNumber(@Body RequestBody body);

    /**
     * The reply is read into H_ResultInfo, the generic result type.
     */
    @POST("index/alipayConfig")
    Call<H_ResultInfo> getAlipayConfig(@Body RequestBody body);

    /**
     * account, wages and diamondLogAccount all read into H_Detail from three different paths.
     */
    @POST("user/account")
    Call<H_Detail> account(@Body RequestBody body);

    /**
     * wageDiamond and getBalanceDiamond share the H_InviteUsersInfo reply type.
     */
    @POST("diamond/wageDiamond")
    Call<H_InviteUsersInfo> wageDiamond(@Body RequestBody body);

    @POST("diamond/balanceDiamond")
    Call<H_InviteUsersInfo> getBalanceDiamond(@Body RequestBody body);

    //修改密码
    @POST("user/updatePass")
    Call<H_ResultInfo> getUpdatePass(@Body RequestBody body);

    /**
     * Fastorder/fastIndex reads into H_fastIndexInfo; the lower-case type prefix is used as it
     * stands.
     */
    @POST("Fastorder/fastIndex")
    Call<H_fastIndexInfo> fastIndex(@Body RequestBody body);

    @POST("message/newRecom")
    Call<H_NewRecom> getNewRecom(@Body RequestBody body);


    /**
     * Fastorder/createFast is declared twice, here and as createFast, with identical signatures.
     */
    @POST("Fastorder/createFast")
    Call<H_CreateFastInfo> getCreateFast(@Body RequestBody body);

    @POST("Fastorder/createTrainer")
    Call<H_PublicInfo> getCreateTrainer(@Body RequestBody body);

    //余额明细
    @POST("User/diamondLogAccount")
    Call<H_Detail> diamondLogAccount(@Body RequestBody body);


    /**
     * ocr/token and ocr/check_status both read into H_SMTokenInfo; the interface enforces no order
     * between them.
     */
    @POST("ocr/token")
    Call<H_SMTokenInfo> token(@Body RequestBody body);

    @POST("ocr/check_status")
    Call<H_SMTokenInfo> check_status(@Body RequestBody body);

    //编辑个人年龄跟性别
    @POST("user/editUserProfile")
    Call<H_UserEntity> putSex(@Body RequestBody body);

    //编辑个人年龄跟性别
    @POST("user/editUserProfile")
    Call<H_UserEntity> putbirthday(@Body RequestBody body);

    //发布语音
    @POST("user/uploadVoice")
    Call<H_UrlInfo> upLoadVoice(@Body RequestBody body);

    /**
     * These skill settings calls all return H_PublicInfo and differ only in path.
     */
    @POST("skill/updateprice")
    Call<H_PublicInfo> updateprice(@Body RequestBody body);

    @POST("skill/updateOnSale")
    Call<H_PublicInfo> updateOnSale(@Body RequestBody body);

    @POST("skill/applyServiceInfo")
    Call<H_PublicInfo> applyServiceInfo(@Body RequestBody body);

    @POST("User/tagList")
    Call<H_TagListInfo> getTagList(@Body RequestBody body);

    @POST("User/wages")
    Call<H_Detail> wages(@Body RequestBody body);

    /**
     * H_UseCouponInfo is also the reply of getUseCouponList, myCouponList and getOrderRefund.
     */
    @POST("user/exchangeCoupon")
    Call<H_UseCouponInfo> ExchangeCoupon(@Body RequestBody body);

    /**
     * The guild and trace loaders in this group take a MultipartBody, while chat/joinGuild further
     * down takes a plain RequestBody.
     */
    @POST("user/searchGuild")
    Call<H_GuildListBean> loadGuildList(@Body MultipartBody body);

    @POST("user/joinGuild")
    Call<H_GuildAddBean> joinGuildInSet(@Body MultipartBody body);

    @POST("user/myGuild")
    Call<H_GuildResultBean> loadMyGuild(@Body MultipartBody body);

    @POST("user/browseList")
    Call<H_TraceBean> loadMyTracePage(@Body MultipartBody body);

    /**
     * Lower-case record/likeRecord, while getRecordLikeRecord posts to Record/likeRecord; both
     * read into H_RecordLikeRecord.
     */
    @POST("record/likeRecord")
    Call<H_RecordLikeRecord> likeTheRecord(@Body RequestBody body);

    @POST("record/delRecord")
    Call<H_RecordDelRecord> deleteTheRecode(@Body MultipartBody body);

    /**
     * Reads into H_DynamicInfo, the same type as findRecord, which posts to index/recordAllList.
     */
    @POST("record/index")
    Call<H_DynamicInfo> loadFindRecode(@Body MultipartBody body);

    @POST("ranking/giftRankList")
    Call<RankGiftBean> loadRankGiftPage(@Body MultipartBody body);

    /**
     * newcomer/signinfo is also declared as getNewSignGift, which reads the reply into
     * H_NewSignGiftBean instead.
     */
    @POST("newcomer/signinfo")
    Call<H_FresherSignBean> loadFreshSignData(@Body MultipartBody body);

    @POST("newcomer/daysign")
    Call<H_EveryDaySignBean> everydaySign(@Body MultipartBody body);

    /**
     * newcomer/tosign is also declared as signForNewCustomers with a RequestBody and a
     * _NewSignedBean reply.
     */
    @POST("newcomer/tosign")
    Call<H_FresherSignedBean> fresherSign(@Body MultipartBody body);

    @POST("record/recordInfo")
    Call<H_RecordRecordInfo> loadRecordInfo(@Body MultipartBody body);

    @POST("message/blackList")
    Call<H_BlackListEntity> getBlackListEntity(@Body RequestBody body);

    @POST("index/searchUserList")
    Call<H_SearchListInfo> getSearchList(@Body RequestBody body);

    @POST("user/thirdLogin")
    Call<H_LoginInfo> getThirdLogin(@Body RequestBody body);

    @POST("goods/shareindex")
    Call<H_ShareIndex> shareIndex(@Body RequestBody body);

    /**
     * The generic argument MyCharm is kept from the method signature, so the converter receives
     * RequestBase<MyCharm> as the full type to build.
     */
    @POST("user/myCharmList")
    Call<RequestBase<MyCharm>> getCharmNumList(@Body MultipartBody body);

    @POST("user/setSocial")
    Call<H_PublicInfo> setSocial(@Body RequestBody body);

    //我的聊天室收藏
    @POST("chat/collectionList")
    Call<H_CollectionList> collectionList(@Body MultipartBody body);

    /**
     * chat/collectionList is also declared as collectionList, which sends a MultipartBody and
     * reads into H_CollectionList.
     */
    @POST("chat/collectionList")
    Call<H_FavoriteBean> loadHomeChatFavoritePage(@Body RequestBody body);

    /**
     * addblack and delblack both reply with H_SubmitOrderInfo, the same type as getSubmitOrder.
     */
    @POST("message/addBlack")
    Call<H_SubmitOrderInfo> addblack(@Body RequestBody body);

    @POST("message/delBlack")
    Call<H_SubmitOrderInfo> delblack(@Body RequestBody body);

    @POST("Cart/codPay")
    Call<H_PublicInfo> getcodPay(@Body RequestBody body);

    /**
     * gift/givingGift, gift/giftList, gift/rewardList and gift/addReward each read into their own
     * type.
     */
    @POST("gift/givingGift")
    Call<H_SendGiftBean> sendGift(@Body RequestBody body);

    @POST("gift/giftList")
    Call<H_GiftBean> getGiftList(@Body RequestBody body);

    //获取我的钻石接口
    @POST("diamond/getMyDiamond")
    Call<H_GetSendGiftData> getMyDiamond(@Body RequestBody body);

    @POST("gift/rewardList")
    Call<H_ApiGiftRewardList> getGiftRewardList(@Body RequestBody body);

    @POST("Cart/getUseCouponList")
    Call<H_UseCouponInfo> getUseCouponList(@Body RequestBody body);

    @POST("gift/addReward")
    Call<H_ApiGiftAddReward> getGiftAddReward(@Body RequestBody body);

    @POST("user/myCollectList")
    Call<H_CollecInfo> myCollectList(@Body RequestBody body);

    @POST("user/myCouponList")
    Call<H_UseCouponInfo> myCouponList(@Body RequestBody body);

    @POST("Fastorder/fastConfirm")
    Call<H_FastConfirmInfo> getFastConfirm(@Body RequestBody body);

    /**
     * Reads into H_OrderDetailsInfo, the same type as getOrderDetails on order/myOrderInfo.
     */
    @POST("order/sellerOrderInfo")
    Call<H_OrderDetailsInfo> getSellerOrderInfo(@Body RequestBody body);

    /**
     * Takes a MultipartBody, unlike the other cart/ calls, which take a plain RequestBody.
     */
    @POST("cart/payList")
    Call<H_PayListInfo> payListNew(@Body MultipartBody body);

    @POST("chat/expression")
    Call<H_ExpressionInfo> expression(@Body RequestBody body);

    @POST("index/appVersion")
    Call<H_AppVersion> getAppVersionInfo(@Body RequestBody body);

    /**
     * order/cancelReason differs from Order/cancelSellerReason and Fastorder/cancelReason, each
     * with its own reply type.
     */
    @POST("order/cancelReason")
    Call<H_UserCancelReasonInfo> getUserCancelReason(@Body RequestBody body);

    @POST("order/cancelOrder")
    Call<H_PublicInfo> getUserCancelOrder(@Body RequestBody body);

    /**
     * The path uses an upper-case Order/ segment and the method name is used as it stands.
     */
    @POST("Order/confirmOrder")
    Call<H_OperationOrderInfo> getUserConfirmOrde(@Body RequestBody body);

    @POST("user/userInfo")
    Call<H_UserEntity> getUserInfo(@Body RequestBody body);

    /**
     * Same path as followList, which reads into ChatSInfo; getFansList and fansList pair the same
     * way on user/fansList.
     */
    @POST("user/followList")
    Call<H_RelationInfo> getFollowList(@Body RequestBody body);

    @POST("user/fansList")
    Call<H_RelationInfo> getFansList(@Body RequestBody body);

    @POST("user/accountBind")
    Call<H_AccountBindInfo> getAccountBind(@Body RequestBody body);

    @POST("user/bindMobile")
    Call<H_PublicInfo> getBindMobile(@Body RequestBody body);


    @POST("user/loginBarrage")
    Call<H_PublicInfo> getUserLoginBarrage(@Body RequestBody body);

    /**
     * User/orderListNew reads into H_OrderListInfo.
     */
    @POST("User/orderListNew")
    Call<H_OrderListInfo> getOrderList(@Body RequestBody body);

    @POST("User/orderRefund")
    Call<H_UseCouponInfo> getOrderRefund(@Body RequestBody body);

    @POST("chat/announceResult")
    Call<H_announceResultInfo> announceResult(@Body RequestBody body);

    @POST("chat/choseHeart")
    Call<H_PublicInfo> choseHeart(@Body RequestBody body);

    /**
     * chat/joinGuild is distinct from user/joinGuild, which joinGuildInSet posts as a
     * MultipartBody.
     */
    @POST("chat/joinGuild")
    Call<H_PublicInfo> joinGuild(@Body RequestBody body);

    @POST("skill/searchLocation")
    Call<H_LocationListInfo> LocationList(@Body RequestBody body);

    /**
     * Read into H_AddChatUserLnfo, the same type as addChatUser on chat/addChatUser.
     */
    @POST("draw/addChatUser")
    Call<H_AddChatUserLnfo> addGameUser(@Body RequestBody body);

    @POST("train/audioPage")
    Call<H_AudioPageInfo> audioPage(@Body RequestBody body);

    @POST("chat/auditWait")
    Call<H_ResultInfo> auditWait(@Body RequestBody body);

    @POST("chat/cancelChat")
    Call<H_ResultInfo> cancelChat(@Body RequestBody body);

    /**
     * Discount/cardList keeps its capitalised segment.
     */
    @POST("Discount/cardList")
    Call<ZheKouListInfo> cardList(@Body RequestBody body);

    @POST("user/checkRegCode")
    Call<H_PublicInfo> checkRegCode(@Body RequestBody body);

    @POST("chat/closeEffects")
    Call<H_PublicInfo> closeEffects(@Body RequestBody body);

    /**
     * Same path and signature as getCreateFast.
     */
    @POST("Fastorder/createFast")
    Call<H_CreateFastInfo> createFast(@Body RequestBody body);

    @POST("chat/delWait")
    Call<H_ResultInfo> delWait(@Body RequestBody body);

    /**
     * Like delWait and auditWait, this returns H_ResultInfo.
     */
    @POST("chat/delusers")
    Call<H_ResultInfo> delusers(@Body RequestBody body);

    /**
     * Second declaration of user/fansList, read into ChatSInfo.
     */
    @POST("user/fansList")
    Call<ChatSInfo> fansList(@Body RequestBody body);

    @POST("findplay/findIndex")
    Call<H_findIndexInfo> findIndex(@Body RequestBody body);

    @POST("findplay/findplay")
    Call<H_FindplayLnfo> findplay(@Body RequestBody body);

    /**
     * user/friendList is also declared as getFriendList, which posts to User/friendList and reads
     * into H_FriendListInfo.
     */
    @POST("user/friendList")
    Call<ChatSInfoHY> friendList(@Body RequestBody body);

    @POST("video/addComment")
    Call<H_AddComment> getAddComment(@Body RequestBody body);

    @POST("video/addLike")
    Call<H_AddLike> getAddLike(@Body RequestBody body);

    /**
     * getAlterPasswordOne and getAlterPasswordTwo post to separate paths with separate reply
     * types; this interface imposes no order between them.
     */
    @POST("user/updateFirstPayPass")
    Call<H_AlterPasswordOne> getAlterPasswordOne(@Body RequestBody body);

    @POST("user/updateTwoPayPass")
    Call<H_AlterPasswordTwo> getAlterPasswordTwo(@Body RequestBody body);

    /**
     * Generic reply RequestBase<BankList>, converted with its type argument intact, as with
     * getCharmNumList.
     */
    @POST("user/getBankName")
    Call<RequestBase<BankList>> getBakList(@Body MultipartBody body);

    @POST("chat/holdWheat")
    Call<H_PublicInfo> getChatHoldWheat(@Body RequestBody body);

    @POST("chat/setRoomPermission")
    Call<H_PublicInfo> getChatSetRoomPermission(@Body RequestBody body);

    @POST("index/closePop")
    Call<H_PublicInfo> getClosePop(@Body RequestBody body);

    /**
     * Shares H_CalculateIndentPriceInfo with getCalculateIndentPrice on cart/getPrice.
     */
    @POST("Fastorder/getFastNewPrice")
    Call<H_CalculateIndentPriceInfo> getFastNewPrice(@Body RequestBody body);

    @POST("Fastorder/cancelOrder")
    Call<H_FastOrderCancelOrderInfo> getFastOrderCancelOrder(@Body RequestBody body);

    @POST("Fastorder/cancelReason")
    Call<H_FastOrderCancelReasonInfo> getFastOrderCancelReason(@Body RequestBody body);

    @POST("video/find")
    Call<H_FindInfo> getFindInfo(@Body RequestBody body);

    @POST("gift/firstPrize")
    Call<H_FirstRechargeInfoBean> getFirstRechargeAward(@Body RequestBody body);

    /**
     * user/login is declared twice, here and as getLoginInfo, with identical signatures.
     */
    @POST("user/login")
    Call<H_LoginInfo> getLoginDataPost(@Body RequestBody body);

    @POST("user/login")
    Call<H_LoginInfo> getLoginInfo(@Body RequestBody body);

    @POST("recharge/diamondMonelist")
    Call<H_Monelist> getMonelist(@Body RequestBody body);

    /**
     * getNewCharmList and getNewRankList read different ranking paths into the same
     * H_GetRankListInfo type.
     */
    @POST("ranking/getCharmRank")
    Call<H_GetRankListInfo> getNewCharmList(@Body RequestBody body);

    @POST("ranking/getRoomRankList")
    Call<H_GetRankListInfo> getNewRankList(@Body RequestBody body);

    @POST("newcomer/signinfo")
    Call<H_NewSignGiftBean> getNewSignGift(@Body RequestBody body);

    @POST("user/setNewPayPass")
    Call<H_PublicInfo> getSetNewPayPass(@Body RequestBody body);

    @POST("user/unBindWchat")
    Call<H_PublicInfo> getUnBindWchat(@Body RequestBody body);

    /**
     * Reads into ChatSInfo, the same type as followList and fansList.
     */
    @POST("user/onlineList")
    Call<ChatSInfo> onlineList(@Body RequestBody body);

    @POST("chat/presideWait")
    Call<H_ResultInfo> presideWait(@Body RequestBody body);

    @POST("index/recommentUser")
    Call<H_RecommentUserInfo> recommentUser(@Body RequestBody body);

    @POST("chat/roomShareRecord")
    Call<H_PublicInfo> roomShareRecord(@Body RequestBody body);

    @POST("train/sendInvite")
    Call<H_PublicInfo> sendInvite(@Body RequestBody body);

    @POST("Fastorder/sellerListSocket")
    Call<H_ResultInfo> sendSellerListSocket(@Body RequestBody body);

    /**
     * Takes a MultipartBody and reads into H_PrivilegeBean.
     */
    @POST("user/invisibleSite")
    Call<H_PrivilegeBean> setPrivilege(@Body MultipartBody body);

    @POST("newcomer/tosign")
    Call<_NewSignedBean> signForNewCustomers(@Body RequestBody body);

    @POST("user/socialStatus")
    Call<H_SocialStatusInfo> socialStatus(@Body RequestBody body);

    @POST("Message/stickMsg")
    Call<H_PublicInfo> stickMsg(@Body RequestBody body);

    /**
     * Multipart feedback post; the reply is read into H_EmptyBean, like clearRecentBrowse.
     */
    @POST("message/feedback")
    Call<H_EmptyBean> submitFeedBack(@Body MultipartBody body);

}
