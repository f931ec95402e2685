/*
 * Draws a vertical wheel of adapter item views centred on currentItem. setCurrentItem picks a
 * target, and scroll animates scrollItems from 0 to the number of items to turn. Each frame,
 * onDraw shifts the rows by scrollItems. When the animation ends, currentItem takes in the rounded
 * offset and scrollItems returns to 0. onMeasure sets itemHeight, and onDraw draws nothing until
 * it is above zero.
 */
package com.teldavex.yuyin.h_tools.home.chatroom.supei;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.teldavex.yuyin.h_tools.home.chatroom.supei.adapters.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel of item views from a WheelViewAdapter, with the current item in the middle.
 * The wheel turns only through scroll and setCurrentItem (the slot machine drives it from code).
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int DEFAULT_SCROLL_TIME = 400;

    private WheelViewAdapter viewAdapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean isCyclic = false;
    private boolean drawShadows = true;
    private int currentItem = 0;
    /**
     * How far the wheel has turned past currentItem, in items (fractions while it moves).
     */
    private float scrollItems = 0;
    /**
     * Set only by onMeasure; it stays 0 until the view is measured.
     */
    private int itemHeight = 0;
    private ValueAnimator scroller;
    /**
     * Keyed by row offset from the centre (from -range to range, and 0 while measuring), not by
     * adapter index, so one row's view is refilled as different items pass through that row.
     */
    private final SparseArray<View> itemViews = new SparseArray<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    private final GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0xFF111111, 0x00AAAAAA});
    private final GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
            new int[]{0xFF111111, 0x00AAAAAA});

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        itemViews.clear();
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Selects index; when animated the wheel turns there (a cyclic wheel the shorter way round).
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        index = normalize(index);
        if (animated) {
            stopScrolling();
            int itemsToScroll = index - currentItem;
            if (isCyclic) {
                // Example: count 10, currentItem 8, index 1 gives -7; the other way is -7 + 10 =
                // 3, which is shorter, so the wheel turns forward through 9 and 0.
                int other = itemsToScroll > 0 ? itemsToScroll - count : itemsToScroll + count;
                if (Math.abs(other) < Math.abs(itemsToScroll)) {
                    itemsToScroll = other;
                }
            }
            // When the target is the current item, nothing animates and no listener is called.
            if (itemsToScroll != 0) {
                scroll(itemsToScroll, DEFAULT_SCROLL_TIME);
            }
        } else {
            // Cancelling runs onAnimationEnd, which writes currentItem, so it has to happen before
            // the assignment below or that assignment would be overwritten.
            stopScrolling();
            currentItem = index;
            scrollItems = 0;
            invalidate();
        }
    }

    /**
     * Turns the wheel by itemsToScroll items in time ms, slowing down towards the end.
     */
    public void scroll(int itemsToScroll, int time) {
        // A cancelled earlier animation settles currentItem here, so startItem reads the item the
        // wheel had reached.
        stopScrolling();
        final int startItem = currentItem;
        scroller = ValueAnimator.ofFloat(0, itemsToScroll);
        scroller.setDuration(time);
        scroller.setInterpolator(new DecelerateInterpolator());
        scroller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Runs from 0 to itemsToScroll and is fractional between whole items; onDraw reads
                // it on the next frame.
                scrollItems = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        scroller.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(WheelView.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Also reached on cancel: the wheel settles on the item it had got to.
                currentItem = normalize(startItem + Math.round(scrollItems));
                scrollItems = 0;
                // Cleared so that a later stopScrolling does not cancel an animator that has
                // already finished.
                scroller = null;
                invalidate();
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(WheelView.this);
                }
            }
        });
        scroller.start();
    }

    private void stopScrolling() {
        if (scroller != null) {
            scroller.cancel();
        }
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int normalize(int index) {
        int count = itemsCount();
        if (count == 0) {
            return 0;
        }
        if (isCyclic) {
            // The double modulo keeps negative results in range: -3 with count 10 gives -3 + 10 =
            // 7, and 7 % 10 = 7.
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Item 0, cached under the centre row, stands in for every item's size.
        View sample = itemsCount() > 0 ? itemView(0, 0) : null;
        if (sample != null) {
            sample.measure(widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                            : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        if (widthMode != MeasureSpec.EXACTLY) {
            int w = sample != null ? sample.getMeasuredWidth() : 0;
            width = widthMode == MeasureSpec.AT_MOST ? Math.min(w, width) : w;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            // The exact height is split into rows: 500 px with 5 visible items gives 100 px each;
            // Math.max avoids dividing by zero.
            itemHeight = height / Math.max(1, visibleItems);
        } else {
            // Without an exact height, the wheel is the sample's height times visibleItems, capped
            // by an AT_MOST limit.
            itemHeight = sample != null ? sample.getMeasuredHeight() : 0;
            int h = itemHeight * visibleItems;
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(h, height) : h;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        if (count == 0 || itemHeight <= 0) {
            return;
        }
        // floor, not a cast, keeps part between 0 and 1 for negative scrolls. At -1.25, whole is
        // -2 and part is 0.75, so row k = 1 (item currentItem - 1) sits 0.25 of a row below the
        // centre.
        int whole = (int) Math.floor(scrollItems);
        float part = scrollItems - whole;
        int base = currentItem + whole;
        float centerTop = (getHeight() - itemHeight) / 2f;
        // One more row than half on each side fills the edges while rows move part-way. With 5
        // visible items, range is 3, so seven rows are drawn.
        int range = visibleItems / 2 + 1;
        for (int k = -range; k <= range; k++) {
            int index = base + k;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            View view = itemView(k, index);
            if (view == null) {
                continue;
            }
            // Each row is measured and laid out again every frame, at full width and itemHeight,
            // before it is drawn at its offset.
            view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, getWidth(), itemHeight);
            canvas.save();
            canvas.translate(0, centerTop + (k - part) * itemHeight);
            view.draw(canvas);
            canvas.restore();
        }
        if (drawShadows) {
            // Each shadow covers a third of the height and is drawn after the items, so it lies
            // over them.
            int shadowHeight = getHeight() / 3;
            topShadow.setBounds(0, 0, getWidth(), shadowHeight);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, getHeight() - shadowHeight, getWidth(), getHeight());
            bottomShadow.draw(canvas);
        }
    }

    /**
     * The view for one row of the wheel; each row keeps its view and hands it back for reuse.
     */
    private View itemView(int row, int index) {
        // The row's cached view is passed as the view to reuse, with no parent, and whatever the
        // adapter returns replaces it in the cache.
        View view = viewAdapter.getItem(index, itemViews.get(row), null);
        itemViews.put(row, view);
        return view;
    }
}
