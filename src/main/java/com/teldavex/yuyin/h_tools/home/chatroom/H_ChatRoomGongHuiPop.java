/*
 * Drives the guild side panel inside the chat room activity. The constructor finds the panel's
 * views, fills them from activity.RoomInfo.guild_info, then wires the listeners; the views must be
 * looked up first because the later steps use them. show() makes the panel visible, and tapping
 * its root hides it again. The join button asks for confirmation, sends the join request and hides
 * itself when the reply reports membership. close() detaches the list's item listener.
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_joinGuild;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_chatroom_gonghui;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;

//聊天室侧边公会界面
public class H_ChatRoomGongHuiPop {
    private H_Activity_ChatRoom activity;
    private RelativeLayout rlGongHuiAll;
    private TextView tvGongHuiNumPop;
    private RecyclerView mRvGongHuiPop;
    private Button btGongHuiPop;
    private H_Adapter_chatroom_gonghui adapter_chatroom_gonghui;


    public H_ChatRoomGongHuiPop(H_Activity_ChatRoom context) {
        this.activity = context;
        intView();
        intData();
        setListener();
    }

    //数据设置
    private void intData() {
        // The count is concatenated with a suffix, for example 12 gives "12人在玩"; guild_info must
        // already be loaded, or this throws.
        tvGongHuiNumPop.setText(activity.RoomInfo.guild_info.online_count + "人在玩");
        // "1" means the user is already a member, so the join button is hidden; any other value
        // shows it.
        if (activity.RoomInfo.guild_info.is_in_guild.equals("1")) {
            btGongHuiPop.setVisibility(View.GONE);
        } else {
            btGongHuiPop.setVisibility(View.VISIBLE);
        }
        setAdapter();
    }

    private void setAdapter() {
        // One adapter is built over guild_chat_list at construction; it is not rebuilt if the list
        // changes later.
        adapter_chatroom_gonghui = new H_Adapter_chatroom_gonghui(activity, activity.RoomInfo.guild_info.guild_chat_list);
        mRvGongHuiPop.setLayoutManager(new LinearLayoutManager(activity));
        mRvGongHuiPop.setAdapter(adapter_chatroom_gonghui);
        // A tapped item passes its room id, and the chat room is started for that room with null
        // as the second argument.
        adapter_chatroom_gonghui.setmOnItemClickListerer(new H_Adapter_chatroom_gonghui.OnItemClickListener() {
            @Override
            public void onItemClick(String roomid) {
                //进入房间
                H_ChatRoomTools.startChatRoomActivity(activity, null, roomid);
            }
        });
    }

    //点击事件设置
    private void setListener() {
        btGongHuiPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets an empty title, the question, then the cancel and confirm
                // labels; the listener treats flag 1 as the confirm choice.
                new H_MyDialog(activity, "", "你要申请加入该公会吗？", "取消", "申请加入", new H_MyDialogListener() {
                    @Override
                    public void onClick(int flag) {
                        //加入公会
                        if (flag == 1) {
                            // The guild id is read from RoomInfo when the user confirms, not when
                            // the panel was built.
                            H_ChatRoomHttp.joinGuild(activity, activity.RoomInfo.guild_info.guild_id, new H_ChatRoom_joinGuild() {
                                @Override
                                public void Complete(String isInGuild) {
                                    // Only a reply of "1" hides the button; null or any other
                                    // value leaves it visible so the user can apply again.
                                    if (isInGuild != null && isInGuild.equals("1")) {//请求成功  修改按钮状态
                                        btGongHuiPop.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }
                });

            }
        });

        //关闭公会列表
        rlGongHuiAll.setOnClickListener(v -> rlGongHuiAll.setVisibility(View.GONE));
    }

    //初始化公会界面
    private void intView() {
        // The lookups use the activity's layout, so its content view must be set before this panel
        // is constructed, or these fields end up null.
        rlGongHuiAll = (RelativeLayout) activity.findViewById(R.id.rlGongHuiAll);
        tvGongHuiNumPop = (TextView) activity.findViewById(R.id.tvGongHuiNumPop);
        mRvGongHuiPop = (RecyclerView) activity.findViewById(R.id.mRvGongHuiPop);
        btGongHuiPop = (Button) activity.findViewById(R.id.btGongHuiPop);
    }

    public void show() {
        rlGongHuiAll.setVisibility(View.VISIBLE);
    }


    /**
     * The adapter is created in the constructor, so it is non-null here; clearing the listener
     * drops the reference held through the anonymous callback to the activity.
     */
    public void close() {
        adapter_chatroom_gonghui.setmOnItemClickListerer(null);
    }
}
