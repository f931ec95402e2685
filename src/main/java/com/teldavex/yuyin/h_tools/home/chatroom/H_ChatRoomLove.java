/*
 * Runs the staged dating mode of the chat room from state kept on the activity: loveStatus,
 * stage_info.stage_id ("1", "2" or "3") and RoomInfo. setLike switches the three stage radio
 * buttons, and setLoveAdminButton labels the host's action button. Stage 2 runs a countdown, and
 * when it ends the host requests the results. setLoveAdmin lets the host advance a stage through a
 * confirmation popup or a request, and startAnnounceResult shows the returned pairs in a popup
 * list. Callers must refresh the activity's stage fields before calling these methods, and call
 * close() to stop the countdown.
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_announceResultInfo;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_announceResult;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_clearResult;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_startChose;
import com.teldavex.yuyin.h_interfaces.H_TimeCountListener;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.bottom_Pop.H_ListPopWindow;
import com.teldavex.yuyin.h_tools.common.time.H_ChatRoomLoveTimeCount;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_chatroom_love_announceResult;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;

import java.util.ArrayList;
import java.util.List;

public class H_ChatRoomLove {
    private H_Activity_ChatRoom activity;
    private RelativeLayout rlLovePopGGAll;
    private RecyclerView mloveGGRv;
    private ImageView imloveGGClose;
    private H_ListPopWindow setingpopWindow;
    /**
     * The single stage 2 countdown, where null means none is running; it is cleared by setLike for
     * stages 1 and 3, by its own finish and by close().
     */
    private H_ChatRoomLoveTimeCount timeQuick;

    /**
     * The popup views are looked up before setListener, which attaches the close click to
     * imloveGGClose.
     */
    public H_ChatRoomLove(H_Activity_ChatRoom activity) {
        this.activity = activity;
        rlLovePopGGAll = (RelativeLayout) activity.findViewById(R.id.rlLovePopGGAll);
        mloveGGRv = (RecyclerView) activity.findViewById(R.id.mloveGGRv);
        imloveGGClose = (ImageView) activity.findViewById(R.id.imloveGGClose);
        setMrvBack();
        setListener();
    }

    private void setMrvBack() {//设置恋爱背景
        try {
            // A null or empty love_img hides the background; any exception, such as a missing
            // RoomInfo field, also ends up hiding it in the catch.
            if (activity.RoomInfo.list.room_info.love_img == null || activity.RoomInfo.list.room_info.love_img.equals("")) {
                activity.imMRVBack.setVisibility(View.GONE);
            } else {
                activity.imMRVBack.setVisibility(View.VISIBLE);
                H_ImageLoadUtils.setNoErrorPhoto(activity, activity.RoomInfo.list.room_info.love_img, activity.imMRVBack);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.imMRVBack.setVisibility(View.GONE);
        }
    }

    //设置恋爱
    public void setLike() {
        // loveStatus 1 is treated as the host in the branches below; any other nonzero value shows
        // the stage bar as a guest.
        if (activity.loveStatus == 0) {//未开始或者管理员
            activity.rlAllLike.setVisibility(View.GONE);
        } else {
            activity.rlAllLike.setVisibility(View.VISIBLE);
            // Stage ids are compared as strings, so a value other than "1", "2" or "3" leaves the
            // radio buttons and any running countdown unchanged.
            if (activity.stage_info.stage_id.equals("1")) {
                activity.rbGuestXZ.setText("心动选择");
                activity.rbGuestGB.setText("心动公布");
                activity.rbGuestsJS.setChecked(true);
                activity.rbGuestXZ.setChecked(false);
                activity.rbGuestGB.setChecked(false);
                if (timeQuick != null) {
                    timeQuick.cancel();
                    timeQuick = null;
                }
            } else if (activity.stage_info.stage_id.equals("2")) {//选择中
                activity.rbGuestGB.setText("心动公布");
                //选择结束时间
                activity.rbGuestsJS.setChecked(false);
                activity.rbGuestXZ.setChecked(true);
                activity.rbGuestGB.setChecked(false);
                // stage_info.time holds the remaining seconds as text, one second is taken off,
                // for example "30" gives 29; non-numeric text throws NumberFormatException here.
                setCreationQuickTime(Long.parseLong(activity.stage_info.time) - 1);

            } else if (activity.stage_info.stage_id.equals("3")) {//选择完成
                activity.rbGuestXZ.setText("心动选择");
                if (activity.loveStatus == 1) {//主播
                    activity.rbGuestGB.setText("点击查看\n匹配结果");
                } else {
                    activity.rbGuestGB.setText("心动公布");
                }
                activity.rbGuestsJS.setChecked(false);
                activity.rbGuestXZ.setChecked(false);
                activity.rbGuestGB.setChecked(true);
                if (timeQuick != null) {
                    timeQuick.cancel();
                    timeQuick = null;
                }
            }
        }
    }

    //设置倒计时  time 剩余秒数
    public void setCreationQuickTime(long time) {
        // A countdown is only created when none exists, so calling setLike again during stage 2
        // keeps the first end time instead of restarting.
        if (timeQuick == null) {
            // 29 seconds becomes 29000 ms with a 1000 ms tick, and rbGuestXZ is handed to the
            // counter.
            timeQuick = new H_ChatRoomLoveTimeCount(time * 1000, 1000, activity.rbGuestXZ, new H_TimeCountListener() {
                @Override
                public void onListenerFinish() {
                    // Clearing the field on finish lets a later stage 2 start a fresh countdown.
                    if (timeQuick != null) {
                        timeQuick.cancel();
                        timeQuick = null;
                    }
                    //主播进入公布界面
                    if (activity.loveStatus == 1) {//主播自动向服务器请求公告
                        // Only the host asks the server for results when time runs out; guests
                        // wait for the stage change.
                        startAnnounceResult();
                    }
                }
            });
            timeQuick.start();
        }
    }

    //设置管理员操作栏
    public void setLoveAdminButton() {
        try {
            // For the host the label follows the stage: 1 start choosing, 2 start announcing, 3
            // back to preparing.
            if (activity.loveStatus == 1) {
                activity.btLoveAdmin.setVisibility(View.VISIBLE);
                if (activity.stage_info.stage_id.equals("1")) {
                    activity.btLoveAdmin.setText("开始选择");
                } else if (activity.stage_info.stage_id.equals("2")) {
                    activity.btLoveAdmin.setText("开始公布");
                } else if (activity.stage_info.stage_id.equals("3")) {
                    activity.btLoveAdmin.setText("返回准备");
                } else {
                    // An unknown stage keeps the button visible with whatever text it had before.
                    activity.btLoveAdmin.setVisibility(View.VISIBLE);
                }
            } else {
                activity.btLoveAdmin.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListener() {
        imloveGGClose.setOnClickListener(new View.OnClickListener() {//取消公告
            @Override
            public void onClick(View v) {
                rlLovePopGGAll.setVisibility(View.GONE);
            }
        });
    }

    //管理员选择
    public void setLoveAdmin() {
        if (activity.loveStatus == 1) {//主播
            // In stage 3 the host skips the popup and sends clearResult directly; the callback
            // only hides the progress indicator.
            if (activity.stage_info.stage_id.equals("3")) {//选择完成  转为准备
                H_ChatRoomHttp.clearResult(activity, activity.RoomInfo.list.room_info.room_id + "", new H_ChatRoom_clearResult() {
                    @Override
                    public void Complete(String result) {
                        activity.hideProgress();
                    }
                });
            } else {//选择中或者未开始
                String content = "";
                String button = "";
                if (activity.stage_info.stage_id.equals("1")) {
                    content = "开始“心动选择”流程，男女嘉宾互选";
                    button = "确认开始";
                } else if (activity.stage_info.stage_id.equals("2")) {
                    content = "结束嘉宾互选，开始“心动公布”流程";
                    button = "确认";
                }
                ArrayList<String> buttons = new ArrayList<>();
                // The popup holds a single action, so position 0 is the only item that triggers
                // anything.
                buttons.add(0, button);
                // The popup is anchored on rlRoot, with the action list, a cancel label and
                // content as its header text.
                setingpopWindow = new H_ListPopWindow(activity, new H_ListPopWindow.OnPopItemClickListener() {
                    @Override
                    public void onPopItemClick(View view, int position) {
                        // The popup is dismissed before acting, so it closes even if the request
                        // fails.
                        setingpopWindow.dismiss();
                        if (position == 0) {//开始选择
                            // The stage is read again at click time, so the action follows the
                            // current stage even if it changed while the popup was open.
                            if (activity.stage_info.stage_id.equals("1")) {
                                H_ChatRoomHttp.startChose(activity, activity.RoomInfo.list.room_info.room_id + "", new H_ChatRoom_startChose() {
                                    @Override
                                    public void Complete(String result) {
                                        activity.hideProgress();
                                    }
                                });
                            } else if (activity.stage_info.stage_id.equals("2")) {//结束选择
                                startAnnounceResult();
                            }
                        }
                    }
                }, new H_ListPopWindow.OnBottomTextviewClickListener() {
                    @Override
                    public void onBottomClick() {
                        setingpopWindow.dismiss();
                    }
                }, activity.rlRoot, buttons, "取消", content);

            }
        }

    }

    //所有公布结果
    public void startAnnounceResult() {
        // The progress indicator is hidden on every reply; a null list leaves the popup hidden,
        // while a non-null one, even an empty one, gets a new adapter and is shown.
        H_ChatRoomHttp.announceResult(activity, activity.RoomInfo.list.room_info.room_id + "", new H_ChatRoom_announceResult() {
            @Override
            public void Complete(List<H_announceResultInfo.ResultBean> list) {
                activity.hideProgress();
                if (list != null) {
                    H_Adapter_chatroom_love_announceResult announceResultAdapter = new H_Adapter_chatroom_love_announceResult(activity, list);
                    mloveGGRv.setLayoutManager(new LinearLayoutManager(activity));
                    mloveGGRv.setAdapter(announceResultAdapter);
                    rlLovePopGGAll.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Stops and drops the countdown so it does not keep running once the room closes; setting the
     * field to null lets a later stage 2 start a new one.
     */
    public void close() {
        if (timeQuick != null) {
            timeQuick.cancel();
            timeQuick = null;
        }
    }
}
