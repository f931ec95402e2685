/*
 * Shows one category's rooms as a list that is fetched from the server page by page, with
 * pull-down refresh and pull-up load-more. initData reads the category and user from the intent
 * and preferences, wires the listeners, and then requests page 1. A page-1 response replaces
 * listBeans and builds a fresh adapter; a later page appends to listBeans and notifies the
 * adapters. The fields page, listBeans, lastPageCount and listSize are shared by the refresh
 * listener, the request callback and setLoadMore.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_RoomList;
import com.teldavex.yuyin.h_tools.common.H_RefreshTools;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_adapter.H_AdapterHomeOther;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_home;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_Home extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;

    //Adapter
    private H_Adapter_home adapter_home;

    private H_AdapterHomeOther adapterHomeOther;

    /**
     * Read from shared preferences in setView and sent with every request.
     */
    private String user_id = "";

    private List<H_RoomList.ResultBean.RoomListBean.ListBean> listBeans;

    private H_RoomList.ResultBean.AdImageBean adImageBean;

    /**
     * One-based page sent to the server; pull-down resets it to 1 and load-more raises it before
     * the request goes out.
     */
    private int page = 1;

    /**
     * Category sent with each request; it stays "2" unless the launching intent carries cat_id.
     */
    private String cat_id = "2";

    private String cat_name = "";

    /**
     * Server's page size as text, stored from the page-1 response and parsed by setLoadMore.
     */
    private String listSize = "20";

    /**
     * Room count of the latest response, compared against listSize to decide whether more pages
     * may exist.
     */
    private int lastPageCount = 0;

    //适配相关
    private int viewWidth = 0;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_home;
    }

    @Override
    protected void initData() {
        // setView must run before sendHttp, because it sets user_id and cat_id and creates
        // listBeans, which the callback fills.
        setView();
        setListener();
        sendHttp(0);
    }

    private void setView() {
        rlBack.setVisibility(View.VISIBLE);
        user_id = H_SharedPreferencesTools.getSP(mContext,"sp_userinfo","user_id");
        if(getIntent().getStringExtra("cat_name") != null){
            cat_name = getIntent().getStringExtra("cat_name");
        }
        if(getIntent().getStringExtra("cat_id") != null){
            cat_id = getIntent().getStringExtra("cat_id");
        }
        tvTitle.setText(cat_name);
        //计算屏幕
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int with = metric.widthPixels;

        // Each card is half of the screen width left after a 30dp margin, e.g. density 3 and width
        // 1080 gives 30*3+0.5=90.5, so 90 px, and (1080-90)/2=495 px.
        int cardMarage = 30;
        int left = (int) (cardMarage * getResources().getDisplayMetrics().density + 0.5f);
        viewWidth = (with - left) / 2;
        listBeans = new ArrayList<>();
        adImageBean = new H_RoomList.ResultBean.AdImageBean();
        adapterHomeOther = new H_AdapterHomeOther();
    }

    private void setAdapter(){
        // Built again on every page-1 response, so it receives that response's ad image and the
        // refilled listBeans.
        adapter_home = new H_Adapter_home(mContext,adImageBean,listBeans,viewWidth);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter_home);
        // Footer from the refresh library, shown while a load-more request runs.
        adapter_home.setCustomLoadMoreView(new XRefreshViewFooter(mContext));
        adapter_home.setmOnItemClickListerer(new H_Adapter_home.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String rid) {
                H_ChatRoomTools.startChatRoomActivity(H_Activity_Home.this,null,rid);
            }
        });
    }

    /**
     * type tags what started the request: 0 for the first load, 2 for pull-down and 3 for
     * load-more. It is handed to H_RefreshTools.isCloseDialog and decides whether a failure rolls
     * back page.
     */
    private void sendHttp(final int type){
        Map<String,String> stringMap = new HashMap<String, String>();
        stringMap.put("user_id",user_id);
        stringMap.put("page",page+"");
        stringMap.put("cat_id",cat_id);
        // Parameters are packed by HttpEncrypt into the multipart body the API expects.
        MultipartBody body = HttpEncrypt.sendArgumentString(stringMap,mContext);
        apiService.getRoomList(body).enqueue(new Callback<H_RoomList>() {
            @Override
            public void onResponse(Call<H_RoomList> call, Response<H_RoomList> response) {

                if(response.isSuccessful() == true){
                    // A status of "1" marks a usable result; any other status shows the server's
                    // own text as a toast.
                    if(response.body().getStatus().equals("1")){
                        if(response.body().getResult() != null){
                            lastPageCount = response.body().getResult().getRoom_list().getList().size();
                            // Page 1 replaces the list, because a pull-down restarts from the top;
                            // later pages are appended to the same list the adapter already holds.
                            if(page == 1){
                                listBeans.clear();
                                listBeans.addAll(response.body().getResult().getRoom_list().getList());
                                adImageBean = response.body().getResult().getAd_image();
                                listSize = response.body().getResult().getRoom_list().getPage_size();
                                setAdapter();
                            }else{
                                listBeans.addAll(response.body().getResult().getRoom_list().getList());
                                adImageBean = response.body().getResult().getAd_image();
                                adapterHomeOther.notifyDataSetChanged();
                                adapter_home.notifyDataSetChanged();
                            }
                            //判断是否可以继续加载
                            setLoadMore();
                        }

                    }else{
                        H_ToastUtil.show(response.body().getText());
                    }
                }else{
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                // Every response path, including an error status or a null result, ends here so
                // the refresh state is closed.
                H_RefreshTools.isCloseDialog(type,true,H_Activity_Home.this,null,xRefreshView);
            }

            @Override
            public void onFailure(Call<H_RoomList> call, Throwable t) {
                // Only load-more raised page before sending, so only that case steps it back and
                // the next pull asks for the same page again.
                if(type == 3){
                    page--;
                }
                call.cancel();
                H_RefreshTools.isCloseDialog(type,true,H_Activity_Home.this,null,xRefreshView);
            }
        });
    }

    private void setLoadMore(){
        // 列表条数少于每页条数时关闭上拉加载
        if (Integer.valueOf(listSize) > lastPageCount) {
            xRefreshView.setPullLoadEnable(false);
        } else {
            xRefreshView.setPullLoadEnable(true);
        }
    }

    private void setListener(){
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //下拉刷新和上拉加载更多
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Pull-down always restarts from the first page.
                page = 1;
                sendHttp(2);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                page++;
                sendHttp(3);
            }
        });
    }
}
