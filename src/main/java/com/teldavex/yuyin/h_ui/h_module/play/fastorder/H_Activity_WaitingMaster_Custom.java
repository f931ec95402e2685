/*
 * Shows the waiting screen for a fast order with a custom duration. initData reads the
 * H_CreateFastInfo "item" extra, and setTime starts one countdown over the order's time field.
 * When that countdown ends, the page opens H_Activity_FastOrder_CustomTimeFinish with the fast id.
 * A bus event 1048709 with status "1" opens H_Activity_ChooseMaster_Custom instead. Both exits
 * also close any open H_Activity_FastOrderCancel through AppManager and finish this page. Unlike
 * the standard waiting page, there is no tvTime view and no application timer.
 */
package com.teldavex.yuyin.h_ui.h_module.play.fastorder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_common.h_manage.AppManager;
import com.teldavex.yuyin.h_entity.H_ChooseMasterInfo;
import com.teldavex.yuyin.h_entity.H_CreateFastInfo;
import com.teldavex.yuyin.h_entity.H_WebSocketWaiting;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_interfaces.H_TimeCountListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.time.H_TimeCount;
import com.teldavex.yuyin.h_ui.h_myview.H_Meteror;
import com.teldavex.yuyin.h_ui.h_myview.H_WaveView;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;

/**
 * Describe：极速下单 等待大神接单（自定义时长）
 */
public class H_Activity_WaitingMaster_Custom extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llCommit)
    LinearLayout llCommit;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.waveView)
    H_WaveView mWaveView;
    @BindView(R.id.imStarOne)
    ImageView imStarOne;
    @BindView(R.id.imStarTwo)
    ImageView imStarTwo;
    @BindView(R.id.tvContent)
    TextView tvContent;

    private H_CreateFastInfo item;
    private H_TimeCount time;
    private H_Meteror meteror;
    /**
     * Countdown length in seconds, set once in setTime; it stays 0 if parsing fails.
     */
    private long myTime;
    //是否跳转到选择大厅，跳转后置为false，避免重复跳转
    private boolean isSkipChose = true;
    /**
     * Gates the time-finish navigation inside the countdown callback.
     */
    private boolean isSkipFinish = true;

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
        // 1048597 closes the page; 1048709 is this page's own waiting event, a different code from
        // the one the standard page handles.
        switch (event.getCode()) {
            case 1048597:
                finish();
                break;

            case 1048709:
                //询问通道
                H_WebSocketWaiting waiting = (H_WebSocketWaiting) event.getData();
                if (waiting != null && waiting.result != null && waiting.result.status != null && waiting.result.status.equals("1") && isSkipChose) {
                    //大神已经接单，跳转到选择大神页面
                    H_ChooseMasterInfo info = new H_ChooseMasterInfo();
                    info.fast_id = item.result.fast_id;
                    // Unlike the standard page, no enterType is put on the info.
                    startActivity(new Intent(mContext, H_Activity_ChooseMaster_Custom.class).putExtra("item", info));
                    finish();
                    // The cancel page may not be open; any exception from closing it is printed
                    // and ignored, so the navigation already started is unaffected.
                    try {
                        AppManager.getAppManager().finishActivity(H_Activity_FastOrderCancel.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isSkipChose = false;
                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void initData() {
        initView();
        item = (H_CreateFastInfo) getIntent().getSerializableExtra("item");
        // setTime may finish the page and return early, leaving time null.
        setTime();
    }

    /**
     * 设置结束订单倒计时时间
     */
    private void setTime() {
        //转换时长
        String time = item.result.time;
        // Missing time defaults to 1800 seconds, giving a 1799000 ms countdown.
        if (time == null || time.equals("")) {
            time = "1800";
        }
        // Only the presence of timer is checked; the length itself comes from time.
        if (item.result.timer != null) {
            try {
                // One second is subtracted, so "1800" becomes 1799.
                myTime = Long.parseLong(time) - 1;
            } catch (NumberFormatException e) {
                // On bad data the page is finished and myTime stays 0, so the check below returns
                // as well.
                finish();
                H_ToastUtil.show("时间数据异常");
                e.printStackTrace();
            }

            // A time of 3 or less closes the page without any countdown.
            if (myTime < 3) {
                finish();
                return;
            }
        } else {
            //时间异常  结束本页面
            H_ToastUtil.show("时间数据异常");
            finish();
            return;
        }
        // myTime seconds are turned into ms, with 1000 ms ticks.
        this.time = new H_TimeCount("second", myTime * 1000, 1000, null, new H_TimeCountListener() {
            @Override
            public void onListenerFinish() {

                if (isSkipFinish) {
                    // The counter is cancelled explicitly before leaving the page.
                    H_Activity_WaitingMaster_Custom.this.time.cancel();
                    startActivity(new Intent(mContext, H_Activity_FastOrder_CustomTimeFinish.class).putExtra("fastId", "" + item.result.fast_id));
                    finish();
                    try {
                        AppManager.getAppManager().finishActivity(H_Activity_FastOrderCancel.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    isSkipChose = false;

                }


            }
        });
        this.time.start();
    }


    /**
     * Uses the same layout as the standard page, but with grey cancel text and a fixed message
     * instead of the pushCount hint.
     */
    private void initView() {
        tvTitle.setText("等待大神");
        llCommit.setVisibility(View.VISIBLE);
        tvCommit.setText("取消");
        tvCommit.setTextColor(Color.parseColor("#FF333333"));
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText("您的要求已发送给火山语音客服，正在马不停蹄的帮您找到合适的陪练，预计不超过30分钟，请耐心等待哦~");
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
        meteror = new H_Meteror();
        meteror.initStar(imStarOne, 6000, imStarTwo, 5000, 0);
    }

    @Override
    protected void onDestroy() {
        if (meteror != null) {
            meteror.finishMyHandlerThread();
            meteror = null;
        }

        if (time != null) {
            // As on the standard page, onDestroy only cancels the counter.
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
                // Back only finishes the page, since this page starts no application timer.
                finish();
                break;
            case R.id.llCommit:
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
                    // Only the cancel page is opened; this page stays until an event or the
                    // countdown closes it.
                    startActivity(new Intent(mContext, H_Activity_FastOrderCancel.class).putExtra("fast_id", item.result.fast_id));
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // The hardware back key behaves like rlBack and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


}
