package com.teldavex.yuyin.h_tools.home.xinglin;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager of the chat-room message list (it measures to its content when the list is
 * wrap_content).
 */
public class H_WrapContentLinearLayoutManager extends LinearLayoutManager {

    public H_WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
