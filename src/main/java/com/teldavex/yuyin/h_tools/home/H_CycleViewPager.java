/*
 * Wraps a PagerAdapter so that with n real pages the pager holds n+2 positions: position 0 shows
 * the last real page, n+1 shows the first, and 1..n show pages 0..n-1. This lets a swipe run past
 * either end. setAdapter installs the wrapper and selects position 1. Every listener passed in is
 * wrapped, including the null one the constructors set. The wrapper records the selected position
 * and, once scrolling goes idle on an edge copy, jumps without animation to the matching real
 * page. Outer listeners receive wrapper positions, not inner-adapter indexes.
 */
package com.teldavex.yuyin.h_tools.home;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 循环轮播效果ViewPager
 */
public class H_CycleViewPager extends ViewPager {
    /**
     * Created in setAdapter; the inner listener reads its count to locate the two edge copies.
     */
    private InnerPagerAdapter mAdapter;

    public H_CycleViewPager(Context context) {
        super(context);
        // Installs the wrapping listener right away, so the wrap-around jump happens even if no
        // listener is ever set.
        setOnPageChangeListener(null);
    }

    public H_CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(null);
    }

    //重写setAdapter方法，使用PagerAdapter
    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Position 1 is selected next because position 0 holds the copy of the last page.
        mAdapter = new InnerPagerAdapter(adapter);
        super.setAdapter(mAdapter);
        //Default
        setCurrentItem(1);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // A null listener is accepted; the wrapper then forwards nothing and only performs the
        // jump.
        super.setOnPageChangeListener(new InnerOnPageChangeListener(listener));
    }

    private class InnerPagerAdapter extends PagerAdapter {
        private PagerAdapter adapter;

        /**
         * Forwards the inner adapter's change and invalidation events, so the pager refreshes its
         * n+2 count whenever the inner data changes.
         */
        public InnerPagerAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
            this.adapter
                    .registerDataSetObserver(new DataSetObserver() {
                        @Override
                        public void onChanged() {
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onInvalidated() {
                            notifyDataSetChanged();
                        }
                    });
        }

        @Override
        public int getCount() {
            // Example: 3 real pages give 5 positions mapped 0→2, 1→0, 2→1, 3→2, 4→0. An empty
            // inner adapter still yields 2 positions.
            return adapter.getCount() + 2;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return adapter.isViewFromObject(arg0, arg1);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same position is mapped identically in destroyItem, so each view is destroyed
            // under the real index it was created with.
            int pos = 0;
            if (position == 0) {
                //the last
                pos = adapter.getCount() - 1;
            } else if (position == adapter.getCount() + 1) {
                //the first
                pos = 0;
            } else {
                pos = position - 1;
            }
            return adapter.instantiateItem(container, pos);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Mirrors the mapping in instantiateItem.
            int pos = position == 0 ? adapter.getCount() - 1
                    : (position == adapter.getCount() + 1 ? 0 : position - 1);
            adapter.destroyItem(container, pos, object);
        }
    }

    private class InnerOnPageChangeListener implements OnPageChangeListener {
        private OnPageChangeListener listener;
        /**
         * Last wrapper position reported by onPageSelected, read when scrolling becomes idle.
         */
        private int position;

        public InnerOnPageChangeListener(OnPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
            // The jump waits for IDLE so the swipe onto the copy finishes first. With 3 real
            // pages, resting on 4 jumps to 1 and resting on 0 jumps to 3, both without smooth
            // scrolling.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // If at index(lastIndex)
                if (position == mAdapter.getCount() - 1) {
                    setCurrentItem(1, false);
                } else if (position == 0) {
                    // If at index(0)
                    setCurrentItem(mAdapter.getCount() - 2, false);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            if (listener != null) {
                listener.onPageScrolled(position, positionOffset,
                        positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Stored before forwarding, so the idle check sees the latest selection.
            this.position = position;
            if (listener != null) {
                listener.onPageSelected(position);
            }
        }
    }
}
