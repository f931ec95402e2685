/*
 * Shows a live list of sellers for one quick order and lets the user pick some, pay for them, or
 * cancel the order. On start it reads the order from the intent, runs or joins a shared countdown
 * on tvClock, and sends one status request; that reply only closes the screen when the order is
 * already done or cancelled. Seller lists arrive through the event bus and are merged into
 * MySellerList, which the adapter also uses. Row taps recompute the total price and the
 * comma-joined goods ids that the pay button sends on. Voice clips use one MediaPlayer, tracked by
 * payPosition and tvBefore.
 */
package com.teldavex.yuyin.h_ui.h_module.play.fastorder;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_ChooseMasterInfo;
import com.teldavex.yuyin.h_entity.H_ResultInfo;
import com.teldavex.yuyin.h_entity.H_WebSocketWaiting;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_TrainerAdapter;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_Video_Play;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_SellerGameHome;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能：挑选大神界面
 */

public class H_Activity_ChooseMaster extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.btToPay)
    Button btToPay;
    @BindView(R.id.llCommit)
    LinearLayout llCommit;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvClock)
    TextView tvClock;
    private TextView tvBefore;//播放时关闭上一个播放的
    private MediaPlayer mediaPlayer;//播放音频工具
    /**
     * 99999 is the sentinel for "no clip playing or prepared"; a real row position replaces it
     * only once playback has started.
     */
    private int payPosition = 99999;//时刻标记正在播放的条目
    private H_TrainerAdapter mAdapter;
    /**
     * Comma-joined goods ids of the checked rows, rebuilt on every row tap; the initial value is
     * never sent, because paying is blocked while the label still shows zero.
     */
    private String goods_ids = "0";
    private int choosePayNum;
    private H_ChooseMasterInfo item;

    /**
     * Data source shared with the adapter, since setAdapter passes this same list; the adapter's
     * checked map is read by the same index, so the two must stay in step.
     */
    private List<H_WebSocketWaiting.sellerListInfo> MySellerList = new ArrayList<>();
    /**
     * Timer from the latest non-empty push, passed unchanged to the pay screen.
     */
    private String timer = "";

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_choose_master;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        switch (event.getCode()) {
            // This code only closes the screen; the other code carries a seller list.
            case 1048597:
                finish();
                break;
            case 1048697:
                H_WebSocketWaiting result = (H_WebSocketWaiting) event.getData();
                // Only a status of "1" with a non-empty list is used; other pushes are ignored and
                // the shown list stays unchanged.
                if (result != null && result.result != null && result.result.status != null && result.result.status.equals("1")) {
                    List<H_WebSocketWaiting.sellerListInfo> getResult = result.result.result;
                    if (getResult != null && getResult.size() > 0) {
                        //如果最初的数据条数是0那就直接添加数据源。如果不是就对比一下老数据有什么新增的
                        timer = result.result.timer;
                        // The first usable push builds the adapter; later pushes take the else
                        // branch, which needs mAdapter to exist already.
                        if (MySellerList.size() == 0){
                            MySellerList.addAll(getResult);
                            setAdapter(MySellerList);
                        }else {
                            // Drops from the incoming list every seller whose goods_id is already
                            // stored. For example, stored [A, B] and incoming [B, C] leave only C,
                            // so the list becomes [A, B, C] and existing rows keep their positions
                            // and check marks.
                            for (int i = 0; i < MySellerList.size(); i++) {
                                String goods_id = MySellerList.get(i).goods_id;
                                for (int j = 0; j < getResult.size(); j++) {
                                    if (goods_id.equals(getResult.get(j).goods_id)){
                                    //如果存储的老信息在刚得到的数据源里再次存在直接移除
                                        getResult.remove(j);
                                        // Steps back after the removal so the element that shifted
                                        // into index j is still compared.
                                        j--;
                                    }
                                }
                            }
                            if (getResult.size() > 0) {
                                MySellerList.addAll(getResult);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void initData() {
        try {
            // Throws a NumberFormatException from parseLong below, which only shows a toast and
            // still falls through to the network check.
            item = (H_ChooseMasterInfo) getIntent().getSerializableExtra("item");
            initView();
            if (item.enterType != null && item.enterType.equals("1")) {
                //如果是从头Type = 1，判断倒计时初始值多少，< 5 直接finish()
                if (item.time != null) {
                    // The start value is in seconds and one is taken off. For example, "30" gives
                    // 29, and 29 × 1000 = 29000 ms are handed to the shared countdown. A remainder
                    // under 5 closes the screen at once.
                    long time = Long.parseLong(item.time) - 1;
                    if (time < 5) {
                        finish();
                        return;
                    }
                    application.setCreationQuickTime(tvClock, time * 1000);
                } else {
                    finish();
                }
            } else {
                //如果不是从头，开始计时
                application.addQuickTimeTextView(tvClock);
            }
        } catch (NumberFormatException e) {
            H_ToastUtil.show("加载异常请重新加载");
            e.printStackTrace();
        }
        // Sends the status request only when a network is available; otherwise it just shows a
        // toast.
        if (H_Check.isNetworkConnected(mContext)) {
            sendHttp();
        } else {
            H_ToastUtil.show("请检查网络");
        }
    }

    /**
     * =====================================逻辑代码开始区分方法============================================
     */
    private void initView() {
        tvTitle.setText("挑选大神");
        llCommit.setVisibility(View.VISIBLE);
        tvCommit.setText("取消发布");
        btToPay.setText("结算(0)");
    }

    /**
     * 发送列表请求
     */
    private void sendHttp() {
        HashMap<String, String> args = new HashMap<>();
        args.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
        args.put("fast_id", item.fast_id);
        MultipartBody requestBodyArgu = HttpEncrypt.sendArgumentString(args, this);
        Call<H_ResultInfo> call = apiService.sendSellerListSocket(requestBodyArgu);
        call.enqueue(new Callback<H_ResultInfo>() {
            @Override
            public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                if (response.isSuccessful()) {
                    // Only fastStatus "2" or "3" closes the screen; any other status leaves the
                    // screen and its pushed list as they are.
                    if (response.body().status.equals("1")) {
                        if (response.body().result.fastStatus != null) {
                            if (response.body().result.fastStatus.equals("2")) {
                                //订单已完成
                                H_ToastUtil.show("订单已经完成");
                                finish();
                            } else if (response.body().result.fastStatus.equals("3")) {
                                //订单已经取消
                                H_ToastUtil.show("订单已经取消");
                                finish();
                            }
                        }
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // The progress indicator is hidden on every outcome, including failures.
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_ResultInfo> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }

    /**
     * 如果MySellerList 为空，设置适配器
     */
    private void setAdapter(List<H_WebSocketWaiting.sellerListInfo> GetResult) {
        mAdapter = new H_TrainerAdapter(this, GetResult);
        // A one-column grid, which lays rows out like a vertical list.
        mRv.setLayoutManager(new GridLayoutManager(this, 1));// 线性列表
        mRv.setNestedScrollingEnabled(false);
        mRv.setAdapter(mAdapter);
        setAdapterListener();
    }

    /**
     * 初始化勾选之后的结算界面
     *
     * @param choosePayNum 勾选的人数
     * @param allPrices    勾选的金额
     */
    private void initCheckView(int choosePayNum, double allPrices) {
        btToPay.setText("结算(" + choosePayNum + ")");
        tvPrice.setText(String.valueOf(allPrices) + "钻石");
    }

    /**
     * 设置适配器里的点击事件
     */

    private void setAdapterListener() {
        /**
         * 设置适配器里 视频的点击
         */
        mAdapter.setOnItemVideoClickListener(new H_TrainerAdapter.OnItemVideoClickListener() {
            @Override
            public void onItemClick(final View view, int position, final String videoUrl) {
                // While H_Check.isFloatingWindow reports true, video and voice taps are ignored.
                if (H_Check.isFloatingWindow(application)) {
                    return;
                }
                if (videoUrl != null && !videoUrl.equals("")) {
                    startActivity(new Intent(mContext, H_Activity_Video_Play.class)
                            .putExtra("url", videoUrl));
                } else {
                    H_ToastUtil.show("暂无视频");
                }
            }
        });
        /**
         * 设置适配器里 声音的点击
         */
        mAdapter.setOnItemVoiceClickListener(new H_TrainerAdapter.OnItemVoiceClickListener() {
            @Override
            public void onItemClick(View view, int position, String voiceUrl) {
                if (H_Check.isFloatingWindow(application)) {
                    return;
                }
                if (voiceUrl != null && !voiceUrl.equals("")) {
                    setMedia(voiceUrl, (TextView) view, position);
                } else {
                    H_ToastUtil.show("暂无音频");
                }
            }
        });

        /**
         * 设置适配器里 头像的点击
         */
        mAdapter.setOnItemAvaterClickListener(new H_TrainerAdapter.OnItemAvaterClickListener() {
            @Override
            public void onItemClick(View view, H_WebSocketWaiting.sellerListInfo item) {
                if (view != null) {
                    // The category id comes from the stored game preference, not from the tapped
                    // seller.
                    startActivity(new Intent(H_Activity_ChooseMaster.this, H_Activity_SellerGameHome.class)
                            .putExtra("seller_id", item.seller_id)
                            .putExtra("goods_id", item.goods_id)
                            .putExtra("cat_id", H_SharedPreferencesTools.getSP(H_Activity_ChooseMaster.this, "sp_gamelistinfo", "gameid")));
                }
            }
        });

        /**
         * 设置适配器里 item的点击。目的是勾选完成后的金额的计算
         */
        mAdapter.setOnItemClickListener(new H_TrainerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String price) {
                // Rebuilds the selection from scratch on each tap instead of updating it step by
                // step, so it cannot drift from the adapter's map.
                double allPrices = 0;
                Map<Integer, Boolean> map = mAdapter.getMap();
                choosePayNum = 0;
                goods_ids = "";
                // Walks keys 0 to size-1, so it relies on the map having one entry for each row
                // index.
                for (int i = 0; i < map.size(); i++) {
                    if (map.get(i)) {
                        allPrices = allPrices + Double.parseDouble(MySellerList.get(i).shop_price);
                        choosePayNum++;
                        goods_ids = goods_ids + "," + MySellerList.get(i).goods_id;
                    }
                }
                if (goods_ids.length() != 0) {
                    // Removes the leading comma: rows with goods g1 and g3 build ",g1,g3", which
                    // becomes "g1,g3". Prices "10" and "20.5" add to 30.5, shown as "30.5钻石". With
                    // nothing checked, the ids stay empty and the label reads (0).
                    goods_ids = goods_ids.substring(1, goods_ids.length());
                }
                initCheckView(choosePayNum, allPrices);
            }
        });
    }

    //=================================语音播放方法开始区=======================================//

    private void setMedia(String url, TextView view, int position) {
        // Tapping the row whose clip is current toggles pause and resume on the same player. Any
        // other row, or a tap while preparing (payPosition is still the sentinel), releases the
        // old player and builds a new one.
        if (payPosition == position && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            view.setBackgroundResource(R.drawable.speak_normal);
        } else if (payPosition == position && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            view.setBackgroundResource(R.drawable.speak_pause);
        } else {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            statMedia(url, view, position);
        }
    }

    /**
     * Resets the previous row's icon, then prepares the clip in the background; payPosition and
     * tvBefore are set only after playback has really started.
     */
    private void statMedia(String uri, final TextView view, final int position) {
        if (tvBefore != null) {
            tvBefore.setBackgroundResource(R.drawable.speak_normal);
        }
        //1.创建MediaPlayer
        mediaPlayer = new MediaPlayer();
        // Keeps the sentinel during preparation, so a quick second tap on the same row rebuilds
        // the player instead of calling start on an unprepared one.
        payPosition = 99999;
        try {
            mediaPlayer.setDataSource(uri);
            // prepareAsync() loads the data source in the background, and playback starts once it is prepared.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    if (mp.isPlaying()) {
                        payPosition = position;
                        view.setBackgroundResource(R.drawable.speak_pause);
                        tvBefore = view;
                    }
                }
            });
            // A load error is shown; returning false lets the completion listener reset the row.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    H_ToastUtil.show("音频加载失败");
                    return false;
                }
            });
            // The completion listener is set after prepareAsync but on the same thread, so it is
            // already in place before onPrepared or onCompletion can fire.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Puts the row back to the normal icon and clears the position, so the next
                    // tap on this row starts a fresh player.
                    view.setBackgroundResource(R.drawable.speak_normal);
                    payPosition = 99999;
                }
            });
        } catch (IOException e) {
            H_ToastUtil.show("音频加载失败");
            e.printStackTrace();
        }
    }

    /**
     * =====================================逻辑代码结束区分方法============================================
     */

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                //返回
                application.closeTimeQuick();
                finish();
                break;
            case R.id.btToPay:
                //结算
                if (btToPay.getText().equals("结算(0)")) {
                    H_ToastUtil.show("请先挑选大神再结算~");
                } else {
                    // Hands over the selected goods ids, the order id and the last pushed timer.
                    startActivity(new Intent(this, H_Activity_FastOrderPay.class).
                            putExtra("goods_ids", goods_ids)
                            .putExtra("fast_id", item.fast_id)
                            .putExtra("timer", timer));
                }
                break;
            case R.id.llCommit:
                //取消订单
                cancelOrder();
                break;
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Opens the cancel screen only when the dialog reports type 1; the other choice just
        // closes the dialog and keeps the order.
        new H_MyDialog(mContext, null, "取消三次，当天就不可以\n再发布极速订单了哦~",
                "继续发布", "取消订单", new H_MyDialogListener() {
            @Override
            public void onClick(int type) {
                if (type == 1) {
                    startActivity(new Intent(mContext, H_Activity_FastOrderCancel.class).putExtra("fast_id", item.fast_id));
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player if a clip was loaded, so playback does not go on after the screen is
        // gone.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key does the same as the title back button: it stops the shared
        // countdown before closing. Finishing through an event or an order status skips this step.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            application.closeTimeQuick();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
