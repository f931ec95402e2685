/*
 * Builds and runs a gift-picking panel inside a host activity's layout. The constructor inflates
 * the panel and binds its views, and setData fetches the gift catalogue for the stored user. When
 * a reply carries a gift list, one gift fragment is created per category, a horizontal category
 * strip switches between them, and gift clicks keep selecTiftType and selecGiftPosition pointing
 * at the chosen gift. The count picker, the send button and setGiftNumber all read the giftBean
 * entry those two indices select. Both listeners should be set before setData, because the reply
 * and the send button call them without null checks.
 */
package com.teldavex.yuyin.h_tools.common.gift;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_GiftBean;
import com.teldavex.yuyin.h_entity.H_GiftNum;
import com.teldavex.yuyin.h_entity.H_SendGiftInfo;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_gift_kind;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_My_ZuanShi;
import com.teldavex.yuyin.h_ui.h_myview.H_NumberInputDialogFragment;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_GiftView {
    RelativeLayout rlNub;
    Button btRecharge;
    private TextView tvCustom;
    TextView tvNub;
    RelativeLayout rlSend;
    TextView diamond_yue;
    TextView jinbi_yue;
    ImageView imDown;
    RelativeLayout rlSelectNum;
    ListView mLv;
    public TextView tvSendGift;
    private final BaseActivity activity;
    private final RelativeLayout layout;
    FrameLayout fl;
    /**
     * One H_Fragment_gift per category, in giftList order, so a category index is also a fragment
     * index. It stays null until a reply arrives with at least one category.
     */
    private List<BaseFragment> mBaseFragment;
    /**
     * The fragment currently shown in fl; switchFrament compares against it to skip a transaction
     * when the same category is picked again.
     */
    private Fragment mFragment;
    private FragmentTransaction ft;
    private int position = 0;
    /**
     * Index of the selected gift inside the selected category's list. Only a fragment's gift click
     * changes it, and that same click changes selecGiftType.
     */
    public int selecGiftPosition = 0;//选中第二层
    public int selecGiftType = 0;//选中第一层
    /**
     * rlNub's click toggles on this flag; only setGiftCountListView and setCloseGiftCountListView
     * change it.
     */
    public int isOpenGiftCountListView = 0;//0是没有  1是有
    private RecyclerView mRv;
    private H_GiftBean giftBean;
    public OnHttpFinishListener onHttpFinishListener;
    private ArrayAdapter<Object> adapter;

    public H_GiftView(BaseActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
        initView();
    }

    /**
     * Each call sends a fresh request. A successful reply rebuilds the category fragments and
     * listeners from the new data.
     */
    public void setData() {
        sendHttp();
    }


    public interface OnHttpFinishListener {
        void onFinish();
    }


    private void initView() {
        // The panel is inflated without a parent and then added to the host layout, filling it and
        // anchored to the bottom. Every view looked up below lives inside this inflated tree.
        View view = LayoutInflater.from(activity).inflate(R.layout.h_giftlayout, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        layout.addView(view, layoutParams);

        tvCustom = (TextView) view.findViewById(R.id.tvCustom);
        mRv = (RecyclerView) view.findViewById(R.id.mRv);
        fl = (FrameLayout) view.findViewById(R.id.fl);
        diamond_yue = (TextView) view.findViewById(R.id.diamond_yue);
        jinbi_yue = (TextView) view.findViewById(R.id.jinbi_yue);
        btRecharge = (Button) view.findViewById(R.id.btRecharge);
        rlNub = (RelativeLayout) view.findViewById(R.id.rlNub);
        tvNub = (TextView) view.findViewById(R.id.tvNub);
        rlSend = (RelativeLayout) view.findViewById(R.id.rlSend);
        rlSelectNum = (RelativeLayout) view.findViewById(R.id.rlSelectNum);
        imDown = (ImageView) view.findViewById(R.id.imDown);
        mLv = (ListView) view.findViewById(R.id.mLv);
        tvSendGift = (TextView) view.findViewById(R.id.tvSendGift);
    }

    /**
     * Nothing is requested when showProgress returns false. A reply with status "1" is kept and
     * builds the panel. Any other status shows the body's text, and an HTTP error or a failure
     * shows a generic message. The progress indicator is hidden on every path.
     */
    private void sendHttp() {
        if (activity.showProgress()) {
            ApiService apiService = Api.getApiService();
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "user_id"));
            apiService.getGiftList(HttpEncrypt.sendArgumentString(map, activity))
                    .enqueue(new Callback<H_GiftBean>() {
                        @Override
                        public void onResponse(Call<H_GiftBean> call, Response<H_GiftBean> response) {
                            activity.hideProgress();
                            if (response.isSuccessful()) {
                                if (response.body().status.equals("1")) {
                                    giftBean = response.body();
                                    setView();
                                } else {
                                    H_ToastUtil.show(response.body().text);
                                }
                            } else {
                                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                            }

                            call.cancel();
                        }

                        @Override
                        public void onFailure(Call<H_GiftBean> call, Throwable t) {
                            activity.hideProgress();
                            H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                            call.cancel();
                        }
                    });
        }
    }


    /**
     * Only a reply whose result and giftList are both present builds the panel. initFragment must
     * run before setListener, because setListener first shows fragment 0 from mBaseFragment. The
     * balances are written to shared preferences and then read back by setYue, so the labels match
     * the stored values.
     */
    private void setView() {
        if (giftBean != null) {
            if (giftBean.result != null) {
                if (giftBean.result.giftList != null) {
                    onHttpFinishListener.onFinish();
                    initFragment();
                    setListener();

                    H_SharedPreferencesTools.saveSignUserSP(activity, "sp_userinfo", "gold", giftBean.result.gold);
                    H_SharedPreferencesTools.saveSignUserSP(activity, "sp_userinfo", "diamond_money", giftBean.result.userMoney);
                    setYue();
                }
            }
        }
    }

    private void setListener() {
        // Shows the first category's fragment. With an empty gift list, mBaseFragment is null and
        // checkGiftTypePosition catches the resulting exception.
        checkGiftTypePosition(0);

        rlNub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpenGiftCountListView == 0) {
                    setGiftCountListView();
                } else if (isOpenGiftCountListView == 1) {
                    setCloseGiftCountListView();
                }
            }
        });


        // Sending stops early on the click check, when no network is connected, or in teenager
        // mode. Otherwise the gift at giftList[selecGiftType].list[selecGiftPosition] is copied as
        // strings into an H_SendGiftInfo and handed to onSendGiftListener. The count is taken as
        // tvNub displays it, and gift_cat is set to the category's id.
        rlSend.setOnClickListener(v -> {
            if (!H_Check.isFastClick()) {
                return;
            }
            if (!H_Check.isNetworkConnected(activity)) {
                H_ToastUtil.show("发送礼物失败");
                return;
            }


            if (H_Check.isTeenagerMode(activity)) {
                H_ToastUtil.show("当前无法进行赠送，请关闭青少年模式");
                return;
            }

            H_SendGiftInfo giftInfo = new H_SendGiftInfo();
            giftInfo.giftId = giftBean.result.giftList.get(selecGiftType).list.get(selecGiftPosition).id + "";
            giftInfo.num = "" + tvNub.getText().toString();
            giftInfo.icon = giftBean.result.giftList.get(selecGiftType).list.get(selecGiftPosition).icon + "";
            giftInfo.money = giftBean.result.giftList.get(selecGiftType).list.get(selecGiftPosition).money + "";
            giftInfo.gold = giftBean.result.giftList.get(selecGiftType).list.get(selecGiftPosition).gold + "";
            giftInfo.name = giftBean.result.giftList.get(selecGiftType).list.get(selecGiftPosition).name + "";
            giftInfo.image_file = giftBean.result.giftList.get(selecGiftType).list.get(selecGiftPosition).image_file + "";
            giftInfo.giftType = giftBean.result.giftList.get(selecGiftType).list.get(selecGiftPosition).type + "";
            giftInfo.gift_cat = giftBean.result.giftList.get(selecGiftType).id + "";
            onSendGiftListener.onSendGift(giftInfo);

        });


        btRecharge.setOnClickListener(v -> activity.startActivity(new Intent(activity, H_Activity_My_ZuanShi.class).putExtra("gio_type", "礼物界面驱动")));


        // The custom count dialog writes its result, taken from the confirming view's tag, into
        // tvNub. Both confirm and cancel close the count list.
        tvCustom.setOnClickListener(v -> H_NumberInputDialogFragment.showDialog(activity, view -> {
            tvNub.setText(view.getTag().toString());
            setCloseGiftCountListView();
        }, view -> {
            setCloseGiftCountListView();
        }));


    }

    /**
     * Does nothing unless the list has at least one category. Each fragment receives the whole
     * giftBean, its category index as the string selectpos, and its category id, so it can find
     * its own gifts.
     */
    private void initFragment() {
        if (giftBean.result.giftList != null && giftBean.result.giftList.size() >= 1) {
            mBaseFragment = new ArrayList<>();
            //设置H的适配器
            setHAdapter();

            for (int i = 0; i < giftBean.result.giftList.size(); i++) {
                H_Fragment_gift fragment = new H_Fragment_gift();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", giftBean);
                bundle.putString("selectpos", i + "");
                bundle.putString("gift_cat", giftBean.result.giftList.get(i).id + "");
                fragment.setArguments(bundle);
                // position is the gift within the category and categoryIndex is the category. The
                // brace-less if guards only the reset to "1", so choosing a different gift in any
                // category resets the count.
                fragment.setGiftClickListerer((position, categoryIndex) -> {
                    if (selecGiftPosition != position || selecGiftType != categoryIndex)
                        //选中改变数量重置为1
                        tvNub.setText("1");
                    selecGiftPosition = position;

                    selecGiftType = categoryIndex;
                    // Rebuilds the count list so its preset counts and bag remainder belong to the
                    // newly selected gift.
                    setCountAdapter();
                    // Clears the highlight in every other category, so only one gift appears
                    // selected across all fragments.
                    deleItemFragmentCheck(categoryIndex);
                });
                mBaseFragment.add(fragment);
            }
        }
    }


    //这里需删除其他Fragment的选中
    private void deleItemFragmentCheck(int categoryIndex) {
        for (int i = 0; i < mBaseFragment.size(); i++) {
            if (i != categoryIndex) {
                H_Fragment_gift fragment = (H_Fragment_gift) mBaseFragment.get(i);
                fragment.deleSelected();
            }
        }
    }

    /**
     * Tapping a category only switches the visible fragment. selecGiftType keeps the previous
     * category until a gift inside the new one is tapped.
     */
    private void setHAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv.setLayoutManager(manager);
        H_Adapter_gift_kind adapter = new H_Adapter_gift_kind(activity, giftBean.result.giftList);
        mRv.setAdapter(adapter);
        adapter.setmOnItemClickListerer(new H_Adapter_gift_kind.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                checkGiftTypePosition(position);
            }
        });
    }

    //选中第一级别传入对应的Fragment
    private void checkGiftTypePosition(int position) {
        // Any failure, such as an index past the list or mBaseFragment still being null, is
        // printed and ignored, and the current fragment stays on screen.
        try {
            this.position = position;
            BaseFragment frament = mBaseFragment.get(this.position);
            switchFrament(mFragment, frament);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing when the target is already shown. Otherwise the previous fragment is hidden,
     * and the target is added into fl on its first showing and only shown afterwards, so each
     * category fragment keeps its state across switches. Committing with state loss allowed avoids
     * the exception a plain commit throws after the activity has saved its state.
     */
    private void switchFrament(Fragment from, Fragment to) {
        if (from != to) {
            mFragment = to;
            try {
                ft = activity.getSupportFragmentManager().beginTransaction();
            } catch (Exception e) {
            }
            //先判断是否被add过
            if (!to.isAdded()) {
                // 隐藏当前的Fragment
                if (from != null) {
                    ft.hide(from);
                }
                // 判断Fragment是否为空，不为空则添加进入Fragment
                if (to != null) {
                    ft.add(R.id.fl, to).commitAllowingStateLoss();
                }
            } else {
                if (from != null) {
                    ft.hide(from);
                }
                if (to != null) {
                    ft.show(to).commitAllowingStateLoss();
                }
            }
        }
    }


    /**
     * 打开礼物数量ListView
     */
    public void setGiftCountListView() {
        // The adapter is rebuilt every time the list opens, so it picks up any my_num change made
        // by setGiftNumber since the last build.
        isOpenGiftCountListView = 1;
        rlSelectNum.setVisibility(View.VISIBLE);
        imDown.setImageResource(R.drawable.xiangxiaxiaoyuhao_w);
        setCountAdapter();
    }

    /**
     * 隐藏礼物数量ListView
     */
    public void setCloseGiftCountListView() {
        isOpenGiftCountListView = 0;
        // Closing only hides the list and flips the arrow icon; the adapter and tvNub are left as
        // they are.
        rlSelectNum.setVisibility(View.GONE);
        imDown.setImageResource(R.drawable.xiangshangdayuhao_w);
    }

    /**
     * 礼物数量ListView隐藏显示
     * 初始化适配器
     */
    public void setCountAdapter() {
        // A fresh adapter is built on every call. It holds the selected gift's preset counts, plus
        // a 背包剩余 entry unless my_num is missing or renders as "" or "0".
        adapter = new ArrayAdapter<Object>(activity, R.layout.h_gift_count_tem);
        mLv.setAdapter(adapter);
        List<String> list = giftBean.result.giftList.get(selecGiftType).list.get(selecGiftPosition).giftNum;


        for (int i = 0; i < list.size(); i++) {
            adapter.add(list.get(i));
        }
        String myNum = giftBean.result.giftList.get(selecGiftType).list.get(selecGiftPosition).my_num + "";

        if (!(myNum == null || myNum.equals("null") || myNum.equals("") || myNum.equals("0"))) {
            adapter.add("背包剩余（" + myNum + "）");
        }


        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setCloseGiftCountListView();
                // A bag entry reads like 背包剩余（5）. Stripping the label and the full-width brackets
                // leaves 5, so tvNub receives a bare count.
                String selectStr = adapter.getItem(position).toString();
                if (selectStr.contains("背包剩余")) {
                    selectStr = selectStr.replaceAll("背包剩余", "");
                    selectStr = selectStr.replaceAll("（", "");
                    selectStr = selectStr.replaceAll("）", "");
                }
                tvNub.setText(selectStr);
            }
        });
    }

    /**
     * 更新选中礼物的背包剩余数量
     */
    public void setGiftNumber(String selectGiftID, String backPackNum, String selectType) {
        // Acts only when selectType is "4" and the id matches the currently selected gift. A
        // matching gift elsewhere in the catalogue is left unchanged. The new count is stored in
        // giftBean and sent through H_EventBusUtil as an H_GiftNum carrying the id and count.
        if (giftBean != null &&
                giftBean.result.giftList.get(selecGiftType).list.get(selecGiftPosition).id != null &&
                selectType.equals("4")) {
            if (giftBean.result.giftList.get(selecGiftType).list.get(selecGiftPosition).id.equals(selectGiftID)) {
                giftBean.result.giftList.get(selecGiftType).list.get(selecGiftPosition).my_num = backPackNum;
                H_GiftNum num = new H_GiftNum();
                num.id = selectGiftID;
                num.num = backPackNum;
                H_EventBusUtil.sendEvent(new H_Event<>(1048724, num));
            }


        }
    }

    /**
     * Shows the balances saved in shared preferences, which setView stored. setDiamondYue and
     * setJingBiYue change only the labels, so a later call here puts the stored values back.
     */
    public void setYue() {
        String diamondMoney = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "diamond_money");
        if (diamond_yue != null) {
            diamond_yue.setText(diamondMoney);
        }

        String gold = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "gold");
        if (jinbi_yue != null) {
            jinbi_yue.setText(gold);
        }
    }

    public void setDiamondYue(String money) {
        diamond_yue.setText(money);
    }

    public void setJingBiYue(String gold) {
        jinbi_yue.setText(gold);
    }

    public interface OnSendGiftListener {
        void onSendGift(H_SendGiftInfo giftInfo);
    }


    public OnSendGiftListener onSendGiftListener;

    public void setOnSendGiftListener(OnSendGiftListener onSendGiftListener) {
        this.onSendGiftListener = onSendGiftListener;
    }

    public void setOnHttpFinishListener(OnHttpFinishListener onHttpFinishListener) {
        this.onHttpFinishListener = onHttpFinishListener;
    }
}
