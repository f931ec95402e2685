/*
 * A countdown that copies the remaining time into any number of TextViews and calls the listener
 * when it ends. The constructor registers the first view if one is given, and addView adds more.
 * Each onTick formats the text once and writes it to all of them.
 */
package com.teldavex.yuyin.h_tools.common.time;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.teldavex.yuyin.h_interfaces.H_TimeCountListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 倒计时：每次计时把剩余时间写到 TextView（可为 null，可用 addView 追加），结束时回调 H_TimeCountListener。
 * unit 决定显示格式："second" → “59s”，"minute" → “mm:ss”，其他（如 "number"）→ 剩余秒数
 */
public class H_TimeCount extends CountDownTimer {
    private final String unit;
    /**
     * Never holds null: both the constructor and addView skip a null TextView, and addView also
     * skips one already present.
     */
    private final List<TextView> views = new ArrayList<>();
    private final H_TimeCountListener listener;

    public H_TimeCount(String unit, long millisInFuture, long countDownInterval, TextView tv, H_TimeCountListener listener) {
        super(millisInFuture, countDownInterval);
        this.unit = unit;
        this.listener = listener;
        if (tv != null) {
            views.add(tv);
        }
    }

    /**
     * 追加一个显示倒计时的 TextView
     */
    public void addView(TextView tv) {
        if (tv != null && !views.contains(tv)) {
            views.add(tv);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds, truncated: 125500 ms gives 125.
        long seconds = millisUntilFinished / 1000;
        String text;
        if ("second".equals(unit)) {
            text = seconds + "s";
        } else if ("minute".equals(unit)) {
            // Example: 125 seconds gives "02:05". Minutes are not capped at 59, so 6000 seconds
            // gives "100:00".
            text = String.format("%02d:%02d", seconds / 60, seconds % 60);
        } else {
            text = String.valueOf(seconds);
        }
        for (TextView tv : views) {
            tv.setText(text);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onListenerFinish();
        }
    }
}
