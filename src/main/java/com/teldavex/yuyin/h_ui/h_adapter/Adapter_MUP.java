/*
 * Shows one rounded image per URL string in a RecyclerView. A tap on an image reports that row's
 * position to the OnItemClickListener. The listener must be set before the first tap, since the
 * click lambda calls it without a check.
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

public class Adapter_MUP extends RecyclerView.Adapter<Adapter_MUP.MyViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    private LayoutInflater inflater;
    /**
     * The reference is final, but the list's contents can change, because getItemCount reads its
     * size on every call. Any change still needs the usual RecyclerView notify call before the
     * rows redraw.
     */
    private final List<String> listUrl;
    public OnItemClickListener mOnItemClickListerer;
    private Context context;

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    public Adapter_MUP(Context context, List<String> listUrl) {
        this.context = context;
        this.listUrl = listUrl;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.adapter_home_phone, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        // The empty-string concatenation turns a null entry into the text "null" rather than
        // passing null to the loader.
        H_ImageLoadUtils.setFilletPhoto(context, "" + listUrl.get(i), holder.imPhone, 6, 6);
        // The lambda captures the index from bind time, so the reported position is the one this
        // holder was last bound with.
        holder.imPhone.setOnClickListener(view -> mOnItemClickListerer.onItemClick(i));
    }

    @Override
    public int getItemCount() {
        return listUrl.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imPhone;

        public MyViewHolder(View itemView) {
            super(itemView);
            imPhone = itemView.findViewById(R.id.imPhone);
        }
    }
}
