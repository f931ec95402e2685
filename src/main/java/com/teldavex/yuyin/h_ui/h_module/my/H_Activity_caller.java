/*
 * Shows the current user's recent visitors in a pull-to-refresh list. The list loads with type 0
 * on start and when event 1048600 arrives, and with type 2 after a pull-down. Each load posts the
 * stored user_id to visitorList. On status "1" it replaces result, rebuilds the adapter and
 * toggles the empty-state layout. HttpTools opens and closes the loading indicator according to
 * the type.
 */
package com.teldavex.yuyin.h_ui.h_module.my;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_RelationInfo;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_Caller;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.http.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 最近访客
 */
public class H_Activity_caller extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ll_noAttention)
    LinearLayout ll_noAttention;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    private H_Adapter_Caller adapter;
    /**
     * Starts empty, so the status "3" branch can read its size before any load succeeds. Each
     * status "1" response replaces it whole rather than appending to it.
     */
    private List<H_RelationInfo.Result> result;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_caller;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // OnekeyLoginUtil sends 1048600 after a returning user logs in, so this list then reloads
        // in type 0 mode.
        if (event.getCode() == 1048600){
            sendHttp(0);
        }
    }

    @Override
    protected void initData() {
        // initViews must run first so that result is not null when the status "3" branch of the
        // first response reads it.
        initViews();
        //获取最近访客信息
        sendHttp(0);
        setXRefreshView();
    }

    private void setXRefreshView() {
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // The Handler is created on this thread's looper and reloads 500 ms after the
                // pull, in type 2 mode.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendHttp(2);
                    }
                },500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }
        });
    }


    private void initViews() {
        tvTitle.setText("最近访客");
        result = new ArrayList<>();
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(false);
    }

    private void sendHttp(int type) {
        // The same type goes to isCloseDialog, so the indicator that this call opens is the one
        // that gets closed.
        HttpTools.isShowDialog(type, H_Activity_caller.this,null,xRefreshView);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", H_SharedPreferencesTools.getSP(mContext,"sp_userinfo","user_id"));
        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(params, mContext);
        apiService.visitorList(multipartBody).enqueue(new Callback<H_RelationInfo>() {
            @Override
            public void onResponse(Call<H_RelationInfo> call, Response<H_RelationInfo> response) {
                if (response.isSuccessful()){
                    // Status "1" also sends event 1049617 and replaces result. With zero visitors,
                    // for example, the empty layout shows above an adapter with no rows.
                    if (response.body().status.equals("1")){
                        H_EventBusUtil.sendEvent(new H_Event<>(1048617));
                        result=response.body().result;
                        if (result.size()==0){
                            ll_noAttention.setVisibility(View.VISIBLE);
                        }else{
                            ll_noAttention.setVisibility(View.GONE);
                        }
                        setViews();
                        
                    }else if(response.body().status.equals("3")){
                        if (result.size()==0){
                            ll_noAttention.setVisibility(View.VISIBLE);
                        }else{
                            ll_noAttention.setVisibility(View.GONE);
                        }
                    }
                }else{
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();

                // The indicator closes with true after any HTTP response, error statuses included,
                // and with false only on a network failure.
                HttpTools.isCloseDialog(type,true,H_Activity_caller.this,null,xRefreshView);
            }

            @Override
            public void onFailure(Call<H_RelationInfo> call, Throwable t) {
                H_ToastUtil.show("请求网络失败");
                call.cancel();
                HttpTools.isCloseDialog(type,false,H_Activity_caller.this,null,xRefreshView);
            }
        });
        
    }

    private void setViews() {
        // Each successful load builds a new adapter and layout manager and attaches the click
        // listener again, instead of updating the existing adapter.
        adapter=new H_Adapter_Caller(mContext,result);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListerer(new H_Adapter_Caller.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String callId, String sellerId) {
                // 跳转到个人用户
                Intent intent = new Intent(mContext,H_Activity_UserHome.class);
                intent.putExtra("seller_id",sellerId);
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Only rlBack is handled, and it closes the screen; other ids do nothing.
     */
    public void doClick(View v) {
        switch (v.getId()){
            case R.id.rlBack:
                finish();
                break;
        }
    }
}
