/*
 * Lists followed users in swipe-menu rows and lets the user unfollow one from the row's delete
 * button. Each row shows an avatar and a name, and tapping it opens that user's home page. A room
 * entry, shown whenever room_id is not "0", jumps into that chat room. Delete closes the swipe
 * menu and calls deleFollow, which posts an unfollow request. Only a success status reports the
 * position to OnItemRemoveListener and posts an event, so removing the row from the list is left
 * to the listener, while failures only show a toast.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_CityBean;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.h_ui.h_myview.H_SwipeMenuLayout;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类描述：滑动删除关注
 */

public class H_FollowAdapter extends RecyclerView.Adapter<H_FollowAdapter.ViewHolder> {
    /**
     * Used for inflating, image loading and starting activities; the chat-room call casts it to
     * BaseActivity, so the adapter must be built with such an activity.
     */
    protected Context mContext;
    protected List<H_CityBean> mDatas;
    protected int position;
    protected LayoutInflater mInflater;
    /**
     * Must be set through setOnItemRemoveClickListener before a delete can succeed, since the
     * success path calls it directly.
     */
    public OnItemRemoveListener onItemRemoveListener;

    public H_FollowAdapter(Context context, List<H_CityBean> mDatas) {
        mContext = context;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemRemoveClickListener(OnItemRemoveListener onClickListener) {
        this.onItemRemoveListener = onClickListener;
    }

    /**
     * Swaps the backing list by reference and returns this for chaining; it does not notify the
     * RecyclerView, so rows refresh only after a separate notify call.
     */
    public H_FollowAdapter setDatas(List<H_CityBean> mDatas) {
        this.mDatas = mDatas;
        return this;
    }

    @Override
    public H_FollowAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new H_FollowAdapter.ViewHolder(mInflater.inflate(R.layout.h_item_follow_swipe, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final H_FollowAdapter.ViewHolder holder, final int position) {
        final H_CityBean cityBean = mDatas.get(position);
        // Holders are recycled, so the GONE branch is needed to hide a room entry that a previous
        // item left visible; any room id other than "0" shows it.
        if (!mDatas.get(position).getRoom_id().equals("0")) {
            holder.rlRoom.setVisibility(View.VISIBLE);
        } else {
            holder.rlRoom.setVisibility(View.GONE);
        }
        H_ImageLoadUtils.setCirclePerchPhoto(mContext, cityBean.getHead_pic(), holder.imHead);
        // The name shown comes from the bean's city field.
        holder.tvName.setText(cityBean.getCity());
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, H_Activity_UserHome.class);
                intent.putExtra("seller_id", mDatas.get(position).getSeller_id());
                mContext.startActivity(intent);
            }
        });
        holder.rlRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" turns the room id into a String for the call; the second argument
                // is passed as null.
                H_ChatRoomTools.startChatRoomActivity((BaseActivity) mContext, null, mDatas.get(position).getRoom_id() + "");
            }
        });
        holder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((H_SwipeMenuLayout) holder.itemView).quickClose();//点击后关闭侧滑菜单
                // The row stays in mDatas at this point; it is removed only after the server
                // confirms and the listener acts on the position.
                deleFollow(position);
            }
        });
    }

    //删除关注
    private void deleFollow(final int position) {
        // Builds the request from the current user's id read from the "sp_userinfo" preferences,
        // the target's seller_id and type "0", then wraps the map with
        // HttpEncrypt.sendArgumentString before the asynchronous call.
        ApiService apiService = Api.getApiService();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("seller_id", mDatas.get(position).getSeller_id());
        map.put("type", "0");
        apiService.getRemoveAttention(HttpEncrypt.sendArgumentString(map, mContext)).enqueue(new Callback<H_PublicInfo>() {

            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    // Only status "1" counts as success; any other status shows the text the
                    // server returned.
                    if (response.body().status.equals("1")) {
                        // The listener gets the position captured at bind time, then an H_Event
                        // with code 1048617 is posted through H_EventBusUtil for any subscribers.
                        onItemRemoveListener.onItemRemoveFinish(position);
                        H_EventBusUtil.sendEvent(new H_Event(1048617));
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    // A non-2xx HTTP response gets the same generic server-error toast as a
                    // network failure in onFailure.
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setDatas(null) shows no rows.
        return mDatas != null ? mDatas.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imHead;
        TextView tvName;
        Button btnDel;
        RelativeLayout rlRoom;
        RelativeLayout rlItem;

        public ViewHolder(View view) {
            super(view);
            imHead = (ImageView) view.findViewById(R.id.imHead);
            tvName = (TextView) view.findViewById(R.id.tvName);
            btnDel = (Button) view.findViewById(R.id.btDel);
            rlRoom = (RelativeLayout) view.findViewById(R.id.rlRoom);
            rlItem = (RelativeLayout) view.findViewById(R.id.rlItem);
        }
    }


    /**
     * Called with the position of a row whose unfollow succeeded; the adapter never removes the
     * item itself.
     */
    public interface OnItemRemoveListener {
        void onItemRemoveFinish(int pos);
    }
}
