/*
 * Adapter for a multi-select list of rating tags. Tapping a row toggles it between a selected
 * style (shape_button_backgroud with a check mark) and an unselected gray style. Selected
 * positions live in one set shared by binding and clicks, so a recycled holder is restyled from
 * the set rather than from its own earlier state. Each tap updates the set, rebuilds a
 * comma-separated string of the selected tags' ids in list order, restyles the row, and hands the
 * position and string to the listener.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_TagListInfo;

import java.util.HashSet;
import java.util.List;

/**
 * 评价标签  列表 多选  状态 黑色/灰色
 */

public class H_Adapter_Comment extends RecyclerView.Adapter<H_Adapter_Comment.PopCommentHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private List<H_TagListInfo.Lists> list;
    /**
     * Holds list positions, not tag ids, so the selection stays tied to positions if the list is
     * reordered or changed.
     */
    private HashSet<Integer> map=new HashSet<>();

    public H_Adapter_Comment(Context context, List<H_TagListInfo.Lists> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);

        if (map!=null){
            map.clear();
        }
    }

    //自定义的item点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View v, int position, String tag);
    }

    //定义一个item点击事件的属性
    public OnItemClickListener mOnItemClickListerer;

    /**
     * 定义set方法
     */
    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(final PopCommentHolder holder, final int position) {

        holder.tv_comment.setText(list.get(position).tag);

        // The style is restored from the set on every bind because a recycled holder may still
        // show another row's state.
        if (map.contains(position)){
            holder.ll_all.setBackgroundResource(R.drawable.shape_button_backgroud);
            holder.iv_dui.setVisibility(View.VISIBLE);
        }else {
            holder.ll_all.setBackgroundResource(R.drawable.daoyuanjiao_shape_button_backgroud_gray);
            holder.iv_dui.setVisibility(View.GONE);
        }

        //点击切换选中状态
        if (mOnItemClickListerer != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                private String str_tag = "";

                @Override
                public void onClick(View v) {
                    if (map.contains(position)){
                        map.remove(position);
                    }else {
                        map.add(position);
                    }
                    str_tag = "";
                    // Rebuilds the ids from scratch in list order, not tap order: with positions 2
                    // and 0 selected and ids "7" and "3", the loop makes ",3,7".
                    for (int i = 0; i < list.size(); i++) {
                        if (map.contains(i)) {
                            str_tag = str_tag + "," + list.get(i).id;
                        }
                    }
                    if (map.contains(position)){
                        holder.ll_all.setBackgroundResource(R.drawable.shape_button_backgroud);
                        holder.iv_dui.setVisibility(View.VISIBLE);
                    }else {
                        holder.ll_all.setBackgroundResource(R.drawable.daoyuanjiao_shape_button_backgroud_gray);
                        holder.iv_dui.setVisibility(View.GONE);
                    }

                    // Drops the one leading separator, so ",3,7" becomes "3,7"; with nothing
                    // selected the string stays "" and the listener receives an empty string.
                    if (str_tag != null  && (str_tag.startsWith(",") || str_tag.startsWith("，"))) {
                        str_tag=str_tag.substring(1, str_tag.length());
                    }

                    mOnItemClickListerer.onItemClick(holder.itemView, position,str_tag);                       //使用内部接口加载事件

                }
            });

        }


    }

    @Override
    public PopCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.h_adapter_comment, parent, false);
        PopCommentHolder holder = new PopCommentHolder(view);
        return holder;
    }

    class PopCommentHolder extends RecyclerView.ViewHolder {

        TextView tv_comment;
        LinearLayout ll_all;
        ImageView iv_dui;
        public PopCommentHolder(View view) {
            super(view);
            tv_comment = (TextView) view.findViewById(R.id.tv_comment);
            ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
            iv_dui = (ImageView) view.findViewById(R.id.iv_dui);

        }
    }
}
