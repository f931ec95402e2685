/*
 * Fetches a chat room's waiting queue for going on the mic and shows it in a bottom popup, using a
 * host layout or a user layout depending on userType. executeHttp posts room_id and user_id, and
 * on status "1" with a non-null list it stores list and count, then calls setPop. In the host
 * popup, checked rows are tracked by adapter position in positionSet, and the agree and reject
 * buttons turn that selection into comma-joined user ids in userIds. In the user popup, the cancel
 * button puts only the current user's id in userIds. Both paths send userIds through
 * tongYiOrJuJueOrQuXiao, which calls auditWait and then dismisses whichever popup is open.
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_ResultInfo;
import com.teldavex.yuyin.h_entity.H_WaitListInfo;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_AuditWait;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_ChatRoom_FangZhu_Adapter;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_ChatRoomWaitList_Pop {
    /**
     * "1" selects the user popup in setPop, and any other value selects the host popup.
     */
    private String userType;
    /**
     * Rows from the last successful response; positionSet indexes into this list, so the two must
     * come from the same response.
     */
    private List<H_WaitListInfo.listInfo> list;
    private H_ChatRoom_FangZhu_Adapter chatRoom_FangZhu_Adapter;
    /**
     * Total shown unchanged in tvNub; it is only updated when a non-null list arrives.
     */
    private String count = "";
    private H_Activity_ChatRoom activity;
    /**
     * Shared between the click handlers that fill it and tongYiOrJuJueOrQuXiao, which sends it.
     */
    private String userIds = "";
    private PopupWindow fangzhu_PopWindow;
    private PopupWindow yognhu_PopWindow;
    /**
     * Holds adapter positions, not user ids; they become ids only in setStringList.
     */
    private HashSet<Integer> positionSet;//选中的用户位置

    public H_ChatRoomWaitList_Pop(H_Activity_ChatRoom Activity, String UserType) {
        this.activity = Activity;
        this.userType = UserType;
    }


    //上麦队列接口
    public void executeHttp() {
        // The request is only sent when showProgress() returns true; otherwise this call does
        // nothing.
        if (activity.showProgress()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("room_id", activity.RoomInfo.list.room_info.room_id);
            hashMap.put("user_id", activity.userId);
            // HttpEncrypt.sendArgumentString builds the multipart body that carries both
            // parameters.
            MultipartBody requestBody = HttpEncrypt.sendArgumentString(hashMap, activity);
            Call<H_WaitListInfo> waituserlist = activity.apiService.waituserlist(requestBody);
            waituserlist.enqueue(new Callback<H_WaitListInfo>() {
                @Override
                public void onResponse(Call<H_WaitListInfo> call, Response<H_WaitListInfo> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Only status "1" can open a popup; any other status shows the
                            // server's text. A null body shows nothing, but the progress is still
                            // hidden below.
                            switch (response.body().status) {
                                case "1":
                                    list = response.body().result.list;
                                    // With a null list no popup is built, and count keeps its
                                    // earlier value.
                                    if(list == null){
                                        H_ToastUtil.show(response.body().text);
                                        break;
                                    }
                                    count = response.body().result.count;
                                    setPop();
                                    break;
                                default:
                                    H_ToastUtil.show(response.body().text);
                                    break;
                            }
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    // Runs on every response branch, including a null body, so the progress
                    // indicator never stays up after a response.
                    activity.hideProgress();
                    call.cancel();
                }

                @Override
                public void onFailure(Call<H_WaitListInfo> call, Throwable t) {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    call.cancel();
                    activity.hideProgress();
                }
            });
        }
    }

    //设置弹出框
    private void setPop() {
        if (userType.equals("1")) {//用户
            yongHuPopowindow();
        } else {
            fangZhuPopowindow();
        }
    }

    private void fangZhuPopowindow() {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.h_chatroom_fangzhu_popwinds, null);
        fangzhu_PopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {
            @Override
            public void dismiss() {
                super.dismiss();
            }
        };
        fangzhu_PopWindow.setContentView(inflate);
        fangzhu_PopWindow.setOutsideTouchable(true);//若加上这句则可实现边缘点击界面消失
        fangzhu_PopWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景透明
        TextView tvTitle = inflate.findViewById(R.id.tvTitle);
        RecyclerView mRv = inflate.findViewById(R.id.mRv);
        TextView tvtongyi = inflate.findViewById(R.id.tvtongyi);
        TextView tvjujue = inflate.findViewById(R.id.tvjujue);
        tvTitle.setText("上麦队列");
        setFangZhuAdapter(mRv);
        // The agree and reject buttons appear only when is_wheat is "0"; otherwise the host can
        // see the queue but cannot act on it.
        if (activity.RoomInfo.list.room_info.is_wheat.equals("0")) {
            tvtongyi.setVisibility(View.VISIBLE);
            tvjujue.setVisibility(View.VISIBLE);
        } else {
            tvtongyi.setVisibility(View.GONE);
            tvjujue.setVisibility(View.GONE);
        }
        tvtongyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored when H_Check.isFastClick() returns false.
                if (!H_Check.isFastClick())return;
                // setStringList must run before the request because the request reads userIds.
                // When it leaves userIds empty, the request is skipped.
                setStringList();
                tongYiOrJuJueOrQuXiao("1");
            }
        });
        tvjujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!H_Check.isFastClick())return;
                setStringList();
                // Same flow as agree, but type "2" is sent with the same selection.
                tongYiOrJuJueOrQuXiao("2");
            }
        });
        TextView tvNub = inflate.findViewById(R.id.tvNub);//总人数
        tvNub.setText(count);
        View decorView = activity.getWindow().getDecorView();
        fangzhu_PopWindow.setAnimationStyle(R.anim.h_push_bottom_in);//动画
        // Anchored to the bottom of the activity's decor view with zero offsets.
        fangzhu_PopWindow.showAtLocation(decorView, Gravity.BOTTOM, 0, 0);
    }


    //房主适配器
    private void setFangZhuAdapter(RecyclerView mRv) {
        // A new set is made each time the host popup is built, so positions from an earlier list
        // do not carry over.
        positionSet = new HashSet<>();
        positionSet.clear();
        chatRoom_FangZhu_Adapter = new H_ChatRoom_FangZhu_Adapter(activity, list, userType);
        mRv.setLayoutManager(new LinearLayoutManager(activity));
        mRv.setAdapter(chatRoom_FangZhu_Adapter);
        // The adapter reports each checkbox click by position, and the position is toggled in
        // positionSet.
        chatRoom_FangZhu_Adapter.setOnItemListener(new H_ChatRoom_FangZhu_Adapter.OnItemListener() {
            @Override
            public void checkBoxClick(int position) {
                addOrRemove(position);
            }
        });
    }

    //选择
    private void addOrRemove(int position) {
        // Toggle: clicking position 2 twice first adds it and then removes it, so the set matches
        // the checked rows only if each click is reported once.
        if (positionSet.contains(position)) {
            Log.e("----", "remove");
            positionSet.remove(position);
        } else {
            Log.e("----", "add");
            positionSet.add(position);

        }
    }

    private void setStringList() {
        // userIds is reset first so that an empty list or an empty selection leaves it as "". Then
        // tongYiOrJuJueOrQuXiao sends nothing, rather than reusing ids from an earlier action.
        userIds = "";
        if (list == null || list.size() == 0) {
            H_ToastUtil.show("暂无人员申请上麦");
            return;
        } else {
            if (positionSet == null || positionSet.isEmpty()) {
                H_ToastUtil.show("请选择用户");
                return;
            } else {
                // HashSet order is unspecified, so ids follow iteration order rather than the
                // order they were checked; positions {0,2} with user_ids "11" and "15" give
                // "11,15" or "15,11".
                Iterator<Integer> it = positionSet.iterator();
                while (it.hasNext()) {
                    // The first id is written without a leading comma.
                    if (userIds.equals("")) {
                        userIds = list.get(it.next()).user_id;
                    } else {
                        userIds += "," + list.get(it.next()).user_id;
                    }
                }
            }
        }
    }

    /**
     * The user popup has no selection; its only action is cancelling the current user's own
     * request.
     */
    private void yongHuPopowindow() {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.h_chatroom_yonghu_popwinds, null);
        yognhu_PopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {
            @Override
            public void dismiss() {
                super.dismiss();
            }
        };
        yognhu_PopWindow.setContentView(inflate);
        yognhu_PopWindow.setOutsideTouchable(true);//若加上这句则可实现边缘点击界面消失
        yognhu_PopWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景透明
        TextView tvTitle = inflate.findViewById(R.id.tvTitle);
        TextView tvquxiao = inflate.findViewById(R.id.tvquxiao);
        tvTitle.setText("上麦队列");
        tvquxiao.setText("取消上麦");
        tvquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!H_Check.isFastClick())return;
                // The current user's id is the only one sent, so no selection is needed.
                userIds = activity.userId;
                tongYiOrJuJueOrQuXiao("3");
            }
        });
        RecyclerView mRv = inflate.findViewById(R.id.mRv);
        setYonghudapter(mRv);
        TextView tvNub = inflate.findViewById(R.id.tvNub);//总人数
        tvNub.setText(count);
        View decorView = activity.getWindow().getDecorView();
        yognhu_PopWindow.setAnimationStyle(R.anim.h_push_bottom_in);//动画
        yognhu_PopWindow.showAtLocation(decorView, Gravity.BOTTOM, 0, 0);
    }

    private void setYonghudapter(RecyclerView mRv) {
        // The same adapter class is used, but without an item listener, so positionSet is not
        // touched here.
        chatRoom_FangZhu_Adapter = new H_ChatRoom_FangZhu_Adapter(activity, list, userType);
        mRv.setLayoutManager(new LinearLayoutManager(activity));
        mRv.setAdapter(chatRoom_FangZhu_Adapter);
    }

    //同意 或者 拒绝 type为1同意，type为2拒绝，type为3取消
    private void tongYiOrJuJueOrQuXiao(String type) {
        // An empty userIds means there is nothing to send, so no request is made and the popup
        // stays open.
        if (userIds.equals("")) return;
        // As in executeHttp, nothing is sent unless showProgress() returns true.
        if (activity.showProgress()) {
            // type "1" agrees, "2" rejects and "3" cancels; userIds may contain several
            // comma-separated ids.
            H_ChatRoomHttp.auditWait(activity, activity.RoomInfo.list.room_info.room_id,userIds, type, new H_ChatRoom_AuditWait() {
                @Override
                public void Complete(H_ResultInfo Info) {
                    // The shown code does not read Info; the progress is hidden and the popup
                    // closed on every completion.
                    activity.hideProgress();
                    closePopWindow();
                }
            });
        }
    }

    //关闭弹窗
    private void closePopWindow() {
        // Each builder assigns only its own field, so either one may be set; setting them to null
        // makes a repeated close do nothing.
        if (yognhu_PopWindow != null) {
            yognhu_PopWindow.dismiss();
            yognhu_PopWindow = null;
        }
        if (fangzhu_PopWindow != null) {
            fangzhu_PopWindow.dismiss();
            fangzhu_PopWindow = null;
        }
    }

}
