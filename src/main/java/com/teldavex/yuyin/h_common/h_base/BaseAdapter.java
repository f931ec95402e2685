/*
 * Generic RecyclerView adapter over a list of T. onCreateViewHolder inflates the layout that
 * getLayoutId picks for the view type. onBindViewHolder passes the holder, item and position to
 * convert, then attaches a click handler that reports the item at the holder's current position.
 * The adapter keeps the caller's list reference rather than a copy, so caller changes show up
 * after the matching notify call. BaseViewHolder caches child views, so convert can call getView
 * repeatedly without extra lookups.
 */
package com.teldavex.yuyin.h_common.h_base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器基类：
 * 子类提供条目布局 getLayoutId(viewType) 并在 convert 中填充数据，点击条目回调 OnItemClickListener
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BaseViewHolder> {
    protected Context mContext;
    /**
     * Never null: a null list given to the constructor is replaced by an empty ArrayList, so
     * getItemCount returns 0.
     */
    protected List<T> mDatas;
    protected OnItemClickListener<T> mOnItemClickListener;

    public BaseAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    /**
     * 条目布局 id
     */
    protected abstract int getLayoutId(int viewType);

    /**
     * 填充条目数据
     */
    protected abstract void convert(BaseViewHolder holder, T item, int position);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. Passing parent still
        // lets the item root's layout params take effect.
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final T item = mDatas.get(position);
        convert(holder, item, position);
        // A new click listener is set on every bind. It reads the position at click time rather
        // than capturing position, so after inserts or removals the index and item it reports
        // match the current data.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // NO_POSITION is returned while the item is being removed or the layout is pending.
            // Clicks in that window are dropped.
            if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, pos, mDatas.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T item);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Per-holder cache keyed by view id. An id that isn't found is stored as null and searched
         * again on the next call.
         */
        private SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
            // call site, not here.
            return (V) view;
        }
    }
}
