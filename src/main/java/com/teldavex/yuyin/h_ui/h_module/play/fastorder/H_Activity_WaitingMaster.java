/*
 * Shows the waiting screen after a fast order is published. initData reads the H_CreateFastInfo
 * from the "item" extra, fills the hint and starts two timers: a local countdown and the
 * application-wide timer shown in tvTime. receiveEvent listens on the event bus, and a waiting
 * message with status "1" moves the user to H_Activity_ChooseMaster once, guarded by isSkip. When
 * the local countdown ends, a dialog offers to open H_Activity_main with the order's category,
 * while the cancel button leads to H_Activity_FastOrderCancel. onDestroy stops the star animation
 * thread and the countdown.
 */
package com.teldavex.yuyin.h_ui.h_module.play.fastorder;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_ChooseMasterInfo;
import com.teldavex.yuyin.h_entity.H_CreateFastInfo;
import com.teldavex.yuyin.h_entity.H_WebSocketWaiting;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_interfaces.H_TimeCountListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.time.H_TimeCount;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_myview.H_Meteror;
import com.teldavex.yuyin.h_ui.h_myview.H_WaveView;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;

/**
 * Describe：极速下单 等待大神接单
 */
public class H_Activity_WaitingMaster extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llCommit)
    LinearLayout llCommit;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.waveView)
    H_WaveView mWaveView;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.imStarOne)
    ImageView imStarOne;
    @BindView(R.id.imStarTwo)
    ImageView imStarTwo;
    @BindView(R.id.tvContent)
    TextView tvContent;

    /**
     * Order data from the "item" extra, set in initData after initView runs; later read for
     * fast_id and play_cat_id.
     */
    private H_CreateFastInfo item;
    /**
     * Local countdown that raises the go-to-hall dialog; it is cancelled and cleared in onDestroy
     * so it cannot fire after the page is gone.
     */
    private H_TimeCount time;
    /**
     * Animates the two star images; its handler thread is ended in onDestroy.
     */
    private H_Meteror meteror;
    //是否跳转到选择大厅，跳转后置为false，避免重复跳转
    private boolean isSkip = true;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_waiting_master;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // Event 1048597 just closes the page; 1048696 carries an H_WebSocketWaiting payload.
        switch (event.getCode()) {
            case 1048597:
                finish();
                break;
            case 1048696:
                //询问通道
                H_WebSocketWaiting waiting = (H_WebSocketWaiting) event.getData();
                // Status must be exactly "1" and isSkip still true, so repeated matching messages
                // start H_Activity_ChooseMaster only once.
                if (waiting != null && waiting.result != null && waiting.result.status != null && waiting.result.status.equals("1") && isSkip) {
                    //大神已经接单，跳转到选择大神页面
                    H_ChooseMasterInfo info = new H_ChooseMasterInfo();
                    info.fast_id = item.result.fast_id;
                    info.enterType = "0";//从等待过来的
                    startActivity(new Intent(mContext, H_Activity_ChooseMaster.class).putExtra("item", info));
                    finish();
                    // finish() only schedules destruction, so further events can still arrive;
                    // this flag blocks a second navigation.
                    isSkip = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // initView only sets up views and animations and does not read item, so it can run before
        // the extra is loaded.
        initView();
        item = (H_CreateFastInfo) getIntent().getSerializableExtra("item");
        // pushCount goes straight into the red number of the hint.
        setHint(item.result.pushCount);
        // enterType "1" takes the remaining seconds from timer; any other value, null included,
        // uses the full time field instead.
        if (item.result.enterType != null && item.result.enterType.equals("1")) {
            //根据剩余时长计时
            if (item.result.timer != null) {
                // One second is taken off the remaining time. Example: timer "600" gives 599,
                // which is at least 540, so the dialog countdown is 40 s and tvTime counts from
                // 599000 ms.
                long remainTime = Long.parseLong(item.result.timer) - 1;
                // With a timer of 5 or less, the page closes at once instead of counting.
                if (remainTime < 5) {
                    finish();
                    return;
                }
                // With less than 540 s left, the dialog countdown is only 500 ms, so the hall
                // prompt appears almost at once; for example, timer "300" gives 299.
                if (remainTime < 540) {
                    setCountDown(500);
                } else {
                    setCountDown(40 * 1000);
                }
                // remainTime is in seconds; the application timer is given milliseconds.
                application.setCreationQuickTime(tvTime, remainTime * 1000);
            } else {
                finish();
            }
        } else {
            //倒计时60s后提示前往接待大厅
            setCountDown(60 * 1000);

            // time is in seconds; null or empty falls back to 600, i.e. 600000 ms for the
            // application timer, while the prompt still fires after 60 s.
            String time = item.result.time;
            if (time == null || time.equals("")) {
                time = "600";
            }
            // Integer.parseInt throws NumberFormatException on a non-numeric time.
            application.setCreationQuickTime(tvTime, Integer.parseInt(time) * 1000);
        }

    }


    /**
     * 设置倒计时任务  当时间结束的时候 弹框提示前往接待大厅
     *
     * @param time 时长 毫秒值
     */
    private void setCountDown(long time) {
        // Total length in ms with 1000 ms ticks; the counter is kept in the time field so
        // onDestroy can cancel it.
        this.time = new H_TimeCount("second", time, 1000, null, new H_TimeCountListener() {
            @Override
            public void onListenerFinish() {

                // While H_Check reports the chat-room floating window, the prompt is skipped and
                // no new countdown is started.
                if (H_Check.checkIsChatRoomFloatingWindow(application)) {
                    return;
                }

                //倒计时时长结束  提示前往接待大厅
                new H_MyDialog(mContext, null, "去接待大厅逛逛呗？\n派单率超高哦~", "再等等", "前往", new H_MyDialogListener() {
                    @Override
                    public void onClick(int which) {
                        // which == 1 is the "前往" button; any other choice leaves the page as it
                        // is.
                        if (which == 1) {
                            String position = item.result.play_cat_id;
                            // A null or empty play_cat_id defaults to position "1".
                            if (position == null || position.equals("")) {
                                position = "1";
                            }
                            startActivity(new Intent(mContext, H_Activity_main.class).putExtra("type", "1").putExtra("position", position));
                            finish();
                        }
                    }
                });
            }
        });
        this.time.start();

    }


    /**
     * 设置顶部提示
     */
    private void setHint(String count) {
        // Html.fromHtml renders the count in red; the "\n" is plain whitespace in HTML, so the
        // text does not break there.
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(Html.fromHtml("您发布的订单已发送给<font color='#FF0000'>" + count + "</font>位大神，\n" +
                "10分钟内未完成支付，极速订单会自动取消哦~"));
    }


    private void initView() {
        tvTitle.setText("等待大神");
        llCommit.setVisibility(View.VISIBLE);
        tvCommit.setText("取消发布");
        initAnimation();
    }

    /**
     * 动画初始化
     */
    private void initAnimation() {
        int color = this.getResources().getColor(R.color.orange_white);
        mWaveView.setStyle(Paint.Style.FILL);
        mWaveView.setColor(color);
        mWaveView.setInterpolator(new LinearOutSlowInInterpolator());
        mWaveView.start(true, 0xFF);
        // The H_Meteror instance is kept so onDestroy can end its handler thread.
        meteror = new H_Meteror();
        meteror.initStar(imStarOne, 6000, imStarTwo, 5000, 0);
    }

    @Override
    protected void onDestroy() {
        if (meteror != null) {
            meteror.finishMyHandlerThread();
            meteror = null;
        }

        // The null check covers an early finish in initData, where no countdown was ever created.
        if (time != null) {
            time.cancel();
            time = null;
        }
        super.onDestroy();
    }

    /**
     * 点击事件
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                // Leaving by rlBack also stops the application-wide fast-order timer; the llCommit
                // path does not.
                application.closeTimeQuick();
                finish();
                break;
            case R.id.llCommit:
                //弹框确认取消订单
                cancelOrder();
                break;
            default:
                break;
        }
    }


    /**
     * 取消订单  确认后进入取消订单页面
     */
    private void cancelOrder() {
        new H_MyDialog(mContext, null, "取消三次，当天就不可以\n再发布极速订单了哦~", "继续发布", "取消订单", new H_MyDialogListener() {
            @Override
            public void onClick(int which) {
                if (which == 1) {
                    // Only the cancel page is opened; this page is not finished here.
                    startActivity(new Intent(mContext, H_Activity_FastOrderCancel.class).putExtra("fast_id", item.result.fast_id));
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Mirrors rlBack: the application timer is closed before finishing, and returning true
            // skips the default back handling.
            application.closeTimeQuick();
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


}
