/*
 * Shows one paged list of account records under pull-to-refresh, with the kind of list picked by
 * the "type" string given to newInstance. initData reads that string and loads page 1. Pull-down
 * refresh resets page to 1 and load-more asks for the current page, and both go through sendHttp.
 * sendHttp maps the type to one of three endpoints plus a "type" parameter and lets only one
 * request run at a time. A status "1" reply replaces the list on page 1 or appends to it
 * otherwise, then moves page on, and setPageView sets load-more from the reply's pageCount.
 */
package com.teldavex.yuyin.h_ui.h_module.my.account;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_Detail;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_DetailAdapter;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.http.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//明细fragment
public class H_Fragment_Detail extends BaseFragment {

    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.mRv)
    RecyclerView mRv;


    /**
     * Next page to ask for; starts at 1, is set back to 1 by a refresh and rises by one after each
     * reply with status "1".
     */
    private int page=1;
    private List<H_Detail.list> adapterList;
    private H_DetailAdapter mAdapter;
    /**
     * Key from the arguments bundle that chooses endpoint and parameter in sendHttp, for example
     * "Miaobi_Out".
     */
    private String type;
    @BindView(R.id.rlNO)
    RelativeLayout rlNO;

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_detail;
    }

    //传参布局
    public static H_Fragment_Detail newInstance(String type) {
        Bundle bundle=new Bundle();
        bundle.putString("type",type);
        H_Fragment_Detail mHFragment=new H_Fragment_Detail();
        // The type travels in the arguments bundle under "type" so initData can read it back.
        mHFragment.setArguments(bundle);
        return mHFragment;
    }

    @Override
    protected void initData() {
        Bundle bundle=getArguments();
        if(bundle!=null){
            type=bundle.getString("type");
        }

        adapterList =new ArrayList<>();
        setListenenr();
        // Httptype 0 marks this first load, refresh passes 2 and load-more 3, and the value is
        // handed unchanged to HttpTools.
        sendHttp(0);
    }

    /**
     * True while a request is in flight; both callbacks clear it first so the next request can go
     * out.
     */
    boolean isSendHttp =false;

    private void sendHttp(final int Httptype) {
        HttpTools.isShowDialog(Httptype,null,this,xRefreshView);
        // A call made while a request is pending stops here after the indicator call above. A
        // load-more is simply dropped, while a refused refresh is caught by the page check in the
        // callbacks.
        if(isSendHttp){
            return;
        }
        isSendHttp =true;
        MultipartBody mMultipartBody=null;
        Call<H_Detail> call=null;

        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("user_id", H_SharedPreferencesTools.getSP(mContext,"sp_userinfo","user_id"));
        // Page captured at send time; the callbacks compare it with page to tell whether a refresh
        // reset page in the meantime.
        final int requestPage=page;
        hashMap.put("page",String.valueOf(requestPage));
        // Each type string sets its own "type" value and endpoint, for example "Income_Withdraw"
        // sends "2" to wages and "ZuanShi_All" sends "1" to diamondLogAccount.
        if(type.equals("Income_All")){
            hashMap.put("type","0");
            mMultipartBody= HttpEncrypt.sendArgumentString(hashMap,mContext);
            call=apiService.wages(mMultipartBody);

        }else if(type.equals("Income_Withdraw")){
            hashMap.put("type","2");
            mMultipartBody= HttpEncrypt.sendArgumentString(hashMap,mContext);
            call=apiService.wages(mMultipartBody);

        }else if(type.equals("Income_Enter")){
            hashMap.put("type","1");
            mMultipartBody= HttpEncrypt.sendArgumentString(hashMap,mContext);
            call=apiService.wages(mMultipartBody);

        }else if(type.equals("Income_Change")){
            hashMap.put("type","3");
            mMultipartBody= HttpEncrypt.sendArgumentString(hashMap,mContext);
            call=apiService.wages(mMultipartBody);
        }


        if(type.equals("Miaobi_All")){
            hashMap.put("type","1");
            mMultipartBody= HttpEncrypt.sendArgumentString(hashMap,mContext);
            call=apiService.account(mMultipartBody);

        }else if(type.equals("Miaobi_Enter")){
            hashMap.put("type","2");
            mMultipartBody= HttpEncrypt.sendArgumentString(hashMap,mContext);
            call=apiService.account(mMultipartBody);

        }else if(type.equals("Miaobi_Out")){
            hashMap.put("type","3");
            mMultipartBody= HttpEncrypt.sendArgumentString(hashMap,mContext);
            call=apiService.account(mMultipartBody);
        }


        if(type.equals("ZuanShi_All")){
            hashMap.put("type","1");
            mMultipartBody= HttpEncrypt.sendArgumentString(hashMap,mContext);
            call=apiService.diamondLogAccount(mMultipartBody);

        }else if(type.equals("ZuanShi_Enter")){
            hashMap.put("type","2");
            mMultipartBody= HttpEncrypt.sendArgumentString(hashMap,mContext);
            call=apiService.diamondLogAccount(mMultipartBody);

        }else if(type.equals("ZuanShi_Out")){
            hashMap.put("type","3");
            mMultipartBody= HttpEncrypt.sendArgumentString(hashMap,mContext);
            call=apiService.diamondLogAccount(mMultipartBody);

        }

        // A type matching none of the ten strings leaves call null, so nothing is sent.
        if(call==null){
            return;
        }

        call.enqueue(new Callback<H_Detail>() {
            @Override
            public void onResponse(Call<H_Detail> call, Response<H_Detail> response) {
                isSendHttp =false;
                // A refresh reset page while this request was pending and was refused: this reply
                // is dropped, its indicator closed and the refresh sent now.
                if(requestPage!=page){
                    HttpTools.isCloseDialog(Httptype,true,null,H_Fragment_Detail.this,xRefreshView);
                    sendHttp(2);
                    return;
                }
                if(response.isSuccessful()){
                    // Any status other than "1" shows the server's text as a toast and leaves page
                    // unchanged.
                    if(response.body().status.equals("1")){

                        // On page 1 an empty or null result shows the rlNO placeholder, and
                        // otherwise a new adapter is built over the refilled list.
                        if(page==1){
                            adapterList.clear();

                            if(response.body().result.list==null || response.body().result.list.size()==0){
                                rlNO.setVisibility(View.VISIBLE);
                                if(mAdapter!=null){
                                    mAdapter.notifyDataSetChanged();
                                }
                            }else{
                                rlNO.setVisibility(View.GONE);

                                adapterList.addAll(response.body().result.list);
                                setAdapter();
                                setPageView(response.body().result.pageCount,response.body().result.list.size());
                            }

                        }else{
                            rlNO.setVisibility(View.GONE);

                            adapterList.addAll(response.body().result.list);
                            if(mAdapter!=null){
                                mAdapter.notifyDataSetChanged();
                            }
                            setPageView(response.body().result.pageCount,response.body().result.list.size());
                        }
                        // Advanced only on status "1", so a failed page is asked for again on the
                        // next load-more.
                        page++;

                    }else{
                        H_ToastUtil.show(response.body().text);
                    }

                }else{
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }

                HttpTools.isCloseDialog(Httptype,true,null,H_Fragment_Detail.this,xRefreshView);
                call.cancel();

            }

            @Override
            public void onFailure(Call<H_Detail> call, Throwable t) {
                isSendHttp =false;
                call.cancel();
                // On failure the indicator is closed with false and page is left as it is. If a
                // refresh reset page meanwhile, that refresh is sent now.
                HttpTools.isCloseDialog(Httptype,false,null,H_Fragment_Detail.this,xRefreshView);
                if(requestPage!=page){
                    sendHttp(2);
                }
            }
        });
    }

    /**
     * Builds a new adapter over adapterList each time page 1 has items, using a one-column grid
     * with nested scrolling off; exceptions are only printed.
     */
    private void setAdapter() {
        try {
            mAdapter =new H_DetailAdapter(mContext, adapterList,type);
            mAdapter.setCustomLoadMoreView(new XRefreshViewFooter(mContext));
            mRv.setLayoutManager(new GridLayoutManager(mContext,1));
            mRv.setNestedScrollingEnabled(false);
            mRv.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Load-more is turned off when pageCount exceeds this reply's item count and on otherwise. For
     * example, pageCount "20" with 10 items disables it and "1" with 10 items enables it. A null
     * or empty pageCount changes nothing.
     */
    private void setPageView(String pageCount, int size) {
        if(pageCount !=null && !pageCount.equals("")){
            if(Integer.parseInt(pageCount)>size){
                xRefreshView.setPullLoadEnable(false);
            }else{
                xRefreshView.setPullLoadEnable(true);
            }
        }
    }

    private void setListenenr() {
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
            @Override
            public void onRefresh(boolean isPullDown) {

                // After 500 ms the refresh resets page to 1 before sending, which is what the page
                // check in the callbacks detects if a request is still pending.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page=1;
                        sendHttp(2);
                    }
                },500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

                // After 1000 ms load-more asks for the current page without changing it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendHttp(3);
                    }
                },1000);
            }
        });

    }

}
