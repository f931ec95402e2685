/*
 * Detects the soft keyboard appearing and disappearing by watching the visible height of an
 * activity's decor view on every global layout pass. The constructor registers the layout observer
 * at once, and a caller then supplies a callback through setListener, which forwards to the
 * private setter. The first layout pass only records a baseline height. Each later change larger
 * than 200 pixels reports its size to the callback and becomes the new baseline.
 */
package com.teldavex.yuyin.h_tools.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 *软键盘监听 用于监听软件盘的显示和隐藏事件
 */
public class H_SoftKeyBoardListener {
    private View rootView;//activity的根视图
    /**
     * Zero means no baseline has been recorded yet; the field has package visibility, so classes
     * in the same package can read or reset it.
     */
    int rootViewVisibleHeight;//纪录根视图的显示高度
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public H_SoftKeyBoardListener(Activity activity) {
        //获取activity的根视图
        rootView = activity.getWindow().getDecorView();

        //监听视图树中全局布局发生改变或者视图树中的某个视图可以被看见或者不可以被看见
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        //获取当前根视图在屏幕上显示的大小
                        Rect r = new Rect();
                        rootView.getWindowVisibleDisplayFrame(r);
                        int visibleHeight = r.height();

                        // The first layout pass only stores the baseline, so no callback fires for
                        // the initial state.
                        if (rootViewVisibleHeight == 0) {
                            rootViewVisibleHeight = visibleHeight;
                            return;
                        }
                        //根视图显示高度没有变化，可以看作软键盘显示、隐藏状态没有改变
                        if (rootViewVisibleHeight == visibleHeight) {
                            return;
                        }

                        //根视图显示高度变小超过200，可以看作软键盘显示了
                        if (rootViewVisibleHeight - visibleHeight > 200) {
                            if (onSoftKeyBoardChangeListener != null) {
                                onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                            }
                            // The baseline moves even when no listener is set, so a listener
                            // attached later is measured against the current state.
                            rootViewVisibleHeight = visibleHeight;
                            return;
                        }

                        //根视图显示高度变大超过200，可以看作软键盘隐藏了
                        if (visibleHeight - rootViewVisibleHeight > 200) {
                            if (onSoftKeyBoardChangeListener != null) {
                                onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                            }
                            rootViewVisibleHeight = visibleHeight;
                            return;
                        }
                    }
                });
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
    /**
     * Events that happen before this is called are not reported, but they still update the
     * baseline.
     */
    public void setListener(OnSoftKeyBoardChangeListener softKeyBoardListener){
        setOnSoftKeyBoardChangeListener(softKeyBoardListener);
    }

}
