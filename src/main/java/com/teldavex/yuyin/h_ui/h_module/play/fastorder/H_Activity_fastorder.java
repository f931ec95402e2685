/*
 * Lets the user place a quick play order. It loads category data from the fastIndex endpoint and
 * shows game and recreation categories in two three-column grids, plus a free-text custom entry,
 * then collects a category, a gender and a duration before posting them to createFast. Taps in the
 * picker write the pending choice into selectdata, and Select1Confirm copies it into selectItem1,
 * while the gender and duration pop-ups write selectItem2 and selectItem3 directly. sendPlay reads
 * only the three selectItem objects, so a choice counts only once it reaches them. On a successful
 * order it opens a waiting screen, subscribes to the order's MQTT topic and finishes.
 */
package com.teldavex.yuyin.h_ui.h_module.play.fastorder;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_CreateFastInfo;
import com.teldavex.yuyin.h_entity.H_FastOrderItem;
import com.teldavex.yuyin.h_entity.H_fastIndexInfo;
import com.teldavex.yuyin.h_interfaces.H_SingleSelectPopListener;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_MyTools;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_SoftKeyboardUtils;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.SelectPopView.H_SingleSelectPop;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_FastOrde_Select;
import com.teldavex.yuyin.h_ui.h_myview.H_DownUpAnim;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 一键约玩
 */

public class H_Activity_fastorder extends BaseActivity {
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imBack)
    ImageView imBack;
    @BindView(R.id.tvIntroduce)
    TextView tvIntroduce;
    @BindView(R.id.tvSelect1)
    TextView tvSelect1;
    @BindView(R.id.tvSelect2)
    TextView tvSelect2;
    @BindView(R.id.tvSelect3)
    TextView tvSelect3;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.rlSelectGame)
    RelativeLayout rlSelectGame;
    @BindView(R.id.rvGame)
    RecyclerView rvGame;
    @BindView(R.id.rvRecreation)
    RecyclerView rvRecreation;
    @BindView(R.id.edCustomInput)
    EditText edCustomInput;

    /**
     * Response of fastIndex; null until the first successful load, and setView reads it.
     */
    private H_fastIndexInfo.ResultBean result;
    /**
     * Entries 0, 1 and 2 of result's list: the game grid, the recreation grid and the custom slot.
     */
    private H_fastIndexInfo.ResultBean.ListBean listBean0, listBean1, listBean2;
    /**
     * Pending choice in the picker; its type stays null until the user taps a grid cell or the
     * custom field, which Select1Confirm checks first.
     */
    private H_fastIndexInfo.ResultBean.ListBean.CatlistBean selectdata; //当前点击事件返回的
    private ArrayList<String> listSex; //性别选项
    private ArrayList<String> listTime; //时长选项
    private H_Adapter_FastOrde_Select adapter0, adapter1;

    /**
     * Committed choices that sendPlay sends: the category in selectItem1, and gender and duration
     * as 1-based codes in the cat_id of selectItem2 and selectItem3, where 0 means not chosen yet.
     */
    private H_FastOrderItem selectItem1, selectItem2, selectItem3;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_fast_order;
    }

    @Override
    protected void initData() {
        tvTitle.setText("一键约玩");
        // Starts with an empty bean so the type checks in Select1Confirm can run before any tap
        // without a null bean.
        selectdata = new H_fastIndexInfo.ResultBean.ListBean.CatlistBean();
        selectItem1 = new H_FastOrderItem();
        selectItem2 = new H_FastOrderItem();
        selectItem3 = new H_FastOrderItem();

        // Order matters because sex codes are index+1, so 男 is 1, 女 is 2 and 全部 is 3.
        listSex = new ArrayList<String>();
        listSex.add("男");
        listSex.add("女");
        listSex.add("全部");

        // Twelve entries, where index i stands for i+1 hours.
        listTime = new ArrayList<String>();
        listTime.add("1小时");
        listTime.add("2小时");
        listTime.add("3小时");
        listTime.add("4小时");
        listTime.add("5小时");
        listTime.add("6小时");
        listTime.add("7小时");
        listTime.add("8小时");
        listTime.add("9小时");
        listTime.add("10小时");
        listTime.add("11小时");
        listTime.add("12小时");

        // The data load starts only after both option lists exist.
        sendHttp();
    }

    /**
     * 网络请求-获取数据
     */
    private void sendHttp() {
        // The request and its callbacks run only when showProgress() returns true.
        if (showProgress()) {
            HashMap<String, String> map = new HashMap<>();
            // The stored user id under sp_userinfo is the only argument; HttpEncrypt wraps the map
            // into the multipart body.
            map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
            MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
            Call<H_fastIndexInfo> call = apiService.fastIndex(body);
            call.enqueue(new retrofit2.Callback<H_fastIndexInfo>() {
                @Override
                public void onResponse(Call<H_fastIndexInfo> call, Response<H_fastIndexInfo> response) {
                    if (response.isSuccessful()) {
                        // Status 1 means success; any other status shows the server's text and
                        // leaves the grids unbuilt.
                        if (response.body().getStatus() == 1) {
                            result = response.body().getResult();
                            setView();
                        } else {
                            H_ToastUtil.show(response.body().getText());
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    // Both callbacks cancel the call and hide the progress whatever the outcome.
                    call.cancel();
                    hideProgress();
                }

                @Override
                public void onFailure(Call<H_fastIndexInfo> call, Throwable t) {
                    call.cancel();
                    hideProgress();
                }
            });
        }
    }

    /**
     * 设置View
     */
    private void setView() {
        // Fills the header image and intro text, then builds the grids from result's list.
        H_ImageLoadUtils.setNoErrorPhoto(mContext, result.getBackground_img(), imBack);
        tvIntroduce.setText("" + result.getBackground_text());

        //游戏-集合
        List<H_fastIndexInfo.ResultBean.ListBean> list = result.getList();
        // Grids and listeners are set up only when the list has entries; entries 1 and 2 are then
        // read by index as well.
        if (list != null && list.size() > 0) {
            //游戏
            listBean0 = result.getList().get(0);
            adapter0 = new H_Adapter_FastOrde_Select(mContext, listBean0.getCatlist());
            rvGame.setLayoutManager(new GridLayoutManager(mContext, 3));
            rvGame.setAdapter(adapter0);

            //点击事件
            adapter0.setOnClickListerer(new H_Adapter_FastOrde_Select.OnClickListener() {
                @Override
                public void onClick(int position) {
                    for (int j = 0; j < listBean0.getCatlist().size(); j++) {
                        listBean0.getCatlist().get(j).setIsSelect("0");
                    }
                    for (int j = 0; j < listBean1.getCatlist().size(); j++) {
                        listBean1.getCatlist().get(j).setIsSelect("0");
                    }
                    // The index is kept so setSelect can re-highlight the same cell when the
                    // picker reopens.
                    selectdata = H_MyTools.modelA2B(listBean0.getCatlist().get(position), H_fastIndexInfo.ResultBean.ListBean.CatlistBean.class);
                    selectdata.setPosition(position);
                    selectdata.setType("game");
                    listBean0.getCatlist().get(position).setIsSelect("1");
                    H_SoftKeyboardUtils.hideSoftKeyboard(H_Activity_fastorder.this);
                    edCustomInput.setText("");
                    adapter0.notifyDataSetChanged();
                    adapter1.notifyDataSetChanged();

                    //执行确认按钮逻辑
                    Select1Confirm();
                }
            });

            //娱乐
            listBean1 = result.getList().get(1);
            adapter1 = new H_Adapter_FastOrde_Select(mContext, listBean1.getCatlist());
            rvRecreation.setLayoutManager(new GridLayoutManager(mContext, 3));
            rvRecreation.setAdapter(adapter1);

            //点击事件
            adapter1.setOnClickListerer(new H_Adapter_FastOrde_Select.OnClickListener() {
                @Override
                public void onClick(int position) {
                    for (int j = 0; j < listBean0.getCatlist().size(); j++) {
                        listBean0.getCatlist().get(j).setIsSelect("0");
                    }
                    for (int j = 0; j < listBean1.getCatlist().size(); j++) {
                        listBean1.getCatlist().get(j).setIsSelect("0");
                    }
                    selectdata = H_MyTools.modelA2B(listBean1.getCatlist().get(position), H_fastIndexInfo.ResultBean.ListBean.CatlistBean.class);
                    selectdata.setPosition(position);
                    selectdata.setType("recreation");
                    listBean1.getCatlist().get(position).setIsSelect("1");
                    H_SoftKeyboardUtils.hideSoftKeyboard(H_Activity_fastorder.this);
                    edCustomInput.setText("");
                    adapter0.notifyDataSetChanged();
                    adapter1.notifyDataSetChanged();

                    //执行确认按钮逻辑
                    Select1Confirm();
                }
            });

            //自定义
            listBean2 = result.getList().get(2);
            // Touching the custom field clears both grids and turns selectdata into a custom
            // choice with cat_id 0; its name is filled in only by Select1Confirm from the typed
            // text.
            edCustomInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    for (int i = 0; i < listBean0.getCatlist().size(); i++) {
                        listBean0.getCatlist().get(i).setIsSelect("0");
                    }
                    for (int i = 0; i < listBean1.getCatlist().size(); i++) {
                        listBean1.getCatlist().get(i).setIsSelect("0");
                    }
                    selectdata.setCat_id(0);
                    selectdata.setPosition(0);
                    selectdata.setType("custom");
                    adapter0.notifyDataSetChanged();
                    adapter1.notifyDataSetChanged();
                    // Returning false leaves the touch to the EditText so it still takes focus and
                    // opens the keyboard.
                    return false;
                }
            });
        }
    }

    /**
     * 点击事件
     */
    public void doClick(View v) {
        // Dispatches by view id; ids not listed are ignored.
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.btPlay:
                // When H_Check.isFastClick() returns false the order is not sent.
                if (!H_Check.isFastClick()) {
                    return;
                }
                sendPlay();
                break;
            case R.id.rlSelect1://选择游戏
                // Shows the picker with an upward slide and re-marks the committed category.
                rlSelectGame.setVisibility(View.VISIBLE);
                H_DownUpAnim.upTranslate(rlSelectGame);
                setSelect();
                break;
            case R.id.rlSelect2://选择性别
                // Gender and duration share one pop-up; the type string picks which text view and
                // item receive the result.
                setViewPop(listSex, "sex");
                break;
            case R.id.rlSelect3://选择时长
                setViewPop(listTime, "time");
                break;
            case R.id.btCustomConfirm://自定义游戏点击确定按钮
                // Commits typed custom text, since grid taps commit on their own.
                Select1Confirm();
                break;
            case R.id.btSelectClose://关闭选择游戏
            // Closing leaves selectItem1 as it was; uncommitted custom changes stay only in
            // selectdata and the grid highlight.
            case R.id.rlPopBack:
                H_SoftKeyboardUtils.hideSoftKeyboard(this);
                rlSelectGame.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 点击确定按钮事件
     */
    private void Select1Confirm() {
        // A null type means nothing was tapped since the screen opened.
        if (selectdata.getType() == null) {
            H_ToastUtil.show("请选择服务类别");
            return;
        }
        // A custom choice needs non-empty text, and the price is cleared because a custom name has
        // no low price.
        if (selectdata.getType().equals("custom")) {
            String customName = "" + edCustomInput.getText().toString();
            if (!customName.equals("")) {
                H_SoftKeyboardUtils.hideSoftKeyboard(this);
                rlSelectGame.setVisibility(View.GONE);
                tvSelect1.setText(customName);
                edCustomInput.setText("");
                tvPrice.setText("");
                selectdata.setCat_name(customName);

                // Only these four fields move to selectItem1, and they are what sendPlay and
                // setSelect read.
                selectItem1.cat_id = selectdata.getCat_id();
                selectItem1.cat_name = selectdata.getCat_name();
                selectItem1.type = selectdata.getType();
                selectItem1.position = selectdata.getPosition();
            } else {
                H_ToastUtil.show("请选择服务类别");
            }
        } else {
            tvSelect1.setText("" + selectdata.getCat_name());
            // Shows the category's starting price in red; for example, a low price of 30 gives
            // 30钻石 in red followed by 起.
            tvPrice.setText(Html.fromHtml("<font color='#FF5050'>" + selectdata.getLow_price() + "钻石</font>起"));

            H_SoftKeyboardUtils.hideSoftKeyboard(this);
            rlSelectGame.setVisibility(View.GONE);
            selectItem1.cat_id = selectdata.getCat_id();
            selectItem1.cat_name = selectdata.getCat_name();
            selectItem1.type = selectdata.getType();
            selectItem1.position = selectdata.getPosition();
        }
    }

    /**
     * 下单
     */
    private void sendPlay() {
        // The checks run after showProgress, so each failed check hides the progress before
        // returning.
        if (showProgress()) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
            //选择的游戏
            if (selectItem1.type != null && selectItem1.type.equals("game")) {
                map.put("cat_id", selectItem1.cat_id + "");
            } else if (selectItem1.type != null && selectItem1.type.equals("recreation")) {
                map.put("cat_id", selectItem1.cat_id + "");
            } else if (selectItem1.type != null && selectItem1.type.equals("custom")) {
                map.put("cat_id", "0");
                map.put("game_name", "" + selectItem1.cat_name);
            } else {
                H_ToastUtil.show("请选择服务类别");
                hideProgress();
                return;
            }
            //选择性别
            if (selectItem2.cat_id != 0) {
                map.put("sex", selectItem2.cat_id + "");
            } else {
                H_ToastUtil.show("请选择性别");
                hideProgress();
                return;
            }

            //选择时长
            if (selectItem3.cat_id != 0) {
                // Duration goes out as hours, so 2小时 is sent as timer 2.
                map.put("timer", selectItem3.cat_id + "");
            } else {
                H_ToastUtil.show("请选择时长");
                hideProgress();
                return;
            }

            MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
            Call<H_CreateFastInfo> call = apiService.createFast(body);
            call.enqueue(new retrofit2.Callback<H_CreateFastInfo>() {
                @Override
                public void onResponse(Call<H_CreateFastInfo> call, Response<H_CreateFastInfo> response) {
                    if (response.isSuccessful()) {
                        // The server text is shown on success and on refusal alike.
                        H_ToastUtil.show(response.body().text);
                        // Here status is compared as the string 1, unlike the int status of
                        // fastIndex.
                        if (response.body().status.equals("1")) {

                            //判断是 游戏,娱乐还是自定义
                            if (selectItem1.type.equals("custom")) {
                                startActivity(new Intent(mContext, H_Activity_WaitingMaster_Custom.class)
                                        .putExtra("item", response.body()));
                                H_Activity_fastorder.this.subscribeMqtt("" + response.body().result.fast_id);
                            } else {
                                startActivity(new Intent(mContext, H_Activity_WaitingMaster.class)
                                        .putExtra("item", response.body()));
                                H_Activity_fastorder.this.subscribeMqtt("" + response.body().result.fast_id);
                            }
                            finish();
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                    hideProgress();
                }

                @Override
                public void onFailure(Call<H_CreateFastInfo> call, Throwable t) {
                    call.cancel();
                    hideProgress();
                }
            });
        }
    }

    //读取已保存的快速订单主题
    public void subscribeMqtt(String fastId) {
        // The topic is the saved prefix plus the order id, so prefix T and fast_id 42 give T42;
        // nothing is subscribed when the prefix is null or empty, or the MQTT client is missing.
        String fastTopic = H_SharedPreferencesTools.getSignSP(mContext, "fast_topic");
        if (fastTopic != null && !fastTopic.equals("") && application.mqttRecvDemo != null) {
            application.mqttRecvDemo.addFastSubscribe(fastTopic + fastId);
        }
    }

    /**
     * 设置选择事件
     */
    private void setSelect() {
        // Runs only after a category has been committed; it resets both grids, then marks the
        // committed cell or refills the custom text from selectItem1.
        if (selectItem1 != null && selectItem1.type != null && !selectItem1.type.equals("")) {
            for (int i = 0; i < listBean0.getCatlist().size(); i++) {
                listBean0.getCatlist().get(i).setIsSelect("0");
            }
            for (int i = 0; i < listBean1.getCatlist().size(); i++) {
                listBean1.getCatlist().get(i).setIsSelect("0");
            }

            if (selectItem1.type.equals("game")) {
                // The stored position must still index the same catlist that was shown when it was
                // saved.
                listBean0.getCatlist().get(selectItem1.position).setIsSelect("1");
                edCustomInput.setText("");
            } else if (selectItem1.type.equals("recreation")) {
                listBean1.getCatlist().get(selectItem1.position).setIsSelect("1");
                edCustomInput.setText("");
            } else if (selectItem1.type.equals("custom")) {
                edCustomInput.setText(selectItem1.cat_name);
            }
            adapter0.notifyDataSetChanged();
            adapter1.notifyDataSetChanged();
        }
    }


    /**
     * 设置弹窗出来的性别，时长选择框
     */
    private void setViewPop(ArrayList<String> mList, String type) {
        H_SoftKeyboardUtils.hideSoftKeyboard(this);
        H_SingleSelectPop.showSingleSelect(mContext, rootView, mList, new H_SingleSelectPopListener() {
            @Override
            public void Complete(int position) {
                // position is 0-based and is stored as position+1, so 0 stays free to mean unset.
                if (type.equals("sex")) {
                    tvSelect2.setText(mList.get(position));
                    selectItem2.cat_id = position + 1;
                } else if (type.equals("time")) {
                    tvSelect3.setText(mList.get(position));
                    selectItem3.cat_id = position + 1;

                }
            }
        });
    }
}
