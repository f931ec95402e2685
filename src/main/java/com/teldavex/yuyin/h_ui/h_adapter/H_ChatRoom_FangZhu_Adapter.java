/*
 * A RecyclerView adapter that lists waiting entries, each row showing a nickname, a round head
 * picture and an icon. When userType is "1" the row's checkbox is hidden. For any other value the
 * checkbox shows the entry's isCheck flag. A click writes the new state back into that entry and
 * reports the row position through OnItemListener. The adapter keeps the caller's list by
 * reference, so isCheck changes are visible to the caller without any copy.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_WaitListInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

public class H_ChatRoom_FangZhu_Adapter extends RecyclerView.Adapter<H_ChatRoom_FangZhu_Adapter.MyViewHolder>{

    private LayoutInflater mInflater;
    private List<H_WaitListInfo.listInfo> list;
    private Context mContext;
    private OnItemListener mOnItemListener;
    /**
     * Compared with "1" on every bind, so it must be non-null or binding throws.
     */
    private String userType;


    public H_ChatRoom_FangZhu_Adapter(Context context, List<H_WaitListInfo.listInfo> msgInfos,String userType){
        this.mContext=context;
        this.list=msgInfos;
        this.userType=userType;
        mInflater= LayoutInflater.from(context);
    }

    public void setOnItemListener(OnItemListener onItemListener){
        this.mOnItemListener=onItemListener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.h_item_chatroom_fangzhu,parent,false);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // listInfo and info are the same list element, so changes made through either one are seen
        // by both.
        final H_WaitListInfo.listInfo listInfo=list.get(position);
        final H_WaitListInfo.listInfo info=list.get(position);
        holder.tv_name.setText(info.nickname);
        H_ImageLoadUtils.setCirclePerchPhoto(mContext,info.head_pic,holder.imLoge);
        H_ImageLoadUtils.setPhoto(mContext, info.icon, holder.imLe);
        if(userType.equals("1")){
            holder.cbSelect.setVisibility(View.GONE);
        }else{
            holder.cbSelect.setVisibility(View.VISIBLE);
            // Restores the stored state on a recycled holder. Without it, a reused row would keep
            // the tick of whichever entry it showed before.
            holder.cbSelect.setChecked(listInfo.isCheck);
            holder.cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry takes the checkbox's new state before the listener runs, so the
                    // callback can read the updated isCheck. setOnItemListener must have been
                    // called first, or this call throws. The position is the one captured at bind
                    // time.
                    listInfo.isCheck=holder.cbSelect.isChecked();
                    mOnItemListener.checkBoxClick(position);
                }
            });
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_name;
        ImageView imLoge;
        ImageView imLe;
        CheckBox cbSelect;

        public MyViewHolder(View itemView) {
            super(itemView);
            cbSelect=(CheckBox)itemView.findViewById(R.id.cb_select);
            imLoge = (ImageView) itemView.findViewById(R.id.imLoge);
            imLe=(ImageView)itemView.findViewById(R.id.imLe);
            tv_name=(TextView)itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Receives the adapter position of a row whose checkbox was clicked.
     */
    public interface OnItemListener{
        void checkBoxClick(int position);
    }

}
