/*
 * Shows the friend list in one of two modes chosen by entertype. In "select" mode each row gets a
 * checkbox, and tapping the avatar or name opens the user's home page. Checked rows are tracked as
 * positions in positionSet, and getCheckList joins the checked friends' perfect_number values into
 * one comma-separated string. In any other mode the checkbox is hidden, tapping the row opens the
 * home page, and a room entry, shown when room_id is not "0", opens that chat room. setDatas
 * rebuilds positionSet from each bean's isCheck flag, so the set starts out matching the beans.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_CityBean;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.http.ApiService;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 好友列表
 */

public class H_FriendAdapter extends RecyclerView.Adapter<H_FriendAdapter.ViewHolder> {
    protected Context mContext;
    protected List<H_CityBean> mDatas;
    protected LayoutInflater mInflater;
    protected ApiService apiService;
    //封装所有的选中位置
    private HashSet<Integer> positionSet;
    //进入类型，"select" 为选择好友模式
    protected String entertype;
    protected int position;

    public H_FriendAdapter(Context context, List<H_CityBean> mDatas, String entertype) {
        mContext = context;
        this.mDatas = mDatas;
        this.entertype = entertype;
        mInflater = LayoutInflater.from(mContext);
        positionSet = new HashSet<>();
    }

    /**
     * Replaces the list and rebuilds the selection from scratch. For example, beans with isCheck
     * false, true, true give the set {1, 2}, and a null list leaves it empty. The RecyclerView is
     * not notified here.
     */
    public H_FriendAdapter setDatas(List<H_CityBean> mDatas) {
        this.mDatas = mDatas;
        positionSet.clear();
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getIsCheck()) {
                    positionSet.add(i);
                }
            }
        }
        return this;
    }

    @Override
    public H_FriendAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new H_FriendAdapter.ViewHolder(mInflater.inflate(R.layout.h_item_friend, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final H_FriendAdapter.ViewHolder holder, final int position) {
        final H_CityBean cityBean = mDatas.get(position);

        H_ImageLoadUtils.setCirclePerchPhoto(mContext, cityBean.getHead_pic(), holder.imHead);
        holder.tvName.setText(cityBean.getCity() + "");

        // Returning true consumes every long press and does nothing else, so a long press never
        // falls through to the click handlers.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        if (entertype.equals("select")) {//选择好友
            holder.cb.setVisibility(View.VISIBLE);
            // The check state is set from the bean on every bind, because a recycled holder may
            // still show the previous item's state.
            if (cityBean.getIsCheck()) {
                holder.cb.setChecked(true);
            } else {
                holder.cb.setChecked(false);
            }
            holder.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean flag and positionSet flip together on each click, so they stay in
                    // agreement as long as they agreed at bind time.
                    cityBean.setIsCheck(holder.cb.isChecked());
                    addOrRemove(position);
                }
            });
            holder.imHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, H_Activity_UserHome.class);
                    intent.putExtra("seller_id", cityBean.getSeller_id());
                    mContext.startActivity(intent);
                }
            });
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, H_Activity_UserHome.class);
                    intent.putExtra("seller_id", cityBean.getSeller_id());
                    mContext.startActivity(intent);
                }
            });
            // Select mode always hides the room entry, so a room can only be joined from the plain
            // friend list.
            holder.rlRoom.setVisibility(View.GONE);
        } else {//好友列表
            holder.cb.setVisibility(View.GONE);
            // The GONE branch resets a room entry that a recycled holder may have left visible.
            if (!cityBean.getRoom_id().equals("0")) {
                holder.rlRoom.setVisibility(View.VISIBLE);
            } else {
                holder.rlRoom.setVisibility(View.GONE);
            }
            holder.rlRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    H_ChatRoomTools.startChatRoomActivity((BaseActivity) mContext, null, cityBean.getRoom_id() + "");
                }
            });


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, H_Activity_UserHome.class);
                    intent.putExtra("seller_id", cityBean.getSeller_id());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Toggles membership: a second click on row 3 removes the 3 that the first click added.
     * Because the set holds Integer, remove(position) removes that value, not an index.
     */
    private void addOrRemove(int position) {
        if (positionSet.contains(position)) {
            positionSet.remove(position);
        } else {
            positionSet.add(position);
        }
    }

    /**
     * Joins the checked friends' perfect numbers with commas in the set's iteration order, which
     * need not follow list order. For example, positions {0, 2} with numbers 101 and 305 give
     * "101,305", and an empty set gives "". If any stored position is out of range for mDatas, the
     * catch returns "" for the whole call rather than a partial string.
     */
    public String getCheckList() {
        if (positionSet.isEmpty()) {
            return "";
        }
        String perfectNumbers = "";
        Iterator<Integer> iterator = positionSet.iterator();
        while (iterator.hasNext()) {
            int position = iterator.next();
            try {
                H_CityBean friend = mDatas.get(position);
                if (perfectNumbers.equals("")) {
                    // The first number is written without a comma; each later one is prefixed with
                    // ",".
                    perfectNumbers = friend.getPerfect_number() + "";
                } else {
                    perfectNumbers = perfectNumbers + "," + friend.getPerfect_number();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return perfectNumbers;
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imHead;
        TextView tvName;
        RelativeLayout rlRoom;
        CheckBox cb;

        public ViewHolder(View view) {
            super(view);
            imHead = (ImageView) view.findViewById(R.id.imHead);
            tvName = (TextView) view.findViewById(R.id.tvName);
            rlRoom = (RelativeLayout) view.findViewById(R.id.rlRoom);
            cb = (CheckBox) view.findViewById(R.id.cb);
        }
    }

}
