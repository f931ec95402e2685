/*
 * A RecyclerView adapter for choosing which users receive a gift. The entry whose userId is "-1"
 * is drawn as an "all" row (全麦) and is handled as index 0. positionSet holds the indexes of the
 * selected rows other than 0, and each item's isCheck flag mirrors it for drawing. Tapping an
 * ordinary row toggles its index and then updates row 0 to match. Tapping row 0 selects or clears
 * every row. getSelectUsers and checkIsAllMai read the result back.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_DaShangInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class H_DaShangAdapter extends RecyclerView.Adapter<H_DaShangAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    private List<H_DaShangInfo> list;
    /**
     * Holds adapter positions, never 0, because addOrRemove ignores index 0.
     */
    private HashSet<Integer> positionSet;

    /**
     * Builds the result in HashSet iteration order, not in list order. Indexes that no longer
     * exist in the list are skipped through the caught exception. It returns null, not an empty
     * list, when nothing is selected or the list is empty.
     */
    public List<H_DaShangInfo> getSelectUsers() {
        if (!positionSet.isEmpty() && list != null && list.size() > 0)
        {
            List<H_DaShangInfo> hanghai_members_users_dashang = new ArrayList<>();
            Iterator<Integer> iterator = positionSet.iterator();
            while (iterator.hasNext())
            {
                Integer position = iterator.next();
                try
                {
                    hanghai_members_users_dashang.add(list.get(position));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            if (hanghai_members_users_dashang.size() > 0)
            {
                return hanghai_members_users_dashang;
            }
        }
        return null;
    }


    public H_DaShangAdapter(Context context, List<H_DaShangInfo> list) {
        this.list = list;
        this.context = context;
        positionSet=new HashSet<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_adapter_chatroom_gift_userselect, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final H_DaShangInfo daShangInfo=list.get(position);
        // The "all" row gets no selector background on its checkbox. Every other row uses the
        // shared selector drawable.
        if(daShangInfo.userId.equals("-1")){
            holder.cbSelect.setBackgroundResource(0);
        }else{
            holder.cbSelect.setBackgroundResource(R.drawable.selector_item_chatroom_select_user_type);
        }
        // isClick is false here, so binding only paints the row. It never changes the selection,
        // which prevents the refreshes below from triggering one another.
        setChangeStatus(holder,daShangInfo,false);
        holder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters. First the flag takes the checkbox's new state, then the index
                // is toggled in the set, then the row is repainted with isClick true. That last
                // step may select or clear all rows, or update row 0.
                daShangInfo.isCheck=holder.cbSelect.isChecked();
                addOrRemove(position);
                setChangeStatus(holder,daShangInfo,true);
            }
        });
    }

    /**
     * Paints one row from its item. When isClick is true, it also applies the click's effect on
     * the rest of the list.
     */
    private void setChangeStatus(MyViewHolder holder,H_DaShangInfo daShangInfo,boolean isClick){
        holder.cbSelect.setChecked(daShangInfo.isCheck);
        if(daShangInfo.userId.equals("-1")){
            if(daShangInfo.isCheck){
                H_ImageLoadUtils.setThisCirclePhoto(context, R.drawable.h_chatroom_gift_selet_all_true, holder.imHead);
                holder.text.setBackgroundResource(R.drawable.h_chatroom_select_userposition_h_all);
                holder.text.setText("全麦");
                // Only a real click on the "all" row changes every row. Rebinding row 0 while it
                // is checked must not reset other selections.
                if(isClick){
                    selectAll();
                }
            }else{
                H_ImageLoadUtils.setThisCirclePhoto(context, R.drawable.h_chatroom_gift_selet_all_false, holder.imHead);
                holder.text.setBackgroundResource(R.drawable.h_chatroom_select_userposition_b);
                holder.text.setText("全麦");
                if(isClick){
                    emptyAll();
                }
            }
        }else{
            H_ImageLoadUtils.setCirclePerchPhoto(context,daShangInfo.head,holder.imHead);
            holder.text.setText(daShangInfo.positionName);
            if(daShangInfo.isCheck){
                holder.text.setBackgroundResource(R.drawable.h_chatroom_select_userposition_h);
            }else{
                holder.text.setBackgroundResource(R.drawable.h_chatroom_select_userposition_b);
            }
            if(isClick){
                // After an ordinary row changes, row 0 is re-evaluated so that its tick matches
                // whether every other row is selected.
                setAllMaiView();
            }
        }
    }


    private void setAllMaiView(){
        if(list!=null && list.size()>0){
            // "All selected" means the set holds every index except 0. For example, with 5 items
            // the set {1,2,3,4} has size 4, which equals 5-1, so row 0 becomes checked. Dropping
            // index 2 makes the sizes differ and clears row 0. Each branch notifies only when the
            // flag actually flips.
            if(list.size()-1==positionSet.size()){
                if(!list.get(0).isCheck){
                    list.get(0).isCheck=true;
                    notifyItemChanged(0);
                }
            }else{
                if(list.get(0).isCheck){
                    list.get(0).isCheck=false;
                    notifyItemChanged(0);
                }
            }
        }
    }


    /**
     * Also needs more than two items, meaning at least two ordinary rows besides row 0. A list of
     * row 0 plus one selected row returns false even though every row is selected.
     */
    public boolean checkIsAllMai(){
        if(list!=null && list.size()>2 && list.size()-1==positionSet.size())
            return true;
        else
            return false;
    }

    private void selectAll(){
        if(list!=null && list.size()>0){
            // addOrRemove toggles, so the set is cleared first to make each index an add, not a
            // remove. With 4 items, the loop leaves the set as {1,2,3}, because index 0 is
            // skipped.
            positionSet.clear();
            for(int i=0;i<list.size();i++){
                list.get(i).isCheck=true;
                addOrRemove(i);
            }
            // This refreshes rows 1 to the end. Row 0 was already repainted directly by
            // setChangeStatus.
            notifyItemRangeChanged(1,list.size()-1);
        }
    }

    private void emptyAll(){
        if(list!=null && list.size()>0){
            positionSet.clear();
            for(int i=0;i<list.size();i++){
                // Row 0's flag is cleared too, so that it rebinds as unchecked.
                list.get(i).isCheck=false;
            }
            notifyItemRangeChanged(1,list.size()-1);
        }
    }


    public void addOrRemove(int position){
        // Index 0 is the "all" row and is never stored. This keeps the set's size comparable with
        // list.size()-1.
        if(position==0)
            return ;
        if(positionSet.contains(position)){
            Log.e("----","remove");
            positionSet.remove(position);
        }else{
            Log.e("----","add");
            positionSet.add(position);
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        TextView text;
        ImageView imHead;
        CheckBox cbSelect;

        public MyViewHolder(View itemView) {
            super(itemView);
            text=(TextView)itemView.findViewById(R.id.text);
            imHead=(ImageView)itemView.findViewById(R.id.imHead);
            cbSelect=(CheckBox)itemView.findViewById(R.id.cbSelect);
        }
    }


}
