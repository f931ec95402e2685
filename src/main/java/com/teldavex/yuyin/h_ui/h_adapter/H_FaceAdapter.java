/*
 * A RecyclerView adapter that shows face images from a list of drawable resource ids. It forwards
 * a tap on an image, with its position, to an OnItemClickListener.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

public class H_FaceAdapter extends RecyclerView.Adapter<H_FaceAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    /**
     * Public, so it can be assigned directly as well as through the setter. A tap before either
     * one is done throws.
     */
    public OnItemClickListener mOnItemClickListerer;
    /**
     * Each value is a drawable resource id passed to setThisPhoto, not a URL.
     */
    private List<Integer> faceList;



    public H_FaceAdapter(Context context,List<Integer> faceList){
        this.context = context;
        this.faceList=faceList;
        inflater = LayoutInflater.from(this.context);
    }


    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer){
        this.mOnItemClickListerer=mOnItemClickListerer;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.h_adapter_face, parent,false);
        MyViewHolder myViewHolder=new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        H_ImageLoadUtils.setThisPhoto(context, faceList.get(position),holder.iv_icon);

        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the tapped ImageView and the position captured when the
                // row was bound.
                mOnItemClickListerer.onItemClick(v,position);
            }
        });



    }

    @Override
    public int getItemCount() {
        return faceList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView)itemView.findViewById(R.id.iv_icon);
        }
    }



    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
