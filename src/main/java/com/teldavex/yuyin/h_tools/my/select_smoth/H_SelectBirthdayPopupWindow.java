/*
 * A bottom popup with three wheels for picking a birth date: years from 1950 to the current year,
 * months 1–12 and days 1–31, each starting on today's date. Each wheel's listener stores its label
 * and calls restory(). restory() reads all three wheel positions, caps the day at the month's
 * length and builds a zero-padded year-month-day string in selectTaday. Confirm hands that string
 * to the OnItemClickListener and closes the popup; cancel or a tap above pop_layout only closes
 * it. getBirthday() separately joins the unpadded stored labels and rejects dates later than now.
 */
package com.teldavex.yuyin.h_tools.my.select_smoth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.my.select_smoth.tools.H_LoopView;
import com.teldavex.yuyin.h_tools.my.select_smoth.tools.H_OnItemSelectedListener;
import com.teldavex.yuyin.h_tools.my.select_smoth.tools.H_SmothTimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class H_SelectBirthdayPopupWindow extends PopupWindow {

    private Button btn_cancel;
    private Button btn_confirm;
    public LinearLayout mRootview;
    private View mMenuView;
    private Activity context;
    /**
     * Wheel labels as decimal strings; year index i stands for 1950+i, month and day index i for
     * i+1, offsets that initList() and restory() both rely on.
     */
    private ArrayList<String> year = new ArrayList<>();
    private ArrayList<String> month = new ArrayList<>();
    private ArrayList<String> day = new ArrayList<>();
    /**
     * Unpadded labels of the latest selection on each wheel, e.g. "7" rather than "07"; these feed
     * getBirthday(), not selectTaday.
     */
    private String selectedYear = "";
    private String selectedMonth = "";
    private String selectedDay = "";
    public RelativeLayout fl_year, fl_month, fl_day;
    private H_LoopView loopView;
    private H_LoopView loopView2;
    private H_LoopView loopView3;
    private String birthday="";// 年-月-日格式的生日
    /**
     * Today's year, month and day, read once at construction; they set the initial wheel positions
     * and index the label lists in restory().
     */
    private Integer thisYear;
    private Integer thisMonth;
    private Integer thisDay;
    private OnItemClickListener clickListener;
    private String selectTaday;
    /**
     * Zero-padded month and day text, written and read only inside restory().
     */
    private String yueItem_str;
    private String riItem_str;

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.clickListener = mOnItemClickListerer;
    }

    public interface OnItemClickListener {
         void onItemClick(String selectTaday);
    }

    @SuppressLint("InflateParams")
    public H_SelectBirthdayPopupWindow(Activity context, OnItemClickListener listener) {
        super(context);
        this.context = context;
        this.birthday = birthday;
        this.clickListener = listener;
        initView();
        initListener();
        initPopupWindow();
        initList();
    }


    private void initView() {
        mMenuView = ((LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.h_select_birthday, null);
        btn_confirm = (Button) mMenuView.findViewById(R.id.btn_confirm);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        mRootview = (LinearLayout) mMenuView.findViewById(R.id.rootview);
        fl_year = (RelativeLayout) mMenuView.findViewById(R.id.fl_year);
        fl_month = (RelativeLayout) mMenuView.findViewById(R.id.fl_month);
        fl_day = (RelativeLayout) mMenuView.findViewById(R.id.fl_day);
    }



    // 按钮的点击事件
    private void initListener() {
        // Cancel closes the popup without calling the listener.
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // selectTaday is set only in restory(), which runs when a wheel reports a selection.
              // Until then, confirm hands null to the listener, which the callers take as today.
              clickListener.onItemClick(selectTaday);
                dismiss();
            }
        });
    }

    // 弹出窗口的配置
    private void initPopupWindow() {
        // 设置PopupWindow的View
        this.setContentView(mMenuView);
        // 设置PopupWindow弹出窗口的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗口的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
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
                // Compares the touch y with pop_layout's top, so a finger lifted in the
                // translucent area above the panel closes the popup; returning true consumes every
                // touch on the root view.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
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

    private void initList(){
            Date date=new Date();
           thisYear = H_SmothTimeUtil.getYear(date.getTime());
           thisMonth = H_SmothTimeUtil.getMonth(date.getTime());
           thisDay = H_SmothTimeUtil.getDay(date.getTime());
        // If the current year is Y, the year list holds Y-1949 entries, and its last entry is the
        // current year.
        for (int i = 1950;i<=thisYear;i++){
            year.add(""+i);
        }
        for (int i=1;i<=12;i++){
            month.add(""+i);
        }
        // The day list always has 31 entries whatever the month; restory() caps the result at the
        // month's real length.
        for (int i= 1;i<=31;i++){
            day.add(""+i);
        }
            // Index thisYear-1950 is the last year entry, and thisMonth and thisDay are treated as
            // 1-based, so the stored labels start at today.
            selectedYear = year.get(thisYear-1950);
            selectedMonth = month.get(thisMonth-1);
            selectedDay =day.get(thisDay-1);
        nian();
        yue();
        ri();

    }
    //选择年
    private void nian() {

        loopView = new H_LoopView(context);
        loopView.setInitPosition(thisYear - 1950);
        setLoopView(loopView, year);
        loopView.setListener(new H_OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The wheel index maps straight back into the year list, so this label and
                // restory()'s 1950+index give the same year.
                selectedYear = year.get(index);
                restory();
            }
        });
        fl_year.addView(loopView);
    }

    //选择月
    private void yue() {
        loopView2 = new H_LoopView(context);
        loopView2.setInitPosition(thisMonth - 1);
        setLoopView(loopView2, month);
        loopView2.setListener(new H_OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                selectedMonth = month.get(index);
                restory();
            }
        });
        fl_month.addView(loopView2);
    }
    //选择日
    private void ri() {
        loopView3 = new H_LoopView(context);
        loopView3.setInitPosition(thisDay - 1);
        // The day wheel lists all 31 labels even for shorter months; only restory() applies the
        // month's length.
        setLoopView(loopView3, day);
        loopView3.setListener(new H_OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedDay = day.get(index);
                restory();
            }
        });
        fl_day.addView(loopView3);
    }
    /**
     * Shared wheel setup of items and 20 text size; unlike the order-type popup, setNotLoop is not
     * called here.
     */
    private void setLoopView(H_LoopView loopView, ArrayList<String> array) {
        loopView.setItems(array);
        loopView.setTextSize(20);

    }

    /**
     * Joins the unpadded labels, e.g. "1990", "3" and "9" give "1990-3-9", then parses them with
     * getDateByYMD. A date after the current time shows a toast and returns null. The day is not
     * capped here as it is in restory().
     */
    public String getBirthday() {
        //时间
        birthday=selectedYear + "-"+ selectedMonth+ "-"+ selectedDay;
        Date d = H_SmothTimeUtil.getDateByYMD(birthday);
        if ((new Date()).getTime() < d.getTime()) {
            Toast.makeText(context, "非法日期", Toast.LENGTH_LONG).show();
            return null;
        }
        return birthday;

    }

    private void restory() {
        // Converts wheel positions back to values with the same offsets as the label lists: year
        // index 0 is 1950, and month or day index 0 is 1.
        int yearItem =  loopView.getSelectedItem()+1950;
        int monthItem =  loopView2.getSelectedItem() + 1;
        int dayItem =  loopView3.getSelectedItem() + 1;
        // The day wheel always lists 31 days; a day past the month's end becomes its last day.
        Calendar cal = Calendar.getInstance();
        // Calendar months are 0-based, hence monthItem - 1. Setting day 1 lets getActualMaximum
        // report the month's length. Example: day index 30 gives 31, which becomes 28 for February
        // in a common year and 29 in a leap year.
        cal.set(yearItem, monthItem - 1, 1);
        dayItem = Math.min(dayItem, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Pads to two digits: month 3 becomes "03" and 11 stays "11", so selectTaday always has
        // the form YYYY-MM-DD.
        if (monthItem < 10) {
             yueItem_str = "0"+monthItem;
        }else{
             yueItem_str = String.valueOf(monthItem);
        }
        if (dayItem<10) {
             riItem_str = "0" + dayItem;
        }else{
             riItem_str=String.valueOf(dayItem);
        }
        selectTaday = yearItem + "-"+ yueItem_str+ "-"+ riItem_str;
        String thisDate=year.get(thisYear-1950)  + "-"+ month.get(thisMonth-1)+ "-"+ day.get(thisDay-1);
        String before=year.get(thisYear-1950)  + "-"+ month.get(thisMonth-1)+ "-"+ day.get(thisDay-1);
        // Logs the chosen date and today's date; the logging changes no state.
        Log.e("选择的时间",selectTaday);
        Log.e("初始化的时间",before);
    }

}
