/*
 * Shows category entries as selectable rows, each with its name and a look chosen by the entry's
 * selection flag. The adapter only draws the flag. A click passes the row position to the
 * registered listener. Changing the flag and refreshing the rows belong to that listener's owner,
 * who must notify the adapter before the new look appears.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_fastIndexInfo;

import java.util.List;

public class H_Adapter_FastOrde_Select extends RecyclerView.Adapter<H_Adapter_FastOrde_Select.MyViewHolder> {
    /**
     * Kept by reference as given, so changes the owner makes to these entries show on the next
     * bind.
     */
    private List<H_fastIndexInfo.ResultBean.ListBean.CatlistBean> list;
    private LayoutInflater inflater;

    public H_Adapter_FastOrde_Select(Context context,List<H_fastIndexInfo.ResultBean.ListBean.CatlistBean> list){
        this.list=list;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.h_adapter_fastorder_select,parent,false);
        return new  MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final H_fastIndexInfo.ResultBean.ListBean.CatlistBean catlistBean=list.get(position);
        // Appending an empty string turns a null name into the text "null" instead of handing null
        // to setText.
        holder.tv.setText(catlistBean.getCat_name()+"");
        // Only the exact string "1" counts as selected; null, "0" or any other value gets the
        // plain background and no check mark. Both branches set the background and the left
        // drawable, so a recycled holder never keeps the previous row's look.
        if(catlistBean.getIsSelect()!=null&&catlistBean.getIsSelect().equals("1")){
            holder.rl.setBackgroundResource(R.drawable.button_select_hui_true);
            holder.tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_dui,0,0,0);
        }else{
            holder.rl.setBackgroundResource(R.drawable.button_select_hui);
            holder.tv.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until setOnClickListerer has been called.
                if(mOnClickListerer!=null){
                    mOnClickListerer.onClick(position);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return list==null?0:list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv;
        private RelativeLayout rl;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv=itemView.findViewById(R.id.tv);
            rl=itemView.findViewById(R.id.rl);
        }
    }

    public interface OnClickListener{
        void onClick(int position);
    }

    public OnClickListener mOnClickListerer;

    public void setOnClickListerer(OnClickListener mOnClickListerer) {
        this.mOnClickListerer = mOnClickListerer;
    }

}
