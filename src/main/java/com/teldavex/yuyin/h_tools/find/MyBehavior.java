/*
 * A layout behavior that extends AppBarLayout.ScrollingViewBehavior. Each override passes straight
 * to the superclass, so scrolling, pre-scroll consumption and fling handling are unchanged.
 */
package com.teldavex.yuyin.h_tools.find;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class MyBehavior extends AppBarLayout.ScrollingViewBehavior {
      public MyBehavior() {
            super();
      }
      //必须写带两个参数的构造函数，自定义的才可以生效
      public MyBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
      }

      /**
       * Returns the superclass decision as is, so a nested scroll starts on exactly the same axes
       * as in the base behavior.
       */
      @Override
      public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
            return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
      }

      @Override
      public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
            // The consumed array is filled only by the superclass.
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
      }

      @Override
      public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
            // The fling result is passed through, so this behavior adds no fling handling of its
            // own.
            return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
      }
}
