/*
 * A dropdown selector for bank names. The view inflates a header, with a type_name_tv label and a
 * marker_iv arrow, into itself, plus a separate PopupWindow that holds a RecyclerView. A tap on
 * the view shows the popup below it or hides it, and the arrow flips between up and down. A tap on
 * a row writes that bank name into the header, passes it to selectedListener, resets the arrow and
 * closes the popup. setData refills the one list object that the adapter also holds, so the
 * adapter sees new items without getting a new reference.
 */
package com.teldavex.yuyin.h_ui.h_myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.BankList;

import java.util.ArrayList;

/**
 * 下拉式列表
 */

public class DropDownListViewPop extends LinearLayout {
    private Context context;
    private PopupWindow popupWindow;
    private RecyclerView drop_down_rv;
    private DropDownListAdapter adapter;
    /**
     * The same list instance is handed to the adapter. setData changes its contents in place and
     * never reassigns it.
     */
    private ArrayList<BankList.BankNameBean> data=new ArrayList<>();
    private ImageView marker;
    private TextView typeContent;
    /**
     * Must be set through onItemSelectedListener before any row is tapped, because the row handler
     * calls it with no null check.
     */
    public OnSelectedListener selectedListener;

    public DropDownListViewPop(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public DropDownListViewPop(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();

    }

    public DropDownListViewPop(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DropDownListViewPop(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    @SuppressLint("InflateParams")
    private void initView() {
        // With attachToRoot true, the returned view is this layout itself, so the lookups below
        // search the header just added.
        View view = LayoutInflater.from(context).inflate(R.layout.view_drop_down_list, this, true);
        // Inflated with no parent, so the popup content's root layout parameters are not applied,
        // which is what the SuppressLint covers.
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_drop_down_list, null, false);
        // The popup starts as WRAP_CONTENT in both directions. The width is replaced further down
        // when display metrics are available.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        drop_down_rv = inflate.findViewById(R.id.drop_down_rv);
        //初始化rv
        drop_down_rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DropDownListAdapter(data);
        drop_down_rv.setAdapter(adapter);
        //设置透明背景
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context,R.color.transparent));
        //设置popup窗口宽度
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager, initView stops here: the popup keeps its wrap-content width,
        // and marker, typeContent and the tap toggle are never set up.
        if(wm==null){
            return;
        }
        wm.getDefaultDisplay().getMetrics(dm);
        // Screen width minus 80 raw pixels; on a 1080-pixel-wide screen the popup is 1000 pixels
        // wide.
        popupWindow.setWidth(dm.widthPixels-80);
        // Touches outside the popup do not count as outside touches, so it is closed by the header
        // toggle, a row tap or dismissPop.
        popupWindow.setOutsideTouchable(false);


        marker = view.findViewById(R.id.marker_iv);
        typeContent = view.findViewById(R.id.type_name_tv);
        //点击切换pop显示
        setOnClickListener(view1 -> {
            // Closing and opening each update the arrow drawable, so the arrow stays in step with
            // the popup.
            if(popupWindow.isShowing()){
                popupWindow.dismiss();
                marker.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.down));
            }else {
                popupWindow.showAsDropDown(this);
                marker.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.up));
                // Rebinds the rows after showing, so the open list reflects the latest setData.
                adapter.notifyDataSetChanged();
            }

        });
    }


    public void onItemSelectedListener(OnSelectedListener onSelectedListener) {
        this.selectedListener = onSelectedListener;
    }

    public interface OnSelectedListener {
        void selectedCallback(String type);
    }

    /**
     * 隐藏popupWindow
     */
    public void dismissPop(){
        // Does nothing unless the popup is open. When it is open, it resets the arrow to down and
        // closes it.
        if (popupWindow.isShowing()){
            marker.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.down));
            popupWindow.dismiss();
        }
    }

    /**
     * Copies the given items into the shared list and does not keep the caller's list, so later
     * changes to that list are not shown. A null argument throws at addAll.
     */
    public void setData(ArrayList<BankList.BankNameBean> data){
        this.data.clear();
        this.data.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so row taps can reach typeContent, marker, popupWindow and
     * selectedListener of the outer view.
     */
    class DropDownListAdapter extends RecyclerView.Adapter<DropDownHolder> {
        private ArrayList<BankList.BankNameBean> data;

        DropDownListAdapter(ArrayList<BankList.BankNameBean> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public DropDownHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DropDownHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_typy_report, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DropDownHolder holder, int position) {
            BankList.BankNameBean typeBean = data.get(position);

            holder.type_name_tv.setText(typeBean.getBank_name());
            // A new listener is set on every bind and captures that position's bean, so a recycled
            // row always reports its current bank name.
            holder.itemView.setOnClickListener(view -> {
                typeContent.setText(typeBean.getBank_name());
                selectedListener.selectedCallback(typeBean.getBank_name());
                marker.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.down));
                popupWindow.dismiss();
            });

        }

        @Override
        public int getItemCount() {
            // Reads the shared list, so the count follows setData without any other bookkeeping.
            return data.size();
        }
    }

    /**
     * Holds the name label of one row from the item_typy_report layout.
     */
    static class DropDownHolder extends RecyclerView.ViewHolder {
        private TextView type_name_tv;

        DropDownHolder(View itemView) {
            super(itemView);
            type_name_tv = itemView.findViewById(R.id.type_name_tv);
        }
    }
}
