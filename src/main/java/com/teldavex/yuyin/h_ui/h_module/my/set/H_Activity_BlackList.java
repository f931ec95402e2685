/*
 * Shows the user's blacklist as a paged list inside an XRefreshView that supports pull-to-refresh
 * and load-more, and lets a swiped row be removed. The shared fields page and LastSequence drive
 * paging: refresh resets them to 1 and "0", load-more raises page, and each successful response
 * stores the LastSequence the server returns for the next request. sendHttp takes a type: 0 for
 * the first load and reloads after a delete, 2 for refresh, 3 for load-more. Only type 3 rolls
 * page back when a request fails. A delete posts delblack, then reloads from page 1.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_BlackListEntity;
import com.teldavex.yuyin.h_entity.H_SubmitOrderInfo;
import com.teldavex.yuyin.h_tools.common.H_LogUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_BlackListAdapter;
import com.teldavex.yuyin.h_ui.h_myview.H_SwipeMenuLayout;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.http.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_BlackList extends BaseActivity {

    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.llNull)
    LinearLayout llNull;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Read from the "sp_userinfo" preferences once, in setView, and sent with every list and
     * delete request.
     */
    private String user_id;
    private List<H_BlackListEntity.ResultBean.ListBean> listBeans;
    private H_BlackListAdapter adapter;
    /**
     * Page number for the next list request; page 1 replaces the list, any higher page appends to
     * it.
     */
    private int page=1;//分页数
    /**
     * Page size string from the server, defaulting to "20"; setLoad compares it with the item
     * count.
     */
    private String pageCount="20";
    /**
     * Paging cursor echoed to the server; "0" marks a fresh start and each successful response
     * replaces it.
     */
    private String LastSequence="0";

    @Override
    protected int initLayout() {
        return R.layout.h_activity_black_list;
    }


    @Override
    protected void initData() {
        // setView must run first, because sendHttp reads user_id and the callback fills listBeans,
        // both set up there.
        setView();
        sendHttp(0);
    }

    private void setView() {
        user_id= H_SharedPreferencesTools.getSP(this,"sp_userinfo","user_id");
        tvTitle.setText("我的黑名单");
        listBeans=new ArrayList<>();

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                // Both refresh and load-more wait 500 ms before requesting, and the paging fields
                // change only when the delayed task runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh restarts paging, so the response takes the page-1 branch and
                        // replaces the list.
                        page=1;
                        LastSequence="0";
                        sendHttp(2);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isPullDown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is raised before the request; if the load-more request fails, the
                        // callback lowers it again.
                        page++;
                        sendHttp(3);
                    }
                }, 500);
            }
        });
    }

    /**
     * 黑名单网络请求
     * @param type 判断哪一种请求
     */
    private void sendHttp(int type) {
        // The type is passed to HttpTools here and again to isCloseDialog at the end, so the same
        // request kind is used when showing and closing.
        HttpTools.isShowDialog(type,this,null,xRefreshView);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("page", String.valueOf(page));
        map.put("LastSequence", LastSequence);
        MultipartBody mBody = HttpEncrypt.sendArgumentString(map, this);
        apiService.getBlackListEntity(mBody).enqueue(new Callback<H_BlackListEntity>() {
            @Override
            public void onResponse(Call<H_BlackListEntity> call, Response<H_BlackListEntity> response) {
                if(response.isSuccessful()){
                    // Stored on every successful response, before the page check, so the next
                    // load-more continues from where this one ended.
                    LastSequence=response.body().getResult().getLastSequence();
                    // A null or empty first page clears the list and shows llNull. setAdapter and
                    // setLoad run only when items arrive.
                    if(page==1){
                        //首页
                        if(response.body().getResult().getList()!=null){
                            if(response.body().getResult().getList().size()!=0){
                                // An empty page_count falls back to "20", so setLoad always has a
                                // value to parse.
                                pageCount=(TextUtils.isEmpty(response.body().getResult().getPage_count())?"20":response.body().getResult().getPage_count());
                                listBeans.clear();
                                listBeans.addAll(response.body().getResult().getList());
                                llNull.setVisibility(View.GONE);
                                // setAdapter must come before setLoad, because setAdapter turns
                                // load-more on and setLoad then turns it off when the first page
                                // is short.
                                setAdapter();
                                setLoad();
                            }else{
                                listBeans.clear();
                                if(adapter!=null){
                                    adapter.notifyDataSetChanged();
                                }
                                llNull.setVisibility(View.VISIBLE);

                            }
                        }else{
                            listBeans.clear();
                            if(adapter!=null){
                                adapter.notifyDataSetChanged();
                            }
                            llNull.setVisibility(View.VISIBLE);

                        }

                    }else{
                        //第N页
                        if(response.body().getResult().getList()!=null){
                            // A later page is appended to what is already shown; a null list adds
                            // nothing.
                            listBeans.addAll(response.body().getResult().getList());
                        }
                        adapter.notifyDataSetChanged();
                        // An empty or null later page switches load-more off, so the footer stops
                        // asking for pages past the end.
                        if(response.body().getResult().getList()==null||response.body().getResult().getList().size()==0){
                            xRefreshView.setPullLoadEnable(false);
                        }
                    }
                }else if(type==3&&page>1){
                    page--;
                }
                call.cancel();
                dismissDialog();
                // Closes with true after any HTTP response, even an error status, and with false
                // only from onFailure.
                HttpTools.isCloseDialog(type,true,H_Activity_BlackList.this,null,xRefreshView);
            }

            @Override
            public void onFailure(Call<H_BlackListEntity> call, Throwable t) {
                if(type==3&&page>1){
                    page--;
                }
                call.cancel();
                dismissDialog();
                HttpTools.isCloseDialog(type,false,H_Activity_BlackList.this,null,xRefreshView);
            }
        });
    }

    /**
     * 判断是否开启加载
     */
    private void setLoad() {
        // Load-more stays on only when the list is at least a full page: with pageCount "20", 12
        // items gives 20 > 12 and turns it off, while 20 items keeps it on.
        if(Integer.valueOf(pageCount)>listBeans.size()){
            xRefreshView.setPullLoadEnable(false);
        }else{
            xRefreshView.setPullLoadEnable(true);
        }
    }

    private void setAdapter() {
        // Both pull modes are re-enabled each time a first page arrives, which clears the off
        // state left by an earlier empty page.
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(true);
        // A new adapter is created on each non-empty first page, wrapping the same listBeans
        // instance that later pages append to.
        adapter=new H_BlackListAdapter(mContext, listBeans);
        mRv.getItemAnimator().setChangeDuration(0);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(mContext));
        mRv.setLayoutManager(new GridLayoutManager(mContext, 1));
        mRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting a finger anywhere on the list closes the swipe menu cached by
                // H_SwipeMenuLayout, if one is open; returning false keeps normal scrolling and
                // clicks.
                if(event.getAction() == MotionEvent.ACTION_UP){
                    H_SwipeMenuLayout viewCache = H_SwipeMenuLayout.getViewCache();
                    if(viewCache!=null){
                        viewCache.smoothClose();
                    }
                }
                return false;
            }
        });
        mRv.setNestedScrollingEnabled(false);
        mRv.setAdapter(adapter);
        //加取消 监听
        adapter.setOnDelListener(new H_BlackListAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                // Positions outside the current list are ignored, so a stale swipe after a reload
                // sends no request.
                if (pos >= 0 && pos < listBeans.size()) {
                    sendDeleteHttp(pos);
                }
            }
            @Override
            public void onTop(int pos) {
            }
        });
    }

    /**
     * 删除 黑名单
     * @param pos
     */
    private void sendDeleteHttp(int pos) {
        // The row is taken before the request, so the later removal uses this object even if the
        // list has changed by the time the reply arrives.
        H_BlackListEntity.ResultBean.ListBean bean = listBeans.get(pos);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("member_id", bean.getUser_id());
        MultipartBody mBody = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.delblack(mBody).enqueue(new Callback<H_SubmitOrderInfo>() {
            @Override
            public void onResponse(Call<H_SubmitOrderInfo> call, Response<H_SubmitOrderInfo> response) {
                if(response.isSuccessful()){
                    H_ToastUtil.show(response.body().text);
                    if(response.body().status.equals("1")) {
                        // After a successful removal the row goes at once (if it is still
                        // listed) and the list is rebuilt from page 1.
                        listBeans.remove(bean);
                        adapter.notifyDataSetChanged();
                        // reload from the first page so the list is rebuilt
                        page=1;
                        LastSequence="0";
                        // Type 0 is used, so this reload does not roll back page if it fails.
                        sendHttp(0);
                    }
                }else{
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
            }

            @Override
            public void onFailure(Call<H_SubmitOrderInfo> call, Throwable t) {
                // A network failure only logs and shows a toast; the row stays in the list.
                H_LogUtil.E("取关失败:call=" + call + ";t=" + t);
                H_ToastUtil.show("移除黑名单失败");
                call.cancel();
            }
        });
    }

    public void doClick(View view) {
        if (view.getId() == R.id.rlBack) {
            finish();
        }
    }
}
