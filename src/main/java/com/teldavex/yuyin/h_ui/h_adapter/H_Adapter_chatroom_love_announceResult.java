/*
 * Lists matched pairs for the chat room's love game, each row showing two avatars and a publish
 * button. With status 0 the button shows the unpublished background, and a tap sends an announce
 * request with the room id and the pair's id through H_ChatRoomHttp. With status 1 the button
 * shows the published background and does nothing. The room info and the chat room model are read
 * from the owning H_Activity_ChatRoom, so that activity must have its room info loaded before a
 * button is tapped.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_announceResultInfo;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_announce;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomHttp;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;

import java.util.List;

public class H_Adapter_chatroom_love_announceResult extends BaseRecyclerAdapter<H_Adapter_chatroom_love_announceResult.ViewHolder> {

    /**
     * getAdapterItemCount calls size() on this list directly, so it must be non-null.
     */
    private final List<H_announceResultInfo.ResultBean> list;
    private final LayoutInflater mInflater;
    private H_Activity_ChatRoom activity;

    public H_Adapter_chatroom_love_announceResult(H_Activity_ChatRoom activity, List<H_announceResultInfo.ResultBean> result) {
        this.activity = activity;
        list = result;
        mInflater = LayoutInflater.from(activity);

    }

    @Override
    public H_Adapter_chatroom_love_announceResult.ViewHolder getViewHolder(View view) {
        return new H_Adapter_chatroom_love_announceResult.ViewHolder(view);
    }

    @Override
    public H_Adapter_chatroom_love_announceResult.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean checkIsItemAdapter) {

        return new H_Adapter_chatroom_love_announceResult.ViewHolder(mInflater.inflate(R.layout.h_item_chatroom_love_announceresult, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position, boolean checkIsItemAdapter) {
        final H_announceResultInfo.ResultBean resultBean = list.get(position);
        // The first avatar comes from head_pic and the second from girl_pic.
        H_ImageLoadUtils.setCirclePerchPhoto(activity, resultBean.getHead_pic(), holder.head1);
        H_ImageLoadUtils.setCirclePerchPhoto(activity, resultBean.getGirl_pic(), holder.head2);
        // a recycled holder must not keep the listener of another item
        holder.bt.setOnClickListener(null);
        // Only 0 and 1 are handled. For any other status the button keeps the background from its
        // previous binding and has no listener, since the listener was cleared just above.
        if (resultBean.getStatus() == 0) {
            holder.bt.setBackgroundResource(R.drawable.h_chatroom_love_fb);
            holder.bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pair id becomes a string by appending "".
                    H_ChatRoomHttp.announce(activity, activity.RoomInfo.list.room_info.room_id, resultBean.getId() + "", new H_ChatRoom_announce() {
                        @Override
                        public void Complete(String result) {
                            // The progress indicator is hidden for every result, whether the
                            // request succeeded or not.
                            activity.hideProgress();
                            // The literal comes first, so a null result just fails the check. Any
                            // result other than "1" leaves the item at status 0, so it can be
                            // tapped again.
                            if ("1".equals(result)) {
                                // On success the pair is announced to the room as a message. Then
                                // the item is marked published, and its row rebinds with the
                                // published background and no listener.
                                activity.chatRoomModle.sendchatLoveSuceessfulMsg(resultBean.getNickname() + "", resultBean.getHead_pic() + "",
                                        resultBean.getGirl_nickname() + "", resultBean.getGirl_pic() + "");
                                resultBean.setStatus(1);
                                notifyDataSetChanged();
                            }
                        }
                    });

                }
            });
        } else if (resultBean.getStatus() == 1) {
            // Published rows get only the background; the button stays without a listener.
            holder.bt.setBackgroundResource(R.drawable.h_chatroom_love_yfb);
        }

    }

    @Override
    public int getAdapterItemCount() {
        // One row per result, with no header or footer rows counted.
        return list.size();
    }

    /**
     * Finds the two avatar views and the button once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView head1;
        ImageView head2;
        Button bt;

        public ViewHolder(View view) {
            super(view);
            head1 = (ImageView) view.findViewById(R.id.head1);
            head2 = (ImageView) view.findViewById(R.id.head2);
            bt = (Button) view.findViewById(R.id.bt);
        }
    }
}
