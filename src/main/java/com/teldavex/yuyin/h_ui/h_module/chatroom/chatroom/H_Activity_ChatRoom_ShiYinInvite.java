/*
 * Screen that loads the invite parameters for the current user, lets the user pick one value for
 * each through a single-choice popup, and posts the picks with the room id and a remark. initData
 * reads room_id and calls sendHttp, and a good response fills result. setView then builds listData
 * row by row from result, so an index in one matches the same index in the other, and tapping a
 * row opens the popup for that index. Picking a value in the cat_id entry swaps out the cat_id2
 * entry for changeItem, filled with the chosen category's goods. setSendHttp sends nothing until
 * every row has a pick.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_AudioPageInfo;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_entity.H_SelectItem;
import com.teldavex.yuyin.h_interfaces.H_SingleSelectPopListener;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_SoftKeyboardUtils;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.SelectPopView.H_SingleSelectPop;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_ChatRoom_ShiYinInvite;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_ChatRoom_ShiYinInvite extends BaseActivity {
    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.svAll)
    ScrollView svAll;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    /**
     * Concatenating with an empty string turns a missing extra into the text "null" instead of a
     * null reference.
     */
    private String room_id;
    /**
     * Entries from the server; after setView only those with options remain, kept index-aligned
     * with listData.
     */
    private List<H_AudioPageInfo.ResultBean> result;
    /**
     * One row per entry in result: valuekey is the request parameter name, and valueid and
     * valuename hold the user's pick.
     */
    private List<H_SelectItem> listData;
    private H_Adapter_ChatRoom_ShiYinInvite adapter;
    /**
     * The last option-less entry seen in setView; it is reinserted with goods as its options when
     * a category is picked.
     */
    private H_AudioPageInfo.ResultBean changeItem;

    @Override
    protected void initData() {
        tvTitle.setText("发送试音邀请");
        room_id = "" + getIntent().getStringExtra("room_id");

        sendHttp();

    }

    private void sendHttp() {
        // The request only goes out when showProgress returns true; each callback calls
        // hideProgress to pair with it.
        if (showProgress()) {
            HashMap<String, String> map = new HashMap<>();
            String user_id = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
            map.put("user_id", user_id);
            MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
            apiService.audioPage(body).enqueue(new Callback<H_AudioPageInfo>() {
                @Override
                public void onResponse(Call<H_AudioPageInfo> call, Response<H_AudioPageInfo> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            result = response.body().getResult();
                            // svAll is made visible only when at least one entry came back.
                            if (result != null && result.size() > 0) {
                                svAll.setVisibility(View.VISIBLE);
                                setView();
                            } else {
                                H_ToastUtil.show("数据移除");
                            }
                        } else {
                            H_ToastUtil.show(response.body().getText());
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                    hideProgress();
                }

                @Override
                public void onFailure(Call<H_AudioPageInfo> call, Throwable t) {
                    call.cancel();
                    hideProgress();
                }
            });
        }
    }

    private void setView() {

        listData = new ArrayList<>();
        // The i-- after a removal keeps the next entry from being skipped: removing index 2 of 5
        // moves old index 3 to index 2, and the next pass reads index 2 again.
        for (int i = 0; i < result.size(); i++) {
            H_AudioPageInfo.ResultBean bean = result.get(i);
            if (bean.getData() == null || bean.getData().size() == 0) {
                // An entry without options is held back and filled in later from the chosen category
                changeItem = bean;
                result.remove(i);
                i--;
            } else {
                H_SelectItem item = new H_SelectItem();
                item.name = bean.getName();
                item.valuekey = bean.getParam_id();
                listData.add(item);
            }
        }

        adapter = new H_Adapter_ChatRoom_ShiYinInvite(mContext, listData);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(adapter);
        adapter.setOnClickListerer(new H_Adapter_ChatRoom_ShiYinInvite.OnClickListener() {
            @Override
            public void onClick(int position) {
                setSelectData(position);
            }
        });
    }

    private void setSelectData(int position) {
        // position indexes both result and listData, which relies on setView and setSelectItem
        // keeping them aligned.
        H_AudioPageInfo.ResultBean bean = result.get(position);
        ArrayList<String> list = new ArrayList<>();
        for (int j = 0; j < bean.getData().size(); j++) {
            list.add(bean.getData().get(j).getName());
        }
        setViewPop(list, position);
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_chatroom_shiyin_invite;
    }

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.btSend:
                if (!H_Check.isFastClick()) return;
                setSendHttp();
                break;
        }
    }

    private void setViewPop(ArrayList<String> list, int itemPos) {
        // The keyboard opened by the remark field is hidden before the popup is shown over rlRoot.
        H_SoftKeyboardUtils.hideSoftKeyboard(this);
        H_SingleSelectPop.showSingleSelect(mContext, rlRoot, list, new H_SingleSelectPopListener() {
            @Override
            public void Complete(int position) {
                // itemPos is the tapped row and position is the option picked in the popup; both
                // index into result.
                setSelectItem(itemPos, position);
            }
        });
    }

    private void setSelectItem(int itemPos, int dataPos) {
        H_AudioPageInfo.ResultBean resultBean = result.get(itemPos);
        H_AudioPageInfo.ResultBean.DataBean dataBean = resultBean.getData().get(dataPos);
        // The pick is stored on the row so that setSendHttp can send valueid under valuekey.
        listData.get(itemPos).valuename = dataBean.getName() + "";
        listData.get(itemPos).valueid = dataBean.getId() + "";

        String param_id = resultBean.getParam_id();
        if (param_id.equals("cat_id")) {
            // Changing the category replaces the sub-category entry with the new category's goods
            for (int j = 0; j < listData.size(); j++) {
                H_SelectItem selectItem = listData.get(j);
                if (selectItem.valuekey != null && selectItem.valuekey.equals("cat_id2")) {
                    // result and listData are removed at the same index so they stay aligned.
                    result.remove(j);
                    listData.remove(j);
                }
            }

            List<H_AudioPageInfo.ResultBean.DataBean> goods_list = dataBean.getGoods_list();
            if (goods_list != null && goods_list.size() > 0) {
                // The goods row goes right after the category row: a category at index 0 puts the
                // goods row at index 1 in both lists.
                changeItem.setData(goods_list);
                H_SelectItem item = new H_SelectItem();
                item.name = changeItem.getName();
                item.valuekey = changeItem.getParam_id();

                result.add(itemPos + 1, changeItem);
                listData.add(itemPos + 1, item);
            }
            // The whole list is redrawn because rows may have been both removed and inserted.
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void setSendHttp() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("room_id", room_id);
        map.put("remark", "" + etRemark.getText().toString());
        // Covers the case where the page data never loaded or held no rows.
        if (listData == null || listData.size() == 0) {
            H_ToastUtil.show("数据异常");
            return;
        }
        for (int i = 0; i < listData.size(); i++) {
            H_SelectItem item = listData.get(i);
            // The first row without a pick stops the send and its name goes into the toast, so a
            // request only carries a complete set of values.
            if (item.valueid == null || item.valueid.equals("")) {
                H_ToastUtil.show("请选择" + item.name);
                return;
            }
            // Each row adds one form field: a row keyed cat_id with valueid 7 adds cat_id=7.
            map.put(item.valuekey + "", item.valueid + "");
        }
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        Call<H_PublicInfo> call = apiService.sendInvite(body);

        // The call is built before this check; if showProgress returns false, it is never
        // enqueued.
        if (showProgress()) {
            call.enqueue(new Callback<H_PublicInfo>() {
                @Override
                public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                    if (response.isSuccessful()) {
                        H_ToastUtil.show(response.body().text);
                        // The server text is shown in every case, but the screen closes only when
                        // status equals "1".
                        if (response.body().status.equals("1")) {
                            finish();
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }

                    call.cancel();
                    hideProgress();
                }

                @Override
                public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                    call.cancel();
                    hideProgress();
                }
            });
        }
    }
}
