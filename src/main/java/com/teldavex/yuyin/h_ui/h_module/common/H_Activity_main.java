/*
 * Hosts four tab fragments behind a bottom radio group and reacts to app-wide bus events, push
 * extras and share-install data by switching tabs, updating a badge or launching other screens.
 * initData wires everything in order: push extras set isShowFragment_News, initFragment fills
 * mBaseFragment, then setListener checks buttons, and each check flows through
 * MyOnCheckedChangeListener to position, getFragment and switchFrament. The fields position and
 * mFragment together track the visible tab. The isAllExit flag, set by the back-key logic or a
 * finish event, decides in onDestroy whether the whole app exits.
 */
package com.teldavex.yuyin.h_ui.h_module.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_common.h_manage.AppManager;
import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_entity.H_pushInfo;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_msg.MsgLogin;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_DanMuHttp;
import com.teldavex.yuyin.h_tools.common.H_DanMuUtils;
import com.teldavex.yuyin.h_tools.common.H_PositionTools;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_SystemTools;
import com.teldavex.yuyin.h_tools.common.permission.notification.H_NotificationPermissionUtil;
import com.teldavex.yuyin.h_tools.common.push.H_UMTools;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_tools.play.H_GuidanceTools;
import com.teldavex.yuyin.h_ui.h_module.chatroom.H_Fragment_chatroom;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Fragment_dynamic;
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_DongTaiXiangQing;
import com.teldavex.yuyin.h_ui.h_module.my.H_Fragment_my;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_Teenager;
import com.teldavex.yuyin.h_ui.h_module.news.H_Fragment_news;
import com.teldavex.yuyin.h_ui.h_module.sign.H_Activity_Fresher_Gift;
import com.teldavex.yuyin.h_ui.h_module.sign.everyday.H_Activity_EveryDay_Sign;
import com.teldavex.yuyin.h_ui.h_module.sign.fresher.H_Activity_Fresher_Sign;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目主页Activity，用于管理Fragment
 */
public class H_Activity_main extends BaseActivity {


    private static final String TAG = "X_Activity_main";
    @BindView(R.id.rb_man)
    RadioButton rb_man;
    @BindView(R.id.im_chat_room)
    ImageView im_chat_room;
    @BindView(R.id.rb_dynamic)
    RadioButton rb_dynamic;
    @BindView(R.id.rb_news)
    RadioButton rb_news;
    @BindView(R.id.rb_my)
    RadioButton rb_my;
    @BindView(R.id.rg_main)
    RadioGroup mRg_main;
    @BindView(R.id.tvXiaohongdain)
    TextView tvXiaohongdain;
    @BindView(R.id.includeDanMu)
    View includeDanMu;
    /**
     * Created in initData and refreshed again by bus event 1048704.
     */
    private H_DanMuUtils danMuUtils;

    /**
     * Tab fragments in radio order: index 0 chat room, 1 dynamic, 2 news, 3 my; built once by
     * initFragment and indexed by position.
     */
    private List<BaseFragment> mBaseFragment;

    /**
     * Fragment currently shown; null until the first tab switch, and switchFrament compares
     * against it to skip no-op switches.
     */
    private Fragment mFragment;

    /**
     * Index into mBaseFragment, 0 to 3, written only by MyOnCheckedChangeListener.
     */
    private int position;

    private View statusBar;
    private H_pushInfo extra;
    /**
     * Result of H_UMTools.setPush for an incoming push; setListener reads it to pick which tab
     * ends up checked, then clears it.
     */
    private boolean isShowFragment_News;
    /**
     * Time of the last back press that showed the exit toast; starts at 0, so the first press
     * always counts as a first press.
     */
    private long exitTime;
    private H_PositionTools positionTools;//定位

    @BindView(R.id.rlTeenagerTip)
    FrameLayout rlTeenagerTip;
    @BindView(R.id.tvTeenagerOpen)
    TextView tvTeenagerOpen;
    @BindView(R.id.btEnsure)
    Button btEnsure;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_main;
    }

    @Override
    protected void receiveEvent(H_Event event) {

        // Each case keys on a numeric event code; codes not listed here are ignored.
        switch (event.getCode()) {
            case 1048600:
                H_DanMuHttp.sendHttp(this);
                mRg_main.check(R.id.rb_man);//去广场
                break;
            case 1048647:

                MyApplication ma = (MyApplication) MyApplication.getContext();
                String data = (String) event.getData();
                // Null, empty or "0" counts hide the badge and clear the shared application flag.
                if (data==null||data.equals("")||data.equals("0")){
                    ma.isShowChatroomXiaoHongDain = false;
                    tvXiaohongdain.setVisibility(View.INVISIBLE);
                }else {
                    tvXiaohongdain.setVisibility(View.VISIBLE);
                    ma.isShowChatroomXiaoHongDain = true;
                    // The badge text and background scale with the digit count: "150" shows "99+"
                    // on the widest shape, "12" shows as is on the medium shape, "5" on the
                    // smallest.
                    if (data.length()>2){
                        tvXiaohongdain.setText("99+");
                        tvXiaohongdain.setBackgroundResource(R.drawable.xiaoyuandian_hong_shape_aaa);
                    }else if (data.length()==2){
                        tvXiaohongdain.setText(data);
                        tvXiaohongdain.setBackgroundResource(R.drawable.xiaoyuandian_hong_shape_aa);
                    }else {
                        tvXiaohongdain.setText(data);
                        tvXiaohongdain.setBackgroundResource(R.drawable.xiaoyuandian_hong_shape_a);
                    }
                }
                break;
            case 1048641:
                mRg_main.check(R.id.rb_my);
                break;

            case 1048690:
                mRg_main.check(R.id.rb_news);
                break;
            case 1048642:
                mRg_main.check(R.id.rb_man);
                break;
            case 1048704:
                if (danMuUtils != null) {
                    danMuUtils.setDanMu();
                }
                break;
            case 1048848:
                String circle_id = (String) event.getData();
                // Guidance is only shown while the first tab (position 0) is selected.
                if (position==0)showGuidance(circle_id);
                break;
            case 1048849:
                if (event.getData() != null) {
                    setShareInstall((String) event.getData());
                }
                break;
            case 1048850:
                // Clearing isAllExit before finish makes onDestroy skip the full app exit.
                isAllExit = false;
                finish();
                break;
            case 1048851:
                //判断关闭青少年模式
                if (H_Check.isTeenagerMode(this)){
                    rlTeenagerTip.setVisibility(View.GONE);
                }
                break;
            case 1048853:
                // Sign-in is only launched while the first tab fragment is visible.
                if (mBaseFragment.get(0)!= null && mBaseFragment.get(0).isVisible()){
                    H_Activity_EveryDay_Sign.launch(this);
                }
                break;
            case 1048854:
                H_Activity_Fresher_Sign.launch(this);
                break;
        }

    }

    @Override
    protected void receiveStickyEvent(H_Event event) {
        if (event.getCode() == 1048855){
            ArrayList bonus = (ArrayList) event.getData();
            Log.i(TAG, "receiveStickyEvent: "+bonus);
            // Only a non-empty bonus list opens the gift screen; the sticky event is removed right
            // away, not after the 1500 ms delay, so it is not redelivered.
            if (bonus!=null&&bonus.size()>0)
            {
                new android.os.Handler().postDelayed(()->{
                    H_Activity_Fresher_Gift.launchForResult(this, bonus);
                },1500);
                H_EventBusUtil.removeStickEvent(event.getClass());
            }
        }
    }

    private void showGuidance(String circle_id) {
        H_GuidanceTools guidanceTools = new H_GuidanceTools(this,circle_id);
        guidanceTools.show();
    }

    public static final int REQUEST_CODE_EVERYDAY_SIGN = 1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request code relaunches the daily sign screen after 1000 ms;
        // resultCode is not checked.
        if (requestCode == REQUEST_CODE_EVERYDAY_SIGN){
            new android.os.Handler().postDelayed(()->{
                H_Activity_EveryDay_Sign.launch(this);
            },1000);
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void initData() {

        // Setup order matters: push extras must set isShowFragment_News before setListener reads
        // it, and initFragment must fill mBaseFragment before setListener checks buttons, since
        // each check calls getFragment.
        danMuUtils = new H_DanMuUtils(this,includeDanMu,"");
        danMuUtils.setDanMu();
        extra = (H_pushInfo) getIntent().getSerializableExtra("extra");
        if(extra!=null){
            isShowFragment_News =H_UMTools.setPush(extra,this);
        }

        setTeenagerMode();  //青少年模式
        initFragment();//加载首页
        setListener();//设置RadioButton监听事件
        MsgLogin.loginMsg(this);//登录IM
        H_DanMuHttp.sendHttp(this);
        //通知权限
        H_NotificationPermissionUtil.tipIfHasNoPermission(this);

        positionTools = new H_PositionTools(this);
        positionTools.setGDPosition();//定位
        H_SystemTools.execute(mContext);
    }

    //设置青少年模式
    private void setTeenagerMode() {
        // Both values are compared with equals below, so they are expected to be non-null.
        String teenagerTime = H_SharedPreferencesTools.getSignSP(mContext,"teenager_time");
        String teenagerStatus = H_SharedPreferencesTools.getSignSP(mContext,"teenager_status");
        //是否开启了青少年模式
        if (!H_Check.isTeenagerMode(mContext)){
            //保存的土土司显示时间
            if (teenagerTime.equals("")||!H_Check.isNow(teenagerTime)){
                setTeenagerPop();
            }else {
                //土土司是否显示过：1-已显示
                if(!teenagerStatus.equals("1")){
                    setTeenagerPop();
                }
            }
        }
    }

    //设置青少年模式土土司显示
    private void setTeenagerPop() {
        // Shows the tip and records the current time and status "1", so setTeenagerMode will not
        // show it again while isNow still accepts that time.
        rlTeenagerTip.setVisibility(View.VISIBLE);
        application.openTeenagerTip = true;
        tvTeenagerOpen.setOnClickListener(v -> startActivity(new Intent(mContext, H_Activity_Teenager.class)));
        // Confirming hides the tip, clears the application flag and broadcasts event 1048857.
        btEnsure.setOnClickListener(v->{
            rlTeenagerTip.setVisibility(View.GONE);
            application.openTeenagerTip = false;
            H_EventBusUtil.sendEvent(new H_Event<>(1048857));
        });
        //保存时间
        H_SharedPreferencesTools.saveSignSP(mContext,"teenager_time",""+System.currentTimeMillis());
        //更改状态为：显示过
        H_SharedPreferencesTools.saveSignSP(mContext,"teenager_status","1");
    }

    /**
     * isShowToast "1" asks before each jump through a dialog; any other value jumps directly. The
     * room, user and record checks are independent, so several jumps can fire from one call.
     */
    private void setShareInstall(String isShowToast) {
        //延迟执行
        new android.os.Handler().postDelayed(() -> {

            // Values are read into locals before deleOpenInstallBehavior runs, so the dialog
            // callbacks still see them after the stored data is deleted.
            String room_id = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "shareinstall_room_id");
            String room_name = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "shareinstall_room_name");//房间名
            String record_id = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "shareinstall_record_id");//动态号
            String user_id = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "shareinstall_user_id");//用户ID
            String nickname = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "shareinstall_nickname");//用户昵称

            if (!room_id.equals("")) {//有房间号跳转到指定房间

                H_SharedPreferencesTools.deleOpenInstallBehavior(mContext);

                if (isShowToast.equals("1")) {//弹框提示
                    new H_MyDialog(mContext, "好友向你分享了", "聊天室" + room_name, "取消", "去看看", new H_MyDialogListener() {
                        @Override
                        public void onClick(int which) {
                            // Only which == 1 navigates; any other choice just closes the dialog.
                            if (which == 1) {
                                H_ChatRoomTools.startChatRoomActivity(H_Activity_main.this,null,room_id);
                            }
                        }
                    });
                } else {
                    H_ChatRoomTools.startChatRoomActivity(H_Activity_main.this,null,room_id);
                }


            }

            if (!user_id.equals("")) {//有用户ID跳转到指定用户的个人主页

                H_SharedPreferencesTools.deleOpenInstallBehavior(mContext);
                if (isShowToast.equals("1")) {//弹框提示
                    new H_MyDialog(mContext, "好友向你分享了", nickname + "的个人主页", "取消", "去看看", new H_MyDialogListener() {
                        @Override
                        public void onClick(int which) {
                            if (which == 1) {
                                Intent intent = new Intent(mContext, H_Activity_UserHome.class);
                                intent.putExtra("seller_id", user_id);
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent(mContext, H_Activity_UserHome.class);
                    intent.putExtra("seller_id", user_id);
                    startActivity(intent);
                }

            }

            if (!record_id.equals("")) {//有动态ID跳转到指定用户的动态详情

                H_SharedPreferencesTools.deleOpenInstallBehavior(mContext);
                if (isShowToast.equals("1")) {//弹框提示
                    new H_MyDialog(mContext, "好友向你分享了", nickname + "的个人动态", "取消", "去看看", new H_MyDialogListener() {
                        @Override
                        public void onClick(int which) {
                            if (which == 1) {
                                // The shared user_id goes in as the dynamic's owner and record_id
                                // as the dynamic itself; the other extras are sent as empty
                                // strings.
                                startActivity(new Intent(mContext, H_Activity_DongTaiXiangQing.class).putExtra("dongtairenID", user_id).putExtra("dongtaiID", record_id)
                                        .putExtra("type", "").putExtra("pingLunID", "")
                                        .putExtra("pingLunRenID", "").putExtra("position", "").putExtra("skip", "").putExtra("comment_id",""));
                            }
                        }
                    });
                } else {
                    startActivity(new Intent(mContext, H_Activity_DongTaiXiangQing.class).putExtra("dongtairenID", user_id).putExtra("dongtaiID", record_id)
                            .putExtra("type", "").putExtra("pingLunID", "")
                            .putExtra("pingLunRenID", "").putExtra("position", "").putExtra("skip", "").putExtra("comment_id",""));
                }
            }


        }, 1000);
    }

    private void initFragment() {
        // The order here must match the position values set in MyOnCheckedChangeListener.
        mBaseFragment = new ArrayList<>();
        mBaseFragment.add(new H_Fragment_chatroom());
        mBaseFragment.add(new H_Fragment_dynamic());
        mBaseFragment.add(new H_Fragment_news());
        mBaseFragment.add(new H_Fragment_my());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which the push handling below reads.
        this.setIntent(intent);
        //处理ShareInstall分享数据
        setShareInstall("0");
        //处理推送
        extra = (H_pushInfo) getIntent().getSerializableExtra("extra");
        if(extra!=null){
            isShowFragment_News =H_UMTools.setPush(extra,this);
        }
        //接收推送跳转数据
        String type = ""+intent.getStringExtra("type");
        String position = ""+intent.getStringExtra("position");

        if (type.equals("0")) {//广场
            mRg_main.check(R.id.rb_man);
            H_EventBusUtil.sendEvent(new H_Event<>(1048834,position));
        }else if (type.equals("1")) {//动态
            mRg_main.check(R.id.rb_dynamic);
            H_EventBusUtil.sendEvent(new H_Event<>(1048835,position));

        }else if(type.equals("2")){//消息
            mRg_main.check(R.id.rb_news);
            H_EventBusUtil.sendEvent(new H_Event<>(1048836,position));

        }else if(type.equals("4")){//我的
            mRg_main.check(R.id.rb_my);

        }

    }


    private void setListener() {
        //切换fragment
        mRg_main.setOnCheckedChangeListener(new MyOnCheckedChangeListener());

        // Each check fires the listener, so every fragment gets added to the container in turn and
        // the last checked one stays visible: news after a push that asked for it, otherwise the
        // chat room tab.
        if (isShowFragment_News) {
            mRg_main.check(R.id.rb_my);
            mRg_main.check(R.id.rb_man);
            mRg_main.check(R.id.rb_dynamic);
            mRg_main.check(R.id.rb_news);
            isShowFragment_News = false;
        } else {
            mRg_main.check(R.id.rb_my);
            mRg_main.check(R.id.rb_news);
            mRg_main.check(R.id.rb_dynamic);
            mRg_main.check(R.id.rb_man);

        }

        //首页加载完毕后延迟发送事件
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sent 1500 ms after the tabs are set up.
                H_EventBusUtil.sendEvent(new H_Event<>(1048648));
            }
        }, 1500);



        im_chat_room.setOnClickListener(v->{
            // The chat room opens with id "-1" only when a network connection is present;
            // otherwise the tap does nothing.
            if (H_Check.isNetworkConnected(mContext)){
                H_ChatRoomTools.startChatRoomActivity(H_Activity_main.this,null,"-1");
            }
        });
    }



    /**
     * Maps the checked button to position, with 0 as fallback for unknown ids, then shows that
     * fragment.
     */
    class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_man:
                    position = 0;
                    break;
                case R.id.rb_dynamic:
                    position = 1;
                    break;
                case R.id.rb_news:
                    position = 2;
                    break;
                case R.id.rb_my:
                    position = 3;
                    break;
                default:
                    position = 0;
                    break;
            }
            //根据位置得到对应的Fragment
            BaseFragment baseFragment = getFragment();
            switchFrament(mFragment, baseFragment);

        }
    }

    /**
     * 设置Rebound开放式的动画效果
     *
     * @param view
     */
    public void setRebound(final View view) {
        // Spring moves from 0 to 1 with tension 100 and friction 1; scale is 1 - value * 0.2, so
        // the view settles at 0.8, and with friction this low it oscillates first.
        SpringSystem springSystem = SpringSystem.create();
        Spring spring = springSystem.createSpring();
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(100, 1));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();//当前的状态值
                float scaleFactor = 1 - value * 0.2f;  //设置缩放的比例
                view.setScaleX(scaleFactor);  //为控件设定缩放动画
                view.setScaleY(scaleFactor);  //为控件设定缩放动画
            }
        });
        spring.setEndValue(1);
    }

    /**
     * 切换Fragment
     *
     * @param fromfFragment
     * @param currentFragment
     */
    private void switchFrament(Fragment fromfFragment, Fragment currentFragment) {
        // The same fragment again means no change; otherwise the old fragment is hidden and the
        // new one is added to fl_content the first time, or shown if already added.
        if (fromfFragment != currentFragment) {
            mFragment = currentFragment;
            // Commits allowing state loss, so a switch after the state is saved is not rejected.
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            if (!currentFragment.isAdded()) { // 先判断是否被add过
                if (fromfFragment != null) {
                    beginTransaction.hide(fromfFragment); // 隐藏当前的fragment
                }
                if (currentFragment != null) {
                    beginTransaction.add(R.id.fl_content, currentFragment).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
                }
            } else {
                if (fromfFragment != null) {
                    beginTransaction.hide(fromfFragment); // 隐藏当前的fragment
                }
                if (currentFragment != null) {
                    beginTransaction.show(currentFragment).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
                }
            }
        }
    }

    private BaseFragment getFragment() {
        // Relies on position being 0 to 3 and on initFragment having run.
        return mBaseFragment.get(position);
    }


    /**
     * 连续按两次返回键就退出
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A first press, or one more than 2000 ms after the last toast, only shows the toast;
            // a second press within 2000 ms sends the user to the home screen, and if starting it
            // throws, the activity finishes instead.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(
                        getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                isAllExit = true;
                try {
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);
                } catch (Exception e) {
                    finish();
                    e.printStackTrace();
                }


            }
            // The back key is always consumed here, so the default back behaviour never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * True by default so any destroy ends the whole app through AppManager; only event 1048850
     * clears it.
     */
    boolean isAllExit = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isAllExit) {
            AppManager.getAppManager().AppExit(this);
        }
    }
}
