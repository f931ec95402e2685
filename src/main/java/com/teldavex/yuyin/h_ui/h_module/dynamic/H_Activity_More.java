/*
 * Shows goods categories from the server in two grids, and sends a tapped category either to the
 * game list screen or into a seller application flow, depending on how the screen was launched.
 * initData reads the launch source, hides the content, starts an asynchronous category request and
 * wires the buttons. The Retrofit callback stores the result in catlistBeans and calls initDatas,
 * which builds both adapters from the whole list with section numbers 1 and 2 and only then
 * reveals the content. tag_from is shared by both click handlers: FROM_SQUARE opens
 * H_Activity_Main_Game, and any other value goes through executive.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_ApiGoodsCatList;
import com.teldavex.yuyin.h_entity.H_ApplySellerDataInfo;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_IdentificationTools;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_MoreAdapter;
import com.teldavex.yuyin.h_ui.h_module.my.applyseller.H_Activity_ApplySellerData;
import com.teldavex.yuyin.h_ui.h_module.my.applyseller.H_Activity_ApplySellerData_YuLe;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

public class H_Activity_More extends BaseActivity {

    /**
     * Intent extra key carrying the launch source read back in initData.
     */
    private static String TAG_FROM = "TAG_FROM";
    public static int FROM_SQUARE = 1;
    public static int FROM_OTHERS = 2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.tv_need)
    TextView tv_need;
    @BindView(R.id.ll_ZiDingYi)
    LinearLayout ll_ZiDingYi;
    @BindView(R.id.ll_games)
    LinearLayout ll_games;
    @BindView(R.id.ll_amusement)
    LinearLayout ll_amusement;
    private H_MoreAdapter adapterGames;
    private H_MoreAdapter adapterAmusement;
    private List<H_ApiGoodsCatList.ResultBean> catlistBeans;
    private int tag_from;

    /**
     * Sets no source extra, so initData falls back to FROM_OTHERS and taps go through executive.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, H_Activity_More.class));
    }

    public static void launch(Context context, int tag_from) {
        Intent intent = new Intent(context, H_Activity_More.class);
        intent.putExtra(TAG_FROM, tag_from);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // FROM_OTHERS is the default when the extra is missing.
        tag_from = getIntent().getIntExtra(TAG_FROM, FROM_OTHERS);
        // Stays hidden unless a response arrives with status "1" and a non-null result; after a
        // failure the screen shows only the toast.
        ll_all.setVisibility(View.GONE);
        sendHttp();
        setLinstener();
    }

    private void setLinstener() {
        tv_need.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an H_Event with this code to EventBus subscribers and then closes this
                // screen.
                H_EventBusUtil.sendEvent(new H_Event<>(1048711));
                finish();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H_Activity_More.this.finish();
            }
        });
    }

    private void sendHttp() {
        // Starts empty; it is replaced only by a successful response before initDatas reads it.
        catlistBeans = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        // The single request parameter is encoded by HttpEncrypt into the multipart body the API
        // call takes.
        map.put("type", "1");

        MultipartBody body = HttpEncrypt.sendArgumentString(map, this);

        // enqueue runs the request in the background; on Android, Retrofit delivers these
        // callbacks on the main thread, so the view updates below are allowed.
        apiService.getGoodsCatList(body)
                .enqueue(new retrofit2.Callback<H_ApiGoodsCatList>() {
                    @Override
                    public void onResponse(Call<H_ApiGoodsCatList> call, Response<H_ApiGoodsCatList> response) {
                        if (response.isSuccessful()) {
                            // Only status "1" fills the screen; any other status shows the
                            // server's own text as a toast.
                            if (response.body().getStatus().equals("1")) {
                                if (response.body().getResult() != null && response.body().getResult() != null) {
                                    catlistBeans = response.body().getResult();
                                    initDatas();
                                    ll_all.setVisibility(View.VISIBLE);
                                }
                            } else {
                                H_ToastUtil.show(response.body().getText());
                            }
                        } else {
                            // Reached for a non-2xx HTTP response.
                            H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                        }

                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<H_ApiGoodsCatList> call, Throwable throwable) {
                        // Called for network errors or a body that could not be converted.
                        Toast.makeText(H_Activity_More.this, "请检查网络后重试", Toast.LENGTH_SHORT).show();
                        call.cancel();
                    }
                });
    }

    private void initDatas() {
        // A null or empty list hides the games section and builds nothing else.
        if (catlistBeans != null && catlistBeans.size() > 0) {
            adapterGames = new H_MoreAdapter(this, catlistBeans, 1, tag_from);
            adapterGames.setOnClickListener((View v) -> {
                // Relies on the adapter tagging each item view with its CatlistBean; the cast
                // fails for any other tag.
                H_ApiGoodsCatList.ResultBean.CatlistBean bean = (H_ApiGoodsCatList.ResultBean.CatlistBean) v.getTag();
                if (tag_from == FROM_SQUARE) {
                    H_Activity_Main_Game.launch(H_Activity_More.this, bean.getCat_id(), bean.getCat_name());
                } else {
                    executive(bean);
                }
            });
            // Four columns per grid row.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            recyclerView.setAdapter(adapterGames);

            // The second grid is built only when entry 1 exists and has children; for example, a
            // one-entry list hides ll_amusement.
            if (catlistBeans != null && catlistBeans.size() > 1
                    && catlistBeans.get(1).getChild_list() != null && catlistBeans.get(1).getChild_list().size() > 0) {
                adapterAmusement = new H_MoreAdapter(this, catlistBeans, 2, tag_from);
                adapterAmusement.setOnClickListener((View v) -> {
                    H_ApiGoodsCatList.ResultBean.CatlistBean bean = (H_ApiGoodsCatList.ResultBean.CatlistBean) v.getTag();
                    if (tag_from == FROM_SQUARE) {
                        H_Activity_Main_Game.launch(H_Activity_More.this, bean.getCat_id(), bean.getCat_name());
                    } else {
                        executive(bean);
                    }
                });
                recyclerView2.setLayoutManager(new GridLayoutManager(this, 4));
                recyclerView2.setAdapter(adapterAmusement);
            } else {
                ll_amusement.setVisibility(View.GONE);
            }

            // At most one label is set: text2 gets entry 1's name only when entry 0 has none, so
            // names "A" and "B" give text1 "A" and leave text2 unchanged.
            if (catlistBeans.get(0).getCat_name() != null) {
                text1.setText(catlistBeans.get(0).getCat_name());
            } else if (catlistBeans.size() > 1 && catlistBeans.get(1).getCat_name() != null) {
                text2.setText(catlistBeans.get(1).getCat_name());
            }
            // ll_ZiDingYi shows only when a third entry exists with cat_id "1"; with fewer than
            // three entries it is hidden.
            if (catlistBeans.size() > 2) {
                if (catlistBeans.get(2) != null && catlistBeans.get(2).getCat_id().equals("1")) {
                    ll_ZiDingYi.setVisibility(View.VISIBLE);
                } else {
                    ll_ZiDingYi.setVisibility(View.GONE);
                }
            } else {
                ll_ZiDingYi.setVisibility(View.GONE);
            }
        } else {
            ll_games.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when is_apply is "0"; any other value ignores the tap. The stored iscredit flag
     * then decides between opening an application screen and asking for identity verification.
     */
    private void executive(H_ApiGoodsCatList.ResultBean.CatlistBean bean) {
        if (bean.getIs_apply().equals("0")) {
            if (H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "iscredit").equals("1")) {
                H_ApplySellerDataInfo info = new H_ApplySellerDataInfo();
                // Fixed values for this entry point; only the category id and name come from the
                // tapped item.
                info.entertType = "0";
                info.cat_id = bean.getCat_id();
                info.cat_name = bean.getCat_name();
                info.goods_id = "0";
                // is_yule "1" picks the YuLe application screen; any other value picks the
                // standard one.
                if (bean.getIs_yule().equals("1")) {
                    startActivity(new Intent(mContext, H_Activity_ApplySellerData_YuLe.class).putExtra("ApplySellerDataInfo", info));
                } else {
                    startActivity(new Intent(mContext, H_Activity_ApplySellerData.class).putExtra("ApplySellerDataInfo", info));
                }
                // Finishing here means Back from the application screen skips this list.
                finish();
            } else {
                new H_MyDialog(this, null, "为了保障你的资金安全，请先进行实人认证", "取消", "确定", new H_MyDialogListener() {
                    @Override
                    public void onClick(int index) {
                        // Only index 1 starts verification; any other index does nothing in this
                        // listener.
                        if (index == 1) {
                            H_IdentificationTools.sendSMHttp(H_Activity_More.this, null);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_main_new_more;
    }
}
