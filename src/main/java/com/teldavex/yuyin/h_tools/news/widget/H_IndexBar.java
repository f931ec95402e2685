/*
 * Draws a vertical column of group letters and turns a touch on it into a jump in a linked
 * LinearLayoutManager. setmSourceDatas sorts the shared row list in place by each row's tag
 * position in the A–Z then # order, and rebuilds the letter list as either all 27 letters or only
 * those present. While a finger is down or moving, the letter under it appears in the optional
 * pop-up TextView and the first row with that tag is scrolled to the top; lifting or cancelling
 * hides the pop-up and clears the pressed tint. setNeedRealIndex must be called before
 * setmSourceDatas, because the letter list is rebuilt only there.
 */
package com.teldavex.yuyin.h_tools.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.teldavex.yuyin.h_entity.H_CityBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 右侧字母索引栏：按住某个字母时在mPressedShowTextView里显示它，并把列表滚到该组的第一行。
 * setmSourceDatas把数据按分组标记（H_CityBean.getSuspensionTag，A-Z，#排最后）原地排好序，
 * 让同组的行挨在一起（列表、吸顶分组共用这份数据）。
 */
public class H_IndexBar extends View {

    /**
     * This order is used both for sorting rows and as the full letter column.
     */
    private static final List<String> ALL_INDEX = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    /**
     * All 27 letters until setmSourceDatas rebuilds the list.
     */
    private List<String> mIndexDatas = new ArrayList<>(ALL_INDEX);
    private boolean isNeedRealIndex;
    private List<H_CityBean> mSourceDatas;
    private LinearLayoutManager mLayoutManager;
    private TextView mPressedShowTextView;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cap of 20dp per letter; cells shrink when the bar is shorter than the letter count times
     * this.
     */
    private final float mMaxCellHeight;

    public H_IndexBar(Context context) {
        this(context, null);
    }

    public H_IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public H_IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#FF666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mMaxCellHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
    }

    /**
     * 按下时显示当前字母的TextView
     */
    public H_IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        this.mPressedShowTextView = pressedShowTextView;
        return this;
    }

    /**
     * true：只显示数据里出现的字母
     */
    public H_IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.isNeedRealIndex = needRealIndex;
        return this;
    }

    public H_IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        return this;
    }

    public H_IndexBar setmSourceDatas(List<H_CityBean> sourceDatas) {
        this.mSourceDatas = sourceDatas;
        // Collections.sort is stable, so rows keep their relative order within a group.
        Collections.sort(sourceDatas, new Comparator<H_CityBean>() {
            @Override
            public int compare(H_CityBean o1, H_CityBean o2) {
                // A tag outside the list gives -1 and sorts ahead of "A".
                return ALL_INDEX.indexOf(o1.getSuspensionTag()) - ALL_INDEX.indexOf(o2.getSuspensionTag());
            }
        });
        if (isNeedRealIndex) {
            mIndexDatas = new ArrayList<>();
            for (H_CityBean bean : sourceDatas) {
                // contains keeps first-seen order, which after the sort follows the row order.
                if (!mIndexDatas.contains(bean.getSuspensionTag())) {
                    mIndexDatas.add(bean.getSuspensionTag());
                }
            }
        } else {
            mIndexDatas = new ArrayList<>(ALL_INDEX);
        }
        return this;
    }

    private float cellHeight() {
        // max(1) avoids dividing by zero with no letters. Example: 500 px of inner height and 27
        // letters give about 18.5 px, below a 60 px cap.
        int count = Math.max(1, mIndexDatas.size());
        return Math.min(mMaxCellHeight, (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count);
    }

    /**
     * The letters sit as one block in the middle of the bar.
     */
    private float blockTop() {
        // Centres the letter block: 1000 px of inner height and 10 letters at a 60 px cap leave
        // 400 px, so the block starts 200 px below the top padding.
        return getPaddingTop() + ((getHeight() - getPaddingTop() - getPaddingBottom()) - cellHeight() * mIndexDatas.size()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellHeight();
        float top = blockTop();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            float centerY = top + cell * i + cell / 2f;
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, centerY - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Translucent dark tint while the bar is pressed.
                setBackgroundColor(0x22000000);
                if (mIndexDatas.isEmpty()) {
                    return true;
                }
                // Truncates to a cell index; the next line clamps touches above or below the block
                // to the first or last letter.
                int index = (int) ((event.getY() - blockTop()) / cellHeight());
                index = Math.max(0, Math.min(mIndexDatas.size() - 1, index));
                String tag = mIndexDatas.get(index);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.VISIBLE);
                    mPressedShowTextView.setText(tag);
                }
                // A letter with no rows, possible only with all 27 letters shown, still appears in
                // the pop-up but does not scroll.
                int position = positionOf(tag);
                if (position != -1 && mLayoutManager != null) {
                    // Offset 0 puts the group's first row at the top edge of the list.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * First row of the group, or -1 when no row has the tag.
     */
    private int positionOf(String tag) {
        // A linear scan; because the rows are sorted, the first match is the start of the group.
        if (mSourceDatas == null) {
            return -1;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getSuspensionTag())) {
                return i;
            }
        }
        return -1;
    }
}
