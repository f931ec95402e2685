/*
 * Shows the sellers offering on one fast custom order, plays their sample audio or video, opens a
 * chat with a chosen seller, and lets the user end or cancel the order. initData reads the order
 * from the intent and sets up the title bar. When online, it calls sendSellerListSocket, whose
 * reply is used only to close the screen once the order is done or cancelled. Sellers arrive
 * through receiveEvent: the first batch builds the adapter, and later batches add only goods_id
 * values not already listed. One MediaPlayer is shared by all rows, with payPosition and tvBefore
 * tracking which row's voice button shows the pause icon, and onDestroy releases it.
 */
package com.teldavex.yuyin.h_ui.h_module.play.fastorder;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_ChooseMasterInfo;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_entity.H_ResultInfo;
import com.teldavex.yuyin.h_entity.H_WebSocketWaiting;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_msg.IntoChatTools;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_TrainerCustomAdapter;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_Video_Play;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 极速定制-选择大神
 */
public class H_Activity_ChooseMaster_Custom extends BaseActivity {
    /**
     * These five views are assigned from the layout by H_Activity_ChooseMaster_Custom_ViewBinding
     * and set back to null by its unbind, so they are only usable while bound.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llCommit)
    LinearLayout llCommit;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    /**
     * Filled in initData from the "item" extra; its fast_id is sent by sendHttp and sendHttpFinsh
     * and passed to the cancel screen.
     */
    private H_ChooseMasterInfo item;// 从上个界面带来的数据，定单基本信息
    /**
     * This is the list handed to the adapter in setAdapter, so later batches are appended here and
     * then announced with notifyDataSetChanged.
     */
    private List<H_WebSocketWaiting.sellerListInfo> MySellerList = new ArrayList<>();
    /**
     * Stays null until the first non-empty seller batch arrives, because setAdapter is only called
     * from that branch of receiveEvent.
     */
    private H_TrainerCustomAdapter mAdapter;
    /**
     * Voice button of the row whose clip last started; statMedia resets its icon to speak_normal
     * before loading another clip.
     */
    private TextView tvBefore;
    /**
     * Adapter position of the row whose clip is prepared and was started; 99999 matches no row and
     * is set while loading, on error and on completion.
     */
    private int payPosition = 99999;
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        switch (event.getCode()) {
            case 1048597:
                // 结束该activity
                finish();
                break;
            case 1048710:// 有人报价回调
                // A change happens only for a non-null event with result status "1" and a
                // non-empty seller list; a null anywhere along that chain ends the case with no
                // change.
                H_WebSocketWaiting socket = (H_WebSocketWaiting) event.getData();
                if (socket != null) {
                    if (socket.result != null) {
                        if (socket.result.status != null) {
                            if (socket.result.status.equals("1")) {
                                List<H_WebSocketWaiting.sellerListInfo> SocketSellers = socket.result.result;
                                if (SocketSellers != null) {
                                    if (SocketSellers.size() > 0) {
                                        // 刚开始，不说别的，直接赋值
                                        if (MySellerList.size() == 0) {
                                            MySellerList.addAll(SocketSellers);
                                            setAdapter(MySellerList);
                                        } else {
                                            // 集合中有值了，需要进行比对，看看有没有相同的数据，比对的goods_id
                                            for (int i = 0; i < MySellerList.size(); i++) {
                                                String goods_id = MySellerList.get(i).goods_id;
                                                for (int j = 0; j < SocketSellers.size(); j++) {
                                                    // 剔除对目前集合已存在的goods_id大神，要不然会重复显示
                                                    if (goods_id.equals(SocketSellers.get(j).goods_id)) {
                                                        SocketSellers.remove(j);
                                                        // remove(j) shifts the later sellers one slot left,
                                                        // so j steps back to check the seller that moved
                                                        // into slot j.
                                                        j--;
                                                    }
                                                }
                                            }
                                            // 集合中如果新进的大神未被剔除的不为0个，才可以进行adapter赋值
                                            if (SocketSellers.size() > 0) {
                                                MySellerList.addAll(SocketSellers);
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_choose_master_custom;
    }

    @Override
    protected void initData() {
        item = (H_ChooseMasterInfo) getIntent().getSerializableExtra("item");
        setTitleLayout();
        // With no network only a toast is shown and no request is sent; sellers can still be added
        // later through receiveEvent.
        if (H_Check.isNetworkConnected(mContext)) {
            sendHttp();
        } else {
            H_ToastUtil.show("请检查网络");
        }
    }

    /**
     * Posts user_id and fast_id as an encrypted multipart body. The reply is checked only for
     * fastStatus, and the seller rows come from receiveEvent.
     */
    private void sendHttp() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
        map.put("fast_id", item.fast_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
        apiService.sendSellerListSocket(body).enqueue(new Callback<H_ResultInfo>() {
            @Override
            public void onResponse(Call<H_ResultInfo> call, Response<H_ResultInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        // 查看订单有没有被接完或取消，然后停止该界面
                        if (response.body().result.fastStatus != null) {
                            if (response.body().result.fastStatus.equals("2")) {
                                // 订单已完成,直接结束界面
                                H_ToastUtil.show("订单已经完成");
                                finish();
                            } else if (response.body().result.fastStatus.equals("3")) {
                                // 订单已取消，直接结束界面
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
                // Both callbacks cancel the finished call and hide the progress indicator, so the
                // indicator closes on success, error and failure alike.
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
     * The commit area is relabelled as a cancel action and handled through doClick; tv_finish ends
     * the order directly through sendHttpFinsh.
     */
    private void setTitleLayout() {
        tvTitle.setText("挑选大神");
        tvCommit.setText("取消");
        tvCommit.setTextColor(Color.parseColor("#FF333333"));
        llCommit.setVisibility(View.VISIBLE);
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendHttpFinsh();
            }
        });
    }

    /**
     * A GridLayoutManager with span count 1 lays the rows out as a single column. Nested scrolling
     * is turned off for the RecyclerView.
     */
    private void setAdapter(List<H_WebSocketWaiting.sellerListInfo> list) {
        mAdapter = new H_TrainerCustomAdapter(H_Activity_ChooseMaster_Custom.this, list);
        mRv.setLayoutManager(new GridLayoutManager(H_Activity_ChooseMaster_Custom.this, 1));
        mRv.setNestedScrollingEnabled(false);
        mRv.setAdapter(mAdapter);
        setAdapterListener();
    }

    /**
     * Wires the adapter's row callbacks to video playback, audio playback and chat. Both media
     * taps are ignored while H_Check.isFloatingWindow(application) returns true.
     */
    private void setAdapterListener() {
        mAdapter.setOnItemVideoClickListener(new H_TrainerCustomAdapter.OnItemVideoClickListener() {
            @Override
            public void onItemClick(View view, int position, String url) {
                if (H_Check.isFloatingWindow(application)) return;
                if (url != null && !url.equals("")) {
                    startActivity(new Intent(mContext, H_Activity_Video_Play.class).putExtra("url", url));
                } else {
                    H_ToastUtil.show("暂无视频");
                }


            }
        });
        mAdapter.setOnItemVoiceClickListener(new H_TrainerCustomAdapter.OnItemVoiceClickListener() {
            @Override
            public void onItemClick(View view, int position, String url) {
                if (H_Check.isFloatingWindow(application)) return;
                if (url != null && !url.equals("")) {
                    // The tapped view is cast to TextView because it is the voice button whose
                    // background flips between speak_normal and speak_pause.
                    setMedia(url, (TextView) view, position);
                } else {
                    H_ToastUtil.show("暂无音频");
                }

            }
        });
        mAdapter.setOnItemAvaterClickListener(new H_TrainerCustomAdapter.OnItemAvaterClickListener() {
            @Override
            public void onItemClick(View view, H_WebSocketWaiting.sellerListInfo item) {

            }
        });
        mAdapter.setOnItemClickListener(new H_TrainerCustomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String goods_id) {
                // A row tap opens a chat keyed by that seller's goods_id, passing "0" as the third
                // argument.
                IntoChatTools.goChat(mContext, goods_id, "0");
            }
        });
    }

    /**
     * Single player shared by all rows; it is replaced in statMedia, cleared on load errors and
     * released in onDestroy.
     */
    private MediaPlayer mediaPlayer;

    /**
     * 这里是关于音频的处理
     */
    private void setMedia(String url, TextView voice, int position) {
        // Example: row 2 is playing, so a tap on row 2 pauses it; the next tap on row 2 resumes
        // it; a tap on row 5 stops and releases the player and loads row 5's clip.
        if (payPosition == position && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            voice.setBackgroundResource(R.drawable.speak_normal);
        } else if (payPosition == position && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            voice.setBackgroundResource(R.drawable.speak_pause);
        } else {
            if (mediaPlayer != null) {
                // stop() throws IllegalStateException when called in the wrong state, so it is
                // caught and the player is still released.
                try {
                    if (mediaPlayer.isPlaying()) mediaPlayer.pause();
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
            statMedia(url, voice, position);
        }
    }

    /**
     * payPosition is reset before preparing, so a second tap on the same row during loading goes
     * to the reload branch of setMedia instead of calling start() on an unprepared player.
     */
    private void statMedia(String url, TextView voice, int position) {
        if (tvBefore != null) tvBefore.setBackgroundResource(R.drawable.speak_normal);
        mediaPlayer = new MediaPlayer();
        payPosition = 99999;
        try {
            mediaPlayer.setDataSource(url);
            // start() runs from the prepared callback, so only on a ready source.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                    // The row is marked as playing and remembered in tvBefore only if start()
                    // actually began playback.
                    if (player.isPlaying()) {
                        payPosition = position;
                        voice.setBackgroundResource(R.drawable.speak_pause);
                        tvBefore = voice;
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    H_ToastUtil.show("音频加载失败");
                    voice.setBackgroundResource(R.drawable.speak_normal);
                    payPosition = 99999;
                    player.release();
                    // The field is cleared only if it still holds this player, so a late error
                    // from an older player cannot drop a newer one.
                    if (mediaPlayer == player) mediaPlayer = null;
                    // Returning true marks the error as handled; with the error listener returning
                    // true, MediaPlayer does not call OnCompletionListener afterwards.
                    return true;
                }
            });
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    voice.setBackgroundResource(R.drawable.speak_normal);
                    // After a clip ends, the next tap on the same row reloads it from the start
                    // instead of resuming it.
                    payPosition = 99999;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            H_ToastUtil.show("音频加载失败");
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 结束极速定制订单
     */
    private void sendHttpFinsh() {
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("fast_id", item.fast_id);
        map.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
        MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
        apiService.endCustom(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        H_Activity_ChooseMaster_Custom.this.finish();
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }

    /**
     * Handles taps on rlBack and llCommit by view id: back closes the screen, and commit opens the
     * cancel confirmation.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.llCommit:
                cancelOrder();
                break;
        }
    }

    /**
     * 点击了取消，需要跳转到该取消界面
     */
    private void cancelOrder() {
        // Only pos 1 opens H_Activity_FastOrderCancel with the order's fast_id; any other choice
        // leaves the screen as it is, and this screen is not finished here.
        new H_MyDialog(mContext, null, "取消三次，当天就不可以\n再发布极速订单了哦~", "继续发布", "取消订单", new H_MyDialogListener() {
            @Override
            public void onClick(int pos) {
                if (pos == 1) {
                    startActivity(new Intent(mContext, H_Activity_FastOrderCancel.class).putExtra("fast_id", item.fast_id));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped and the player released when the screen is destroyed, and the field is cleared.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    this.finish();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
