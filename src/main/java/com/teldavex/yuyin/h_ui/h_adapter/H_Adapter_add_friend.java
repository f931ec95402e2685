/*
 * Binds recommended users into rows that show an avatar, a nickname and a follow-state label,
 * using the refreshable base adapter's hooks. The list from the constructor is kept by reference,
 * so the caller edits it and then notifies the adapter. Tapping the avatar or the name opens the
 * user home screen with the user's id under the "seller_id" extra. Tapping the label hands the row
 * position to the listener set through setmOnItemClickListerer, which is called directly and so
 * has to be set before a label is tapped.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_RecommentUserInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;

import java.util.List;

public class H_Adapter_add_friend extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private Context mContext;
    public OnItemClickListener mOnItemClickListerer;
    /**
     * Kept by reference, not copied; getAdapterItemCount counts null as zero rows, while
     * onBindViewHolder indexes it directly.
     */
    private final List<H_RecommentUserInfo.ItemInfo> list;
    private final LayoutInflater mInflater;


    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }


    public H_Adapter_add_friend(Context context, List<H_RecommentUserInfo.ItemInfo> result) {
        this.mContext = context;
        list = result;
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean checkIsItemAdapter) {
        return new ViewHolder(mInflater.inflate(R.layout.h_item_addfriend, parent,
                false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean checkIsItemAdapter) {
        H_RecommentUserInfo.ItemInfo info = list.get(position);
        ViewHolder h = (ViewHolder) holder;

        h.tvName.setText(info.nickname);
        H_ImageLoadUtils.setCirclePerchPhoto(mContext, info.head_pic, h.imHead);
        // status is a string code: "1" shows "followed", "2" "mutual follow" and "0" "follow",
        // each with its own left icon. Any other value leaves the text and icon from the row this
        // holder showed before, and equals is called on status, so status must not be null.
        if (info.status.equals("1")) {
            h.tvStatus.setText("已关注");
            h.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.addfriend_c_h, 0, 0, 0);
        } else if (info.status.equals("2")) {
            h.tvStatus.setText("互相关注");
            h.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.addfriend_b_h, 0, 0, 0);
        } else if (info.status.equals("0")) {
            h.tvStatus.setText("关注");
            h.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.addfriend_a_h, 0, 0, 0);
        }
        // The avatar and the name both open the same screen, keyed by user_id.
        h.imHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, H_Activity_UserHome.class);
                intent.putExtra("seller_id", info.user_id);
                mContext.startActivity(intent);
            }
        });
        h.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, H_Activity_UserHome.class);
                intent.putExtra("seller_id", info.user_id);
                mContext.startActivity(intent);
            }
        });
        h.tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the position captured at bind time; the label text changes only after the
                // item's status changes and the row is bound again.
                mOnItemClickListerer.onItemClick(position);

            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        return list == null ? 0 : list.size();
    }


    /**
     * Looks up the avatar, name and status views once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imHead;
        TextView tvName;
        TextView tvStatus;

        public ViewHolder(View view) {
            super(view);
            imHead = (ImageView) view.findViewById(R.id.imHead);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        }
    }


    /**
     * Receives the row position of a tapped follow label.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
