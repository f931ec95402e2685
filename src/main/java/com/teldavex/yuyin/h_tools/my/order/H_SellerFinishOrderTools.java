/*
 * Lets a seller mark an order finished by picking how much of the ordered quantity was served,
 * then reports that amount to the server. finishOrder stores the context, order id, listener and
 * inputs in static fields and builds picker data from goods_num. Category "961" gets a one-column
 * list from 1 to the count; any other category gets hours from 0 to the count plus a half-hour
 * column. The picker's change listener keeps the current choice in the static hour and minute
 * fields. The custom finish button turns those fields into a decimal string such as "2.5" and
 * passes it to setEndServe, which posts it and calls the listener on status "1".
 */
package com.teldavex.yuyin.h_tools.my.order;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_OperationOrderInfo;
import com.teldavex.yuyin.h_interfaces.H_OrderSellerfinishListener;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_SellerFinishOrderTools {
    private static Context mContext;
    private static H_OrderSellerfinishListener mlistener;
    private static ApiService apiService;
    private static String  order_id;
    private static String goods_num;
    private static String cat_id;
    /**
     * Shared by both picker builders, because the custom button handlers are created before build
     * returns and need this field to dismiss the picker.
     */
    private static OptionsPickerView pvOptions;
    private static  String hour;//选中的小时数
    private static  String minute;//选中的分钟选项下标
    /**
     * cat_id must not be null. A null goods_num, or exactly "0", stops with a toast before any
     * picker opens, as does a count below one for category "961". Other values are parsed as a
     * double and truncated, so "2.5" gives 2.
     */
    public static  void finishOrder(Context mContext,String order_id,String goods_num,String cat_id, final H_OrderSellerfinishListener listener){
        H_SellerFinishOrderTools.mContext=mContext;
        apiService= Api.getApiService();
        H_SellerFinishOrderTools.order_id=order_id;
        H_SellerFinishOrderTools.goods_num=goods_num;
        H_SellerFinishOrderTools.cat_id=cat_id;
        mlistener=listener;
        if (goods_num==null||goods_num.equals("0")){
            H_ToastUtil.show("服务数量异常");
            return;
        }
        if (cat_id.equals("961")){//长歌
            List<String> listChangGeA=new ArrayList<String>();
            // Example: goods_num "3" gives the list ["1","2","3"].
            int count=(int)Double.parseDouble(goods_num);
            if (count<1){
                H_ToastUtil.show("服务数量异常");
                return;
            }
            for(int i = 1; i < count+1; i++){
                listChangGeA.add(i+"");
            }
            setFinishServePopChangGe(listChangGeA);
        }else{
            List<String> listA=new ArrayList<String>();
            List<List<String>> list1=new ArrayList<List<String>>();
            // Example: goods_num "3" gives hours ["0","1","2","3"] with minute columns
            // [["30"],["0","30"],["0","30"],["0"]]. So 0 hours allows only half an hour, and the
            // full count allows only whole hours.
            int count=(int)Double.parseDouble(goods_num);
            for(int i = 0; i < count+1; i++){
                listA.add(i+"");

                if (i==0){       //只设置30分钟
                    List<String> listB=new ArrayList<String>();
                    listB.add("30");
                    list1.add(listB);
                }else if(i==count){ //只设置整小时
                    List<String> listB=new ArrayList<String>();
                    listB.add("0");
                    list1.add(listB);
                }else {
                    List<String> listB=new ArrayList<String>();
                    listB.add("0");
                    listB.add("30");
                    list1.add(listB);
                }
            }
            setFinishServePop(listA,list1);
        }

    }

    /**
     * Single-column picker for category "961"; the finish button always sends the chosen value
     * with ".0" appended.
     */
    private static void setFinishServePopChangGe(final List<String> listChangGeA){
        pvOptions =  new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
            }
        }).setLayoutRes(R.layout.h_finishserver_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvOptions.dismiss();
                        hour= String.valueOf(listChangGeA.size()-1);
                        minute="0";
                    }
                });
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setEndServe(hour+".0");
                        pvOptions.dismiss();
                    }
                });
            }
        })
                .setSelectOptions(listChangGeA.size()-1)//设置默认选中项
                .setLabels("首", "", "")
                .setContentTextSize(20)
                .setDividerColor(mContext.getResources().getColor(R.color.scrollbar_color))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // hour holds the label at the chosen index rather than the index itself,
                        // because this list starts at 1.
                        hour=listChangGeA.get(options1);
                        minute=listChangGeA.get(options2);
                    }
                })
                .build();
        pvOptions.setPicker(listChangGeA);//一级选择器
        pvOptions.show();
        // Seeds hour and minute with the preselected last entry, so finishing without scrolling
        // sends the full count, for example "3.0" for three.
        hour=listChangGeA.get(listChangGeA.size()-1);
        minute="0";
    }

    /**
     * Two-level picker where the second column's options depend on the chosen hour.
     */
    private static void setFinishServePop(final List<String> listA,List<List<String>> list1){
        pvOptions =  new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
            }
        }).setLayoutRes(R.layout.h_finishserver_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel puts hour and minute back to the default selection (the full
                        // count in whole hours), so the fields match what a fresh picker
                        // preselects.
                        pvOptions.dismiss();
                        hour= String.valueOf(listA.size()-1);
                        minute="0";
                    }
                });
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // minute holds an index into the chosen hour's minute column, not a minute
                        // value. Index 0 is "30" for hour 0 and "0" otherwise, so hour 0 becomes
                        // "0.5" and hour 2 becomes "2.0". Index 1 exists only for middle hours and
                        // is always "30", so hour 1 with index 1 becomes "1.5".
                        if (minute.equals("0")){
                            if (hour.equals("0")){//0小时只有30分钟一个选项
                                setEndServe(hour+".5");
                            }else{
                                setEndServe(hour+".0");
                            }
                        }else if (minute.equals("1")){
                            setEndServe(hour+".5");
                        }
                        pvOptions.dismiss();
                    }
                });
            }
        })
                .setSelectOptions(listA.size()-1)//设置默认选中项
                .setLabels("小时", "分钟", "")
                .setContentTextSize(20)
                .setDividerColor(mContext.getResources().getColor(R.color.scrollbar_color))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // Both values are stored as indexes. For hours the index equals the label,
                        // because listA counts up from 0.
                        hour=String.valueOf(options1);
                        minute=String.valueOf(options2);
                    }
                })
                .build();
        pvOptions.setPicker(listA,list1);//二级选择器
        pvOptions.show();
        // Seeds the default of the full count with minute index 0, so finishing untouched sends,
        // for example, "3.0" for a count of three.
        hour= String.valueOf(listA.size()-1);
        minute="0";
    }

    /**
     * num is the served amount as a decimal string. On a status other than "1" nothing is shown
     * and the listener is not called, while HTTP errors and failures show the generic toast.
     */
    private static void setEndServe(String num){
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id",order_id);
        map.put("now_num",num);
        MultipartBody body = HttpEncrypt.sendArgumentString(map,mContext);
        Call<H_OperationOrderInfo> call = apiService.getEndOrder(body);
        call.enqueue(new Callback<H_OperationOrderInfo>() {
            @Override
            public void onResponse(Call<H_OperationOrderInfo> call, Response<H_OperationOrderInfo> response) {
                if (response.isSuccessful()){
                    if(response.body().status.equals("1")){
                        mlistener.Complete();
                    }
                }else{
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }
            @Override
            public void onFailure(Call<H_OperationOrderInfo> call, Throwable t) {
                call.cancel();
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
            }
        });
    }
}
