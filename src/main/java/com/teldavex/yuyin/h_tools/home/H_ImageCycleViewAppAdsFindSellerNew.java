/*
 * Stacks a H_CycleViewPager and a row of dot ImageViews in a FrameLayout to show a rotating
 * banner. setImageResources resets the dots, installs an adapter that asks the caller to load each
 * image, and starts a self-reposting task that advances the pager every CYCLE_DELAY ms. A page
 * listener maps pager positions back to a dot index, and attach and detach start and stop the
 * cycling so it runs only while the view is in a window.
 */
package com.teldavex.yuyin.h_tools.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播图：H_CycleViewPager循环翻页，底部圆点指示当前页，每隔一段时间自动翻到下一张。
 * 图片由调用方在displayImage里加载，点击回调的位置是图片在列表里的下标。
 */
public class H_ImageCycleViewAppAdsFindSellerNew extends FrameLayout {

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long CYCLE_DELAY = 3000;

    private H_CycleViewPager mViewPager;
    private LinearLayout mDotGroup;
    private List<ImageView> mDots = new ArrayList<>();
    private int mCount;

    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            // Moves one page forward and reposts itself, so the task keeps running until
            // removeCallbacks cancels it.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            postDelayed(this, CYCLE_DELAY);
        }
    };

    public H_ImageCycleViewAppAdsFindSellerNew(Context context) {
        super(context);
        init(context);
    }

    public H_ImageCycleViewAppAdsFindSellerNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public H_ImageCycleViewAppAdsFindSellerNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mViewPager = new H_CycleViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDotGroup = new LinearLayout(context);
        mDotGroup.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Dots sit 8dp above the bottom edge, centred horizontally over the pager.
        dotParams.bottomMargin = dp(8);
        addView(mDotGroup, dotParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pager positions include one copy at each end: 1..count are the images.
                if (mCount > 0) {
                    // With 3 images: position 1 gives dot 0, position 0 gives (-1 % 3 + 3) % 3 =
                    // 2, position 4 gives 3 % 3 = 0; adding mCount keeps Java's negative remainder
                    // in range.
                    selectDot(((position - 1) % mCount + mCount) % mCount);
                }
            }
        });
    }

    /**
     * 设置轮播的图片
     */
    public void setImageResources(final List<String> imageUrlList, final ImageCycleViewListener imageCycleViewListener) {
        // The old task is cancelled first so a new list never runs with a second timer alongside
        // the first.
        stopCycle();
        mCount = imageUrlList.size();
        mDotGroup.removeAllViews();
        mDots.clear();
        for (int i = 0; i < mCount; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mDotGroup.addView(dot, lp);
            mDots.add(dot);
        }
        // A single image shows no dots, and startCycle also skips cycling for it.
        mDotGroup.setVisibility(mCount > 1 ? View.VISIBLE : View.GONE);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrlList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // The cycle pager asks for the first and last image twice (for its end copies), so
                // every call makes a new view.
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the adapter index handed to instantiateItem, captured when
                        // this view is made.
                        imageCycleViewListener.onImageClick(position, v);
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Loading is left to the caller, which gets the URL and the freshly created view.
                imageCycleViewListener.displayImage(imageUrlList.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view here is needed because instantiateItem added it to the
                // container.
                container.removeView((View) object);
            }
        });
        selectDot(0);
        startCycle();
    }

    private void selectDot(int index) {
        for (int i = 0; i < mDots.size(); i++) {
            // Every call builds fresh oval drawables: white for the selected dot, half-transparent
            // white (alpha 0x80) for the rest.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == index ? Color.WHITE : 0x80FFFFFF);
            mDots.get(i).setImageDrawable(drawable);
        }
    }

    private void startCycle() {
        // Removing first keeps attach and setImageResources from stacking two copies of the task,
        // which would turn pages twice as often.
        removeCallbacks(mCycleTask);
        if (mCount > 1) {
            postDelayed(mCycleTask, CYCLE_DELAY);
        }
    }

    private void stopCycle() {
        removeCallbacks(mCycleTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach keeps the task from firing while the view is off screen.
        stopCycle();
        super.onDetachedFromWindow();
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 轮播图的图片加载和点击
     */
    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(int position, View imageView);
    }
}
