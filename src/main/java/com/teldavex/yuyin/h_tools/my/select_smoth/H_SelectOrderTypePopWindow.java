/*
 * A full-screen popup that shows a caller-supplied title above a single wheel of caller-supplied
 * strings. The wheel's listener records the chosen string and its index. Confirm passes them to
 * the OnItemClickListener, or passes entry 0 if no selection was reported, and then closes. Cancel
 * or a tap above ll_games_pop closes the popup without a callback. The constructor takes no
 * listener, so setmOnItemClickListerer has to be called before confirm can be handled.
 */
package com.teldavex.yuyin.h_tools.my.select_smoth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_AreaBean;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.my.select_smoth.tools.H_LoopView;
import com.teldavex.yuyin.h_tools.my.select_smoth.tools.H_OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择游戏类型的弹框
 */

public class H_SelectOrderTypePopWindow extends PopupWindow {

    private TextView btn_cancel;
    private TextView btn_confirm;
    public LinearLayout mRootview;
    private View mMenuView;
    private ArrayList<String> arrayList_games = new ArrayList<>();
    private ArrayList<String> arrayListCity;
    public RelativeLayout fl_games_type;
    private RelativeLayout fl_games_type_city;
    private H_LoopView loopView,loopView_city;
    private Context context;
    private String title;
    private TextView tvTitle;
    /**
     * Stays null until the wheel reports a selection; confirm uses that null to fall back to the
     * first entry.
     */
    private String selectedGame;
    private List<H_AreaBean.Result> resultList;
    /**
     * Index in arrayList_games of selectedGame; the two are set together.
     */
    private int selectedPosition;

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    private OnItemClickListener mOnItemClickListerer;


    public interface OnItemClickListener {
        public void onItemClick(String selectGame,int position);
    }

    @SuppressLint("InflateParams")
    public H_SelectOrderTypePopWindow(Context context, ArrayList<String> arrayList_games, String title, List<H_AreaBean.Result> resultList) {
        super(context);
        this.context = context;
        this.arrayList_games = arrayList_games;
        this.title = title;
        if (resultList!=null){
            this.resultList = resultList;
        }
        initView();
        initListener();

         initLoopView();

    }

    private void initView() {
        mMenuView = ((LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.h_select_game_type, null);
        btn_confirm = (TextView) mMenuView.findViewById(R.id.btn_game_confirm);
        tvTitle = (TextView) mMenuView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        btn_cancel = (TextView) mMenuView.findViewById(R.id.btn_game_cancel);
        mRootview = (LinearLayout) mMenuView.findViewById(R.id.ll_game_rootview);
        fl_games_type = (RelativeLayout) mMenuView.findViewById(R.id.fl_games_type);
        // Runs after inflation because setContentView and the touch listener both need mMenuView.
        initPopupWindow();
    }



    private void initListener() {
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 销毁PopupWindow
                dismiss();

            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no reported selection and a non-empty list, reports entry 0 at position 0.
                // With an empty list, no callback is made, but the popup still closes.
                if (selectedGame == null&&!arrayList_games.equals("")){
                    if (arrayList_games!=null&&arrayList_games.size()>0){
                        mOnItemClickListerer.onItemClick(arrayList_games.get(0),0);
                    }
                }else {
                    // Reports the last string and index recorded by the wheel listener.
                    mOnItemClickListerer.onItemClick(selectedGame,selectedPosition);
                }

                dismiss();

            }
        });

    }

    private void initPopupWindow() {
        // 设置PopupWindow的View
        this.setContentView(mMenuView);
        // 设置PopupWindow弹出窗口的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗口的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗口可点击
        this.setFocusable(true);
        // 设置PopupWindow弹出窗口动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 创建一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x33000000);
        // 设置PopupWindow弹出窗口的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选
        // 择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // A finger lifted above ll_games_pop closes the popup; every touch on the root
                // view is consumed.
                int height = mMenuView.findViewById(R.id.ll_games_pop).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    private void initLoopView(){
         games_type();
        // city() runs only when a non-null resultList was passed in.
        if (resultList!=null){
            city();
        }


    }


    //初始化游戏分类控件
    private void games_type() {
        loopView = new H_LoopView(context);
        // The wheel starts on index 0, which matches confirm's fallback to entry 0.
        loopView.setInitPosition(0);
        //游戏分类的数据源
        setLoopView(loopView, arrayList_games);
        loopView.setListener(new H_OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // If the index is out of range, a toast is shown and the stack trace is printed,
                // and the previous selectedGame and selectedPosition are kept.
                try {
                    selectedGame= arrayList_games.get(index);
                    selectedPosition=index;
                } catch (Exception e) {
                    H_ToastUtil.show("选择择异常,数组下标越界");
                    e.printStackTrace();
                }
            }
        });
        fl_games_type.addView(loopView);
    }

    private void city() {
    }


    /**
     * setNotLoop is applied before the items are set, unlike the birthday wheels, which skip it.
     */
    private void setLoopView(H_LoopView loopView,ArrayList<String> objects) {
        loopView.setNotLoop();
        loopView.setItems(objects);
        loopView.setTextSize(20);
    }


}
