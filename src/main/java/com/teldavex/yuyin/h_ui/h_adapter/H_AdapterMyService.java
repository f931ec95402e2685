/*
 * Binds the seller's service entries to rows, deriving from each entry's is_on_sale code the
 * status label and whether the sale button, update button and horizontal price row appear. Price
 * picks and sale toggles go straight to H_ApplySellerTools. Only a successful toggle writes the
 * new code back into the shared entry and redraws. Update and row taps are handed to the two
 * optional listeners, which may be set in any order or left null.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_ServiceListEntity;
import com.teldavex.yuyin.h_interfaces.H_ApplySellerOnaleListener;
import com.teldavex.yuyin.h_interfaces.H_ApplySellerUpdatePriceListener;
import com.teldavex.yuyin.h_tools.my.H_ApplySellerTools;

import java.util.List;

/**
 * 我的服务: the seller's services. is_on_sale "1" is on sale and "0" off sale; those two rows get
 * the on/off-sale button, the update button (reported through OnItemUpClickListener) and the
 * price choices (H_PriceAdapter, a pick is sent as the new price). "3" is under review and "4"
 * rejected; a tap on a row is reported through OnItemClickListener.
 */
public class H_AdapterMyService extends RecyclerView.Adapter<H_AdapterMyService.MyViewHolder> {
    private Context context;
    /**
     * Held by reference, so a toggle's write to an entry changes the caller's list too; a null
     * list counts as no rows.
     */
    private List<H_ServiceListEntity.ResultBean.ListBean> list;
    private LayoutInflater inflater;
    /**
     * May stay null; every click handler checks before calling, so taps then do nothing.
     */
    public OnItemClickListener mOnItemClickListerer;
    public OnItemUpClickListener mOnItemUpClickListerer;

    public H_AdapterMyService(Context context, List<H_ServiceListEntity.ResultBean.ListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    public void setmOnItemUpClickListerer(OnItemUpClickListener mOnItemUpClickListerer) {
        this.mOnItemUpClickListerer = mOnItemUpClickListerer;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.h_item_my_service, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final H_ServiceListEntity.ResultBean.ListBean bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        // Concatenating with "" yields a String whatever the getter returns; a null becomes
        // "null", which matches no case below and gets the empty label.
        String onSale = bean.getIs_on_sale() + "";
        // Only codes "1" and "0" are editable; e.g. "3" hides the sale and update buttons and the
        // price row.
        boolean editable = onSale.equals("1") || onSale.equals("0");
        if (onSale.equals("1")) {
            holder.tv_state.setText("已上架");
            holder.tv_sale.setText("下架");
        } else if (onSale.equals("0")) {
            holder.tv_state.setText("已下架");
            holder.tv_sale.setText("上架");
        } else if (onSale.equals("3")) {
            holder.tv_state.setText("审核中");
        } else if (onSale.equals("4")) {
            holder.tv_state.setText("审核未通过");
        } else {
            // Holders are recycled, so an unknown code must clear the label left by an earlier
            // row.
            holder.tv_state.setText("");
        }
        // Visibility is set on every bind for the same reason, so a reused row never keeps another
        // row's buttons.
        holder.tv_sale.setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.tv_update.setVisibility(editable ? View.VISIBLE : View.GONE);

        // A null or empty price list falls to the else branch and hides the row.
        if (editable && bean.getPrice_list() != null && bean.getPrice_list().size() > 0) {
            holder.rv_price.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are built on each bind, so the nested list always
            // shows this entry's prices.
            holder.rv_price.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            H_PriceAdapter priceAdapter = new H_PriceAdapter(context, bean);
            priceAdapter.setmOnItemClickListerer(new H_PriceAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pricePosition) {
                    // pricePosition indexes the same price_list H_PriceAdapter was built from;
                    // that price is sent for this goods_id with "0" as the fourth argument.
                    H_ApplySellerTools.updateprice(context, bean.getGoods_id(), bean.getPrice_list().get(pricePosition).getPrice(), "0", new H_ApplySellerUpdatePriceListener() {
                        @Override
                        public void Complete(boolean isSuccess) {
                        }
                    });
                }
            });
            holder.rv_price.setAdapter(priceAdapter);
        } else {
            holder.rv_price.setVisibility(View.GONE);
        }

        holder.tv_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the code read at bind time: "1" becomes "0", and "0", the only other code
                // that shows this button, becomes "1".
                final String target = onSale.equals("1") ? "0" : "1";
                H_ApplySellerTools.updateOnSale(context, bean.getGoods_id(), target, new H_ApplySellerOnaleListener() {
                    @Override
                    public void Complete(boolean isSuccess) {
                        if (isSuccess) {
                            // The entry changes only on success, so a failed call leaves the row
                            // as it was.
                            bean.setIs_on_sale(target);
                            // A full refresh is needed because onSale and the button text were
                            // fixed at bind; the rebind reads the new code.
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        holder.tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemUpClickListerer != null) {
                    // position is the index captured when the row was bound.
                    mOnItemUpClickListerer.onItemUpClick(view, position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListerer != null) {
                    mOnItemClickListerer.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    /**
     * Looks the row's views up once so each bind skips findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_state, tv_sale, tv_update;
        RecyclerView rv_price;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_sale = itemView.findViewById(R.id.tv_sale);
            tv_update = itemView.findViewById(R.id.tv_update);
            rv_price = itemView.findViewById(R.id.rv_price);
        }
    }

    /**
     * Row tap, reported with the bind-time position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Update button tap, only reachable on editable rows.
     */
    public interface OnItemUpClickListener {
        void onItemUpClick(View view, int position);
    }
}
