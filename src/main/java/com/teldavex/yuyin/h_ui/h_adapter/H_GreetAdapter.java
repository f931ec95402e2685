package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;

import com.teldavex.yuyin.h_entity.H_NewsListInfo;

import java.util.List;

/**
 * Greeting list: the swipe rows of the message list (delete, stick on top, tap to chat) over a
 * plain list of greetings. The list is kept by reference, so removing an entry and calling
 * notifyItemRemoved keeps both in step.
 */
public class H_GreetAdapter extends H_FullDelDemoAdapter {

    public H_GreetAdapter(Context context, List<H_NewsListInfo.item> list) {
        super(context, wrap(list));
    }

    private static H_NewsListInfo.resultData wrap(List<H_NewsListInfo.item> list) {
        H_NewsListInfo.resultData data = new H_NewsListInfo.resultData();
        data.list = list;
        return data;
    }
}
