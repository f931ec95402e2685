/*
 * Shows a scrolling list of recommended newcomers for the stored user id, fetched from the server,
 * with pull-to-refresh. initData creates the shared list and starts the first load. Each
 * successful reply refills that same list. It then either builds the adapter and layout manager,
 * on the first success, or only notifies the adapter. The type given to sendHttp goes unchanged to
 * both HttpTools.isShowDialog and isCloseDialog, so the progress a request opens is closed in the
 * same mode whether the call succeeds or fails.
 */
package com.teldavex.yuyin.h_ui.h_module.news;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_NewRecom;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_new_recommend;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.http.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//新人广场
public class H_Activity_new_recommend extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    H_Adapter_new_recommend adapter;
    private List<H_NewRecom.ResultBean> resultBeanList;

    @Override
    protected void initData() {
        tvTitle.setText("新人广场");
        // This list must exist before the first reply arrives, because the callback clears and
        // refills it and the adapter is built around this same instance.
        resultBeanList = new ArrayList<>();
        sendHttp(0);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // The first load passes 0 and a pull refresh passes 2. The value only travels on
                // to HttpTools for showing and closing progress.
                sendHttp(2);
            }
        });
    }

    private void sendHttp(int type) {
        HttpTools.isShowDialog(type, this, null, xRefreshView);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getNewRecom(body).enqueue(new Callback<H_NewRecom>() {
            @Override
            public void onResponse(Call<H_NewRecom> call, Response<H_NewRecom> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        // The adapter keeps this list, so a refresh refills it in place.
                        resultBeanList.clear();
                        resultBeanList.addAll(response.body().getResult());
                        setAdapter();
                    } else
                        H_ToastUtil.show(response.body().getText());
                } else
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                // This runs for every HTTP reply, including non-1 statuses and error codes, so the
                // indicator closes with the success flag true. Only onFailure passes false.
                call.cancel();
                hideProgress();
                HttpTools.isCloseDialog(type, true, H_Activity_new_recommend.this, null, xRefreshView);
            }

            @Override
            public void onFailure(Call<H_NewRecom> call, Throwable t) {
                call.cancel();
                hideProgress();
                HttpTools.isCloseDialog(type, false, H_Activity_new_recommend.this, null, xRefreshView);
            }
        });
    }

    private void setAdapter() {
        // The first success creates the adapter and attaches a vertical LinearLayoutManager. Later
        // successes have already refilled the list, so notifying the adapter is enough.
        if (adapter == null) {
            adapter = new H_Adapter_new_recommend(mContext, resultBeanList);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the back row finishes the screen; any other view id is ignored.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_new_recommend;
    }

}
