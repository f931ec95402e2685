/*
 * Draws group headers for a RecyclerView from a shared H_CityBean list: getItemOffsets reserves a
 * title-high gap above each row that starts a group, onDraw paints the header into that gap, and
 * onDrawOver paints a sticky copy of the top visible row's header over the list. isGroupStart
 * compares each row's tag with the previous row's, so rows with equal tags must be adjacent, as
 * H_IndexBar's sort leaves them. The sticky header slides up when the next row opens a new group
 * and the first row's bottom is less than one title height below the top padding.
 */
package com.teldavex.yuyin.h_tools.news.widget.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.teldavex.yuyin.h_entity.H_CityBean;

import java.util.List;

/**
 * 分组标题（吸顶效果）：每组第一行上方画一条标题（分组标记，如"A"），列表顶部始终悬停当前组的标题，
 * 下一组的标题到达时把它顶上去。只有isShowSuspension()为true的行参与。
 */
public class H_SuspensionDecoration extends RecyclerView.ItemDecoration {

    /**
     * Indexed by adapter position; null turns off all headers.
     */
    private List<H_CityBean> mDatas;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 30dp header band; the text is inset 16dp from the left padding.
     */
    private final int mTitleHeight;
    private final int mTextLeft;

    public H_SuspensionDecoration(Context context, List<H_CityBean> datas) {
        this.mDatas = datas;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mTextLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        mBgPaint.setColor(Color.parseColor("#FFEEEEEE"));
        mTextPaint.setColor(Color.parseColor("#FF999999"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public void setmDatas(List<H_CityBean> datas) {
        this.mDatas = datas;
    }

    /**
     * True when the row at position opens a group.
     */
    private boolean isGroupStart(int position) {
        // A row with isShowSuspension false never starts a group, even where the tag changes.
        if (mDatas == null || position < 0 || position >= mDatas.size() || !mDatas.get(position).isShowSuspension()) {
            return false;
        }
        String tag = mDatas.get(position).getSuspensionTag();
        // Position 0 and a null tag always start a group; tags A, A, B give headers at positions 0
        // and 2.
        return position == 0 || tag == null || !tag.equals(mDatas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position gets -1, which isGroupStart rejects, so no gap is
        // reserved for it.
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, isGroupStart(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isGroupStart(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The header fills the reserved gap just above the child, outside its top margin.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, parent, bottom - mTitleHeight, mDatas.get(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDatas == null || parent.getChildCount() == 0) {
            return;
        }
        // The child at index 0 is the topmost laid-out row, and its group's header becomes the
        // sticky one.
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position < 0 || position >= mDatas.size() || !mDatas.get(position).isShowSuspension()) {
            return;
        }
        // By default the sticky header sits at the top padding.
        int top = parent.getPaddingTop();
        // The next group's title pushes the sticky one up as it arrives.
        if (isGroupStart(position + 1) && first.getBottom() < top + mTitleHeight) {
            // Example: title 90, padding 0 and a first-row bottom of 50 give top -40, so the
            // header's bottom tracks that row while the next header below appears to push it up.
            top = first.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent, top, mDatas.get(position).getSuspensionTag());
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        // The band spans the width inside the horizontal padding.
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, mBgPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centres the text vertically in the band from its font metrics.
        float baseline = top + mTitleHeight / 2f - (fm.ascent + fm.descent) / 2f;
        c.drawText(tag == null ? "" : tag, parent.getPaddingLeft() + mTextLeft, baseline, mTextPaint);
    }
}
