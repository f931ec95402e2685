/*
 * Wires the chat screen's game picker panel. An icon opens the panel, a close control hides it,
 * and choosing an item in a horizontal list hides the panel and sends a game through the chat
 * activity. All state lives in the activity's views. Those views must already be bound when the
 * constructor runs, because it sets the listeners and the adapter right away.
 */
package com.teldavex.yuyin.h_ui.h_module.news;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.teldavex.yuyin.h_tools.common.H_SoftKeyboardUtils;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_chat_game;

import java.util.ArrayList;
import java.util.List;

public class H_ChatGame {
    private H_Activity_Chat activity;

    public H_ChatGame(H_Activity_Chat activity) {
        this.activity = activity;
        setView();
    }

    private void setView() {
        setListener();
        setAdapter();
    }

    private void setAdapter() {
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        H_Adapter_chat_game adapter_chat_game=new H_Adapter_chat_game(activity,list);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activity.rvGame.setLayoutManager(linearLayoutManager);
        activity.rvGame.setAdapter(adapter_chat_game);
        adapter_chat_game.setmOnItemClickListerer(new H_Adapter_chat_game.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The panel hides before sendGame, so it is gone whatever sending does. The
                // clicked position is not used.
                activity.rlGeme.setVisibility(View.GONE);
                activity.sendGame();
            }
        });
    }


    private void setListener() {
        activity.imGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard, the gift panel and the input area are closed first, so the game
                // panel does not stack over them.
                H_SoftKeyboardUtils.hideSoftKeyboard(activity);
                activity.msgGiftTools.closeGift();
                activity.input.resetInput();
                // The 300 ms delay shows the panel only after those close calls have had time to
                // take effect.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.rlGeme.setVisibility(View.VISIBLE);
                    }
                }, 300);

            }
        });
        activity.rlGameClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.rlGeme.setVisibility(View.GONE);
            }
        });
    }
}
