/* Stand-in for XRefreshView (com.andview.refreshview.recyclerview.BaseRecyclerAdapter): a
 * RecyclerView adapter with an optional header row before the items and an optional load-more
 * row (the custom load-more view, e.g. an XRefreshViewFooter) after them. Subclasses count, create
 * and bind only their own items; positions they see start at 0 with the first item. */
package com.andview.refreshview.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View types of the rows the adapter adds itself, and the default type of an item. */
    protected static final int VIEW_TYPES_FOOTER = -1;
    protected static final int VIEW_TYPES_HEADER = -3;
    protected static final int VIEW_TYPES_NORMAL = -4;

    protected View customLoadMoreView = null;
    protected View customHeaderView = null;

    /** Holder for the header or the load-more row. */
    public abstract VH getViewHolder(View view);

    /** Creates the holder of an item row; isItem is always true here. */
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    /** Binds the item at position (0 = first item, the header is not counted). */
    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    /** Number of items, not counting the header and the load-more row. */
    public abstract int getAdapterItemCount();

    /** Row type of the item at position; must not be -1 or -3. */
    public int getAdapterItemViewType(int position) {
        return VIEW_TYPES_NORMAL;
    }

    public void setCustomLoadMoreView(View footerView) {
        removeFromParent(footerView);
        customLoadMoreView = footerView;
        notifyDataSetChanged();
    }

    public View getCustomLoadMoreView() {
        return customLoadMoreView;
    }

    public void setHeaderView(View headerView, RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        removeFromParent(headerView);
        customHeaderView = headerView;
        notifyDataSetChanged();
    }

    private static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private int getStart() {
        return customHeaderView == null ? 0 : 1;
    }

    private boolean isHeader(int position) {
        return customHeaderView != null && position == 0;
    }

    private boolean isFooter(int position) {
        return customLoadMoreView != null && position == getAdapterItemCount() + getStart();
    }

    @Override
    public final int getItemCount() {
        int count = getAdapterItemCount() + getStart();
        if (customLoadMoreView != null) {
            count++;
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        if (isHeader(position)) {
            return VIEW_TYPES_HEADER;
        }
        if (isFooter(position)) {
            return VIEW_TYPES_FOOTER;
        }
        return getAdapterItemViewType(position - getStart());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPES_FOOTER) {
            removeFromParent(customLoadMoreView);
            return getViewHolder(customLoadMoreView);
        }
        if (viewType == VIEW_TYPES_HEADER) {
            removeFromParent(customHeaderView);
            return getViewHolder(customHeaderView);
        }
        return onCreateViewHolder(parent, viewType, true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position) || isFooter(position)) {
            return;
        }
        onBindViewHolder((VH) holder, position - getStart(), true);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) {
                        return gridManager.getSpanCount();
                    }
                    return old == null ? 1 : old.getSpanSize(position - getStart());
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        if (type == VIEW_TYPES_HEADER || type == VIEW_TYPES_FOOTER) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }
}
