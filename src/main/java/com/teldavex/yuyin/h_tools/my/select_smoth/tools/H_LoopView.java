/*
 * Draws a vertical picker wheel of text items and turns drags and flings into one scroll offset,
 * totalScrollY, measured from initPosition. onScroll moves the offset directly, onFling hands it
 * to an OverScroller, and computeScroll copies the scroller's position back on each frame. A small
 * state machine decides what follows: when a fling runs out, or when the finger lifts without a
 * fling, snap animates to the nearest whole item, and when that snap ends the middle-row index is
 * posted to the listener. In loop mode indices wrap around the list; after setNotLoop the offset
 * is clamped between the first and last items.
 */
package com.teldavex.yuyin.h_tools.my.select_smoth.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或快速滑动选择一项，停下后对齐到中间一行并回调H_OnItemSelectedListener。
 * 默认首尾相接循环滚动，setNotLoop()后停在列表两端。
 */
public class H_LoopView extends View {

    /**
     * Rows the measured height holds; onDraw also draws rows around the centre based on it.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Row height is text size times 2.2; a 32 px text size gives 70.4 px rows.
     */
    private static final float LINE_SPACING = 2.2f;
    /**
     * IDLE means no animation, FLING means the scroller is running a fling, and SNAP means an
     * aligning animation whose end reports the selection.
     */
    private static final int STATE_IDLE = 0, STATE_FLING = 1, STATE_SNAP = 2;

    /**
     * Starts empty, and every method handles size 0.
     */
    private List<String> items = new ArrayList<>();
    private boolean isLoop = true;
    private int initPosition = 0;
    /**
     * Pixel size of the centre text; the row height is derived from it.
     */
    private float textSize;
    /**
     * Distance scrolled from initPosition, in pixels; one item is itemHeight().
     */
    private float totalScrollY = 0;
    private int state = STATE_IDLE;
    private H_OnItemSelectedListener listener;

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint();
    private OverScroller scroller;
    private GestureDetector gestureDetector;

    public H_LoopView(Context context) {
        super(context);
        init(context);
    }

    public H_LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public H_LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setTextSize(16);
        paintCenter.setColor(Color.parseColor("#FF333333"));
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setColor(Color.parseColor("#FFAFAFAF"));
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintLine.setColor(Color.parseColor("#FFDDDDDD"));
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops any running fling or snap so the finger catches the wheel; IDLE makes
                // computeScroll leave the offset alone during the drag.
                scroller.forceFinished(true);
                state = STATE_IDLE;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous Y minus the current Y, so moving the finger up raises
                // the offset and brings later items into the middle row.
                totalScrollY = clamp(totalScrollY + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // In loop mode the bounds are half the int range, so the fling is practically
                // unbounded; otherwise it stops at the first or last item.
                int min = isLoop ? Integer.MIN_VALUE / 2 : (int) minScroll();
                int max = isLoop ? Integer.MAX_VALUE / 2 : (int) maxScroll();
                // Velocity is negated to match onScroll's sign: a downward fling, with positive
                // velocityY, lowers the offset.
                scroller.fling(0, (int) totalScrollY, 0, (int) -velocityY, 0, 0, min, max);
                state = STATE_FLING;
                invalidate();
                return true;
            }
        });
    }

    /**
     * Keeps the given list itself; initPosition and the offset stay as they are.
     */
    public void setItems(ArrayList<String> items) {
        this.items = items;
        requestLayout();
        invalidate();
    }

    public void setInitPosition(int initPosition) {
        // Resetting the offset puts this index in the middle row; the listener is not called.
        this.initPosition = initPosition;
        totalScrollY = 0;
        invalidate();
    }

    public void setNotLoop() {
        isLoop = false;
    }

    /**
     * 文字大小（sp）
     */
    public void setTextSize(int size) {
        // Converts sp to pixels; outer rows are drawn at 85% of this size.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintCenter.setTextSize(textSize);
        paintOuter.setTextSize(textSize * 0.85f);
        requestLayout();
        invalidate();
    }

    public void setListener(H_OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 当前在中间一行的项的下标
     */
    public int getSelectedItem() {
        // Rounds the offset to whole rows: with h = 70 and totalScrollY = -100, -1.43 rounds to
        // -1, giving indexAt(-1).
        return indexAt(Math.round(totalScrollY / itemHeight()));
    }

    private float itemHeight() {
        return textSize * LINE_SPACING;
    }

    /**
     * Index of the item that is offset items away from initPosition.
     */
    private int indexAt(int offset) {
        int size = items.size();
        if (size == 0) {
            return 0;
        }
        int index = initPosition + offset;
        if (isLoop) {
            // The double modulo keeps the result non-negative: size 5 and index -1 give (-1 + 5) %
            // 5 = 4.
            return ((index % size) + size) % size;
        }
        return Math.max(0, Math.min(size - 1, index));
    }

    private float minScroll() {
        // The offset that puts item 0 in the middle row; maxScroll puts the last item there. With
        // 10 items, initPosition 3 and h 70, the range is -210 to 420.
        return -initPosition * itemHeight();
    }

    private float maxScroll() {
        return (items.size() - 1 - initPosition) * itemHeight();
    }

    private float clamp(float scrollY) {
        if (isLoop) {
            return scrollY;
        }
        return Math.max(minScroll(), Math.min(maxScroll(), scrollY));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The widest item sets the width only when the parent leaves width unspecified; otherwise
        // the given size is used as is.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            float max = 0;
            for (String item : items) {
                max = Math.max(max, paintCenter.measureText(item));
            }
            width = (int) max + getPaddingLeft() + getPaddingRight();
        }
        // Five rows plus padding, resolved against the parent's height spec.
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // floor keeps part in [0, h) for negative offsets too: totalScrollY -30 with h 70 gives
        // whole -1 and part 40.
        int whole = (int) Math.floor(totalScrollY / h);
        float part = totalScrollY - whole * h;
        // range is 3, so k runs from -3 to 4; the extra row below fills the gap left when part is
        // above zero.
        int range = VISIBLE_ITEMS / 2 + 1;
        for (int k = -range; k <= range + 1; k++) {
            int offset = whole + k;
            int index = initPosition + offset;
            // Without looping, rows past either end stay blank.
            if (!isLoop && (index < 0 || index >= items.size())) {
                continue;
            }
            float rowCenter = centerY + k * h - part;
            // A row within half a row of the centre uses the larger, darker paint.
            boolean center = Math.abs(rowCenter - centerY) < h / 2f;
            Paint paint = center ? paintCenter : paintOuter;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting the average of ascent and descent centres the glyphs on rowCenter.
            canvas.drawText(items.get(indexAt(offset)), centerX, rowCenter - (fm.ascent + fm.descent) / 2f, paint);
        }
        // The two lines, one row apart, bracket the middle row.
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, paintLine);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, paintLine);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            // Keeps a scrolling parent from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The detector runs first, so a fling on ACTION_UP has already set FLING; the snap then
        // waits for the fling to end in computeScroll.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && state != STATE_FLING) {
            snap();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Without this check, a drag would be overwritten by a stopped scroller's stale position.
        if (state == STATE_IDLE) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            totalScrollY = scroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (state == STATE_FLING) {
            // The fling ran out, so align to the nearest item.
            snap();
        } else {
            // The snap ended; post delivers the index after the current draw pass instead of
            // inside computeScroll.
            state = STATE_IDLE;
            if (listener != null) {
                final int selected = getSelectedItem();
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onItemSelected(selected);
                    }
                });
            }
        }
    }

    /**
     * Moves the nearest item to the middle row; the selection is reported when it is there.
     */
    private void snap() {
        float h = itemHeight();
        // Example: h = 70 and totalScrollY = 100 give round(1.43) = 1, so the target is 70 and the
        // scroll moves by -30 over 200 ms; clamp keeps the target inside the list when not
        // looping.
        int target = (int) clamp(Math.round(totalScrollY / h) * h);
        scroller.startScroll(0, (int) totalScrollY, 0, target - (int) totalScrollY, 200);
        state = STATE_SNAP;
        invalidate();
    }
}
