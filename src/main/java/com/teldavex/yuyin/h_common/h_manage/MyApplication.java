/*
 * Application subclass that starts process-wide services and holds shared session state that
 * activities read and write through its public fields and getters. onCreate stores the static
 * context first, then starts SDKs and caches and a repeating timer. The timer posts message 3 to
 * mHandler every ten seconds. The handler then resends MQTT presence messages and checks
 * teenager-mode limits. The voice engine, signalling client, MQTT client, floating room view and
 * countdown are each held as one instance, and the old one is torn down before a new one replaces
 * it.
 */
package com.teldavex.yuyin.h_common.h_manage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.http.HttpResponseCache;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import cn.shuzilm.core.Main;

import com.alibaba.security.rp.RPSDK;
import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.fm.openinstall.OpenInstall;
import com.teldavex.yuyin.h_entity.H_CalculateIndentPriceInfoChatRoomInfo;
import com.teldavex.yuyin.h_entity.H_GIOPayModle;
import com.teldavex.yuyin.h_entity.H_GIORechargeModle;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_entity.H_WebSocketDanmaku;
import com.teldavex.yuyin.h_interfaces.H_TimeCountListener;
import com.teldavex.yuyin.h_msg.MsgInit;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_LogUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.biz.H_MqttRecvDemo;
import com.teldavex.yuyin.h_tools.common.push.H_UMTools;
import com.teldavex.yuyin.h_tools.common.time.H_TimeCount;
import com.teldavex.yuyin.h_tools.home.agora.H_AgoraTools;
import com.teldavex.yuyin.h_tools.home.agora.H_CreateRtcEngineTools;
import com.teldavex.yuyin.h_tools.home.chatroom.SVGACache;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_Dialog;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_TeenagerDialog;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.play.H_CacheUtils;
import com.teldavex.yuyin.h_ui.h_myview.H_MyNotification;
import com.teldavex.yuyin.h_ui.h_myview.floatview.H_ChatRoomFloatView;
import com.teldavex.yuyin.tools.common.biz.H_MsgAgoraBiz;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.tinkerpatch.sdk.TinkerPatch;
import com.tinkerpatch.sdk.loader.TinkerPatchApplicationLike;
import com.zxy.tiny.Tiny;

import io.agora.rtc.RtcEngine;
import io.dcloud.application.DCloudApplication;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义全局类
 */

public class MyApplication extends  DCloudApplication {

    //上下文
    private static Context mContext;
    //声网
    private RtcEngine mRtcEngine;
    //友盟
    private H_UMTools UMTools;
    //声网调用类
    public H_CreateRtcEngineTools createRtcEngineTools;
    //声网的互动信令处理类
    private H_MsgAgoraBiz msgAgoraBiz;
    //图片内存缓存
    public BitmapLruCache bitmapLruCache;
    //封装消息处理类
    private MsgInit msgInit;
    //微信API对象
    public IWXAPI mWxApi;
    //MQTT处理类
    public  H_MqttRecvDemo mqttRecvDemo;
    //礼物道具和房间公告弹幕数据类
    public List<H_WebSocketDanmaku.ResultInfo>  danmakuList  = new ArrayList<>();

    /**
     * Countdown shared by setCreationQuickTime, addQuickTimeTextView and closeTimeQuick; it is
     * null when no countdown is running.
     */
    private H_TimeCount timeQuick;
    //消息的实体类
    private List<H_MessageBean> messageBeanList;

    public boolean isLoginMsg=false;
    public boolean isShowChatroomXiaoHongDain = false;//控制聊天房是否显示小红点
    public boolean openChatRoomActivity=false;//控制房间会话列表的打开和会话页面的关闭
    public boolean openActivity_TeenagerDialog=false;//青少年弹窗的打开

    private boolean isShowNewSign=false;//控制新页面是否显红点
    public boolean isSendHttpPosition=false;
    public boolean isEnRomm=true;//全局控制不能打开房间的
    private H_GIORechargeModle GIORechargeModle;
    private H_GIOPayModle GIOPayModle;
   public boolean openTeenagerTip=false;


    /**
     * Built with the no-argument constructor while the application is created on the main thread,
     * so messages posted from the Timer thread are handled on the main thread, where starting
     * activities is allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only what value 3, posted by the task in setTime, triggers work; any other message
            // is ignored.
            if (msg.what==3){
                H_LogUtil.I("执行一次定时器");
                sendMsgMqtt();
                setTeenger();
            }
        }
    };

    /**
     * Acts only when teenager mode is on and a user id is stored. At night it opens
     * H_Activity_Dialog on every tick that reaches it. Otherwise it opens
     * H_Activity_TeenagerDialog once the stored play start time is more than an hour old, and the
     * openActivity_TeenagerDialog flag limits this to a single dialog.
     */
    private void setTeenger() {
        String phone =  H_SharedPreferencesTools.getSP(mContext,"sp_userinfo","user_id");
        String time =  H_SharedPreferencesTools.getSignSP(mContext,"teenager_play_time");
        if (H_Check.isTeenagerMode(mContext)){
            // An empty stored user id skips the night dialog.
            if (H_Check.isNight() && phone.equals("")==false){
                Intent pop_confirm_intent_face = new Intent(mContext, H_Activity_Dialog.class);
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an activity.
                pop_confirm_intent_face.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                pop_confirm_intent_face.putExtra("type","teenager");
                mContext.startActivity(pop_confirm_intent_face);
            }else {
                if (time.equals("")==false){
                    // stays is the elapsed time in milliseconds since the stored start. For
                    // example, a start stored 3,700,000 ms ago gives 3,700,000, which passes the
                    // 3,600,000 ms (one hour) check. A non-numeric stored value makes parseLong
                    // throw out of handleMessage.
                    long stays = System.currentTimeMillis() - Long.parseLong(time);
                    if (stays>3600000){
                        AppManager appManager = AppManager.getAppManager();
                        // The dialog opens only when the main screen is in the activity stack and
                        // the flag is false, so it is not opened again until
                        // openActivity_TeenagerDialog is set back to false.
                        if (openActivity_TeenagerDialog==false && phone.equals("")==false && appManager.isHaveActivity(H_Activity_main.class)){
                            Intent pop_confirm_intent_face = new Intent(mContext, H_Activity_TeenagerDialog.class);
                            pop_confirm_intent_face.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            pop_confirm_intent_face.putExtra("type","teenager_time");
                            mContext.startActivity(pop_confirm_intent_face);
                            // Set right after starting so that later ten-second ticks do not stack
                            // further dialogs.
                            openActivity_TeenagerDialog=true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Becomes false when the countdown started by setFirstStartAppTime finishes.
     */
    public boolean isFirstOpen=true;
    public boolean isWarningTone=false;

    public void setRechargeModle(H_GIORechargeModle gIORechargeModle){
        this.GIORechargeModle=gIORechargeModle;
    }

    public H_GIORechargeModle getRechargeModle(){
        return GIORechargeModle;
    }

    public void setGIOPayModle(H_GIOPayModle gIOPayModle){
        this.GIOPayModle=gIOPayModle;
    }

    public H_GIOPayModle getGIOPayModle(){
        return GIOPayModle;
    }

    /**
     * Writes openChatRoomActivity; no separate danmaku flag exists.
     */
    public void setGiftDanMu(boolean isdanmu){
        this.openChatRoomActivity=isdanmu;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();//清理内存缓存
    }

    @Override
    public void onTrimMemory(int level) {
        // At TRIM_MEMORY_UI_HIDDEN the whole memory cache is cleared, and every level, including
        // that one, is also passed to Glide.trimMemory.
        super.onTrimMemory(level);
        //根据不同级别实施内存管理
        if(level == TRIM_MEMORY_UI_HIDDEN){//界面隐藏时
            Glide.get(this).clearMemory();//清理内存缓存
        }
        Glide.get(this).trimMemory(level);//将处理转发给Glide
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before anything else because setTeenger, setSVGCache and getContext all read
        // this static field.
        mContext=this;
        //初始化Tinker
        initTinker();

        /***
         * 初始化Bugly
         */
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        UMTools = new H_UMTools();
        UMTools.initUM(this);

        // Must exist before closeAgora runs, since closeAgora calls closNotification on it without
        // a null check.
        myNotification = new H_MyNotification();

        registToWX();
        initImageLoader(this);
        createRtcEngineTools = new H_CreateRtcEngineTools();
        //初始化移动端消息处理类
        msgInit = new MsgInit();
        msgInit.initMsg(getApplicationContext());
        Tiny.getInstance().init(this); // 初始化Tiny对象

        MobSDK.init(this);//初始化MobSDK

        setSVGCache();

        setFirstStartAppTime();

        setX5Web();

        initOpenInstall();

        closeAndroidPDialog();

        RPSDK.initialize(mContext);

        // 获取当前已分配的运行内存
        int maxMemory = (int) (Runtime.getRuntime().totalMemory() / 1024 / 8);
        // The size is totalMemory / 1024 / 8, one eighth of the currently allocated heap expressed
        // in KiB. For example, a 64 MiB allocated heap gives 65536 / 8 = 8192.
        bitmapLruCache = new BitmapLruCache(maxMemory);

        // Starts the repeating presence and teenager-mode check.
        setTime();

        H_CacheUtils.init(this);

        Fresco.initialize(this);

        // 数盟配置
        Context context = getApplicationContext();
        // Failures in Main.init or getQueryID are printed and do not abort the rest of startup.
        try {
            Main.init(context, "YOUR_SHUZILM_APP_KEY");
            // The id passed to the callback is only logged.
            Main.getQueryID(context, "channel", "message", 1, (id) ->
            {
                // 获取当前的 id
                Log.d("ElectionServiceUtil", "query id: " + id );
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
   private List<String> svgaList;
    /**
     * The list reference is stored even when it is null or empty. SVGA preloading starts only for
     * a non-empty list.
     */
    public void setSVGA(List<String> list){
       svgaList=list;
        if(svgaList==null||svgaList.size()<=0){
            return;
        }else {
            new SVGACache().initSVGAPlayer(list);
        }
    }


    /**
     * Does nothing until MQTTconnect has created a client. Otherwise it sends "chatroom_in" and
     * then "online" on every tick.
     */
    private void sendMsgMqtt() {
        if ( mqttRecvDemo!=null){
             mqttRecvDemo.sendMqttMsg("chatroom_in");
             mqttRecvDemo.sendMqttMsg("online");
        }
    }


    /**
     * The first run is after 5 s and later runs follow every 10 s. No reference to the Timer is
     * kept, so nothing here can cancel it.
     */
    private void setTime() {
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // run executes on the Timer's background thread, so it only posts a message and
                // leaves the work to mHandler.
                Message msg = new Message();
                msg.what = 3;
                mHandler.sendMessage(msg);
            }
        };

        timer.schedule(timerTask, 5 * 1000, 10 * 1000);
    }

    /**
     * Polls for patches every three hours, with rollback and restart allowed to happen while the
     * screen is off.
     */
    private void initTinker() {
        TinkerPatch.init(TinkerPatchApplicationLike.getTinkerPatchApplicationLike())
                .reflectPatchLibrary()
                .setPatchRollbackOnScreenOff(true)
                .setPatchRestartOnSrceenOff(true)
                .setFetchPatchIntervalByHours(3);
        TinkerPatch.with().fetchPatchUpdateAndPollWithInterval();
    }

    /**
     * Two independent reflective steps, each in its own try so that a failure in the first does
     * not skip the second. The second sets ActivityThread.mHiddenApiWarningShown to true so the
     * framework treats its hidden-API warning as already shown.
     */
    private void closeAndroidPDialog(){
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field warningShownField = cls.getDeclaredField("mHiddenApiWarningShown");
            warningShownField.setAccessible(true);
            warningShownField.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initOpenInstall(){
        // The application class is created in every process of the app, so this restricts
        // OpenInstall setup to the main process.
        if (H_Check.isMainProcess(this)) {
            OpenInstall.init(this);
        }
    }

    private void setX5Web() {
        // Allows the X5 core download without Wi-Fi. The callbacks are empty, so nothing waits for
        // the core to be ready.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean arg0) {
            }
        };
        // x5內核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    private void setFirstStartAppTime() {
        // Built with 3000 and 500 and no view. Its finish listener is the only place here that
        // clears isFirstOpen.
        H_TimeCount timeCount=new H_TimeCount("second", 3000,500, null, new H_TimeCountListener() {
            @Override
            public void onListenerFinish() {
               isFirstOpen=false;
            }
        });
        timeCount.start();
    }

    /**
     * Installs a 128 MiB HttpResponseCache under cacheDir/http for HttpURLConnection traffic. An
     * IOException is only printed, and the app continues without that cache.
     */
    private void setSVGCache() {
        try {
            File httpCacheDir = new File(mContext.getCacheDir(), "http");
            long httpCacheSize = 128 * 1024 * 1024; // 128 MiB
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the shared list itself, so changes made by callers affect every other reader.
     */
    public List<H_WebSocketDanmaku.ResultInfo> getDanmakuList(){
        return danmakuList;
    }
    /**
     * Appends rather than replaces, and recreates the list if it was set to null. A null
     * headerList makes addAll throw.
     */
    public void addDanmakuLis( List<H_WebSocketDanmaku.ResultInfo> headerList){
        if ( danmakuList==null){
            danmakuList  = new ArrayList<>();
        }
        danmakuList.addAll(headerList);
    }


    /**
     * 获取上下文对象
     */
    public static Context getContext() {
        return mContext;
    }

    public H_UMTools getUMTools(){
        return UMTools;
    }

    private void registToWX() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Cancels any running countdown first so that only one timer drives the views. When the new
     * one finishes, it posts event 1048597 through the event bus.
     */
    public void setCreationQuickTime(TextView view, long endTime) {
        if (timeQuick!=null){
            timeQuick.cancel();
            timeQuick=null;
        }
        timeQuick=new H_TimeCount("minute", endTime,1000, view, new H_TimeCountListener() {
            @Override
            public void onListenerFinish() {
                H_EventBusUtil.sendEvent(new H_Event<>(1048597));
            }
        });
        timeQuick.start();
    }

    /**
     * Adds another view to the running countdown; it is ignored when no countdown exists.
     */
    public  void addQuickTimeTextView(TextView view){
        if (timeQuick!=null){
            timeQuick.addView(view);
        }
    }

    public void closeTimeQuick(){
        if (timeQuick!=null){
            timeQuick.cancel();
            timeQuick=null;
        }
    }

    /**
     * Static, so it can run with any context. LIFO makes the most recently requested images load
     * first, at thread priority 3 (NORM_PRIORITY 5 minus 2).
     */
    public  static void initImageLoader(Context mContext){
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(mContext)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(configuration);
    }


    /**
     * Null until startAgora runs, and null again after closeAgora.
     */
    public  RtcEngine getAgora(){
      return  mRtcEngine;
    }

    /**
     * Teardown order is: detach listeners, leave the channel, destroy the floating view, close the
     * notification, then reset the music state.
     */
    public void closeAgora(){
        if (createRtcEngineTools!=null){
            createRtcEngineTools.setmOnClickListerer(null);
            createRtcEngineTools.setmUserChangeOnClickListerer(null);
        }
        if ( mRtcEngine!=null){
            mRtcEngine.leaveChannel();
            mRtcEngine = null;
        }

        if (chatRoomFloatView!=null){
            chatRoomFloatView.destroy();
            chatRoomFloatView=null;
        }
        myNotification.closNotification();

        // The current name and url are passed back, so only the status and the open-mic flag are
        // reset to "0".
        setMusicStatus("0",getMusicName(),getMusicUrl(),"0");
    }

    /**
     * Stores the engine so that getAgora and closeAgora can reach it later.
     */
    public RtcEngine startAgora(String uid, String roomid){
        mRtcEngine= H_AgoraTools.initRtcEngine(createRtcEngineTools,uid,this,roomid);
        return  mRtcEngine;
    }


    private H_ChatRoomFloatView chatRoomFloatView;
    /**
     * Destroys any previous floating view before building a new one, so at most one exists at a
     * time.
     */
    public H_ChatRoomFloatView creatChatRoomFloatView(H_CalculateIndentPriceInfoChatRoomInfo chatroomInfo){
        if (chatRoomFloatView!=null){
            chatRoomFloatView.destroy();
        }
        chatRoomFloatView = new H_ChatRoomFloatView(this, chatroomInfo);
        return  chatRoomFloatView;
    }
    public H_ChatRoomFloatView getChatRoomFloatView(){
        return chatRoomFloatView;
    }
    /**
     * Leaves the previous signalling room before creating a client for the new channelName and
     * token.
     */
    public H_MsgAgoraBiz startM_agoraAPI(final String channelName,final String token){
        if ( msgAgoraBiz!=null){
            msgAgoraBiz.leaveRoom();
        }
        msgAgoraBiz= new H_MsgAgoraBiz(this,channelName,token);
        return msgAgoraBiz;
    }
    public H_MsgAgoraBiz getMsgAgoraBiz(){
        return msgAgoraBiz;
    }

    /**
     * Closes any existing client first, so at most one MQTT client is held.
     */
    public void MQTTconnect(){
        MQTTclose();
        mqttRecvDemo = new H_MqttRecvDemo();
        mqttRecvDemo.set();
    }
    /**
     * Detaches the listener after close and drops the reference, so sendMsgMqtt and addSubscribe
     * become no-ops.
     */
    public  void MQTTclose(){
        if ( mqttRecvDemo!=null){
            mqttRecvDemo.close();
            mqttRecvDemo.setChatRoomSocketListerer(null);
            mqttRecvDemo =null;
        }
    }
    /**
     * Ignored when no MQTT client exists.
     */
    public void addSubscribe(String topic,String roomId){
        if (mqttRecvDemo!=null){
            mqttRecvDemo.addSubscribe(topic,roomId);
        }
    }


    public H_MyNotification myNotification;

    /**
     * Playback state is kept as strings. "0" is the reset value that closeAgora writes for the
     * status and the open-mic flag.
     */
    private String musicStatus="0";
    private String musicName="";
    private String musicUrl="";
    private String musicIsOpenMai="0";
    public void setMusicStatus(String status,String name,String url,String isOpenMai){
        musicStatus=status;
        musicName=name;
        musicUrl=url;
        musicIsOpenMai=isOpenMai;
    }
    public String getMusicStatus(){
        return  musicStatus;
    }
    public String getMusicName(){
        return  musicName;
    }
    public String getMusicUrl(){
        return  musicUrl;
    }
    public String getMusicIsOpenMai(){
        return  musicIsOpenMai;
    }

    public boolean isShowNewSign(){
        return isShowNewSign;
    }

    public void setShowNewSign(boolean isShow){
     isShowNewSign=isShow;
    }


    public List<H_MessageBean> getMessageList(){
        return  messageBeanList;
    }
    public void setMessageList( List<H_MessageBean>  list){
         messageBeanList=list;
    }
    /**
     * Empties the list before dropping the reference, so a caller still holding it from
     * getMessageList sees it cleared.
     */
    public void clearMessageList(){
        if (  messageBeanList!=null){
            messageBeanList.clear();
            messageBeanList=null;
        }
    }


}
