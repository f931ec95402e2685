/*
 * Runs a search screen. On start it fetches two suggestion lists for the stored user id and shows
 * each as tappable name chips that open a user's home page. Each edit of the search box sends a
 * keyword search. Its response is built into one list with title rows and handed to a new adapter.
 * Clearing the box hides the results and shows the suggestion panel again. Tapping a user result
 * logs that search on the server, and confirming the delete button clears the history. A success
 * from either call refetches the suggestion panel.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_entity.H_SearchListInfo;
import com.teldavex.yuyin.h_entity.H_searchHotInfo;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.find.dongtai.H_FlowLayout;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_adapter.H_SearchAdapter;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields marked with BindView are assigned from the layout by H_Activity_Search_ViewBinding and
 * set back to null by its unbind, so they are only usable between those two points.
 */
public class H_Activity_Search extends BaseActivity {

    @BindView(R.id.edSearch)
    EditText edSearch;
    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.flowlayout_1)
    H_FlowLayout flowlayout_1;
    @BindView(R.id.flowlayout_2)
    H_FlowLayout flowlayout_2;
    @BindView(R.id.searchHotLayout)
    LinearLayout searchHotLayout;
    @BindView(R.id.rlDelete)
    RelativeLayout rlDelete;
    @BindView(R.id.rlSearchLog)
    RelativeLayout rlSearchLog;
    @BindView(R.id.tvSearchLike)
    TextView tvSearchLike;

    /**
     * Stays null until the first successful search response and is replaced by a new instance on
     * every later one.
     */
    private H_SearchAdapter searchAdapter;
    /**
     * The one list handed to each adapter; every successful response clears and refills it in
     * place rather than creating a new list.
     */
    private List<H_SearchListInfo.item> searchResult;

    /**
     * Starts this screen from any context without extras.
     */
    public static void launch(Context mContext){
        Intent intent=new Intent(mContext,H_Activity_Search.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_search;
    }

    @Override
    protected void initData() {
        // Created before the text listener is attached, because search callbacks clear and fill
        // it.
        searchResult=new ArrayList<>();
        seteditTextListener();
        initSerchDate();
        sendHttpHot();
    }

    /**发送请求获取热门搜索**/
    private void sendHttpHot() {
        HashMap<String,String> map = new HashMap<>();
        // The user id is read from the "sp_userinfo" preferences; the same lookup is repeated by
        // the logging and delete requests.
        map.put("user_id", H_SharedPreferencesTools.getSP(this,"sp_userinfo","user_id"));
        MultipartBody body = HttpEncrypt.sendArgumentString(map,this);
        apiService.searchList(body).enqueue(new Callback<H_searchHotInfo>() {
            @Override
            public void onResponse(Call<H_searchHotInfo> call, Response<H_searchHotInfo> response) {
                if (response.isSuccessful()){
                    // Status "1" is treated as success; any other status shows the server's text
                    // as a toast.
                    if (response.body().status.equals("1")){
                        setHotView(response.body().result);
                    }else {
                        H_ToastUtil.show(response.body().text);
                    }
                }else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }
            @Override
            public void onFailure(Call<H_searchHotInfo> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Each panel shows only when its list is non-null and non-empty; for example, an empty usearch
     * hides both the rlSearchLog header and flowlayout_2.
     */
    private void setHotView(H_searchHotInfo.Result hotData) {

        if (hotData.ulike != null && hotData.ulike.size() > 0){
            flowlayout_1.setVisibility(View.VISIBLE);
            tvSearchLike.setVisibility(View.VISIBLE);
            setFlowLayout(hotData.ulike,flowlayout_1);
        }else {
            flowlayout_1.setVisibility(View.GONE);
            tvSearchLike.setVisibility(View.GONE);
        }

        if (hotData.usearch != null && hotData.usearch.size() > 0){
            rlSearchLog.setVisibility(View.VISIBLE);
            flowlayout_2.setVisibility(View.VISIBLE);
            setFlowLayout(hotData.usearch,flowlayout_2);
        }else {
            rlSearchLog.setVisibility(View.GONE);
            flowlayout_2.setVisibility(View.GONE);
        }
    }

    private void setFlowLayout(List<H_searchHotInfo.item> itemList,H_FlowLayout flowLayout){
        // Clearing first makes a refetch after logging or deleting replace the chips instead of
        // appending duplicates.
        flowLayout.removeAllViews();
        for (int i = 0;i<itemList.size();i++){
            // Inflated unattached and added at the end of the loop; the item layout's root must be
            // a TextView or this cast throws.
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.h_item_search_hot, flowLayout, false);
            textView.setText(itemList.get(i).nickname);
            // Copied into a final local so each chip's click opens the id of its own item.
            final String seller_id = itemList.get(i).seller_id;
            textView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext,H_Activity_UserHome.class);
                intent.putExtra("seller_id",seller_id);
                startActivity(intent);
            });
            flowLayout.addView(textView);
        }
    }


    private void seteditTextListener(){
        // Whenever focus changes, the box asks for focus again, so it takes focus back after
        // losing it.
        edSearch.setOnFocusChangeListener((view, b) ->
                edSearch.requestFocus());
    }


    private void initSerchDate() {
       edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box returns to the suggestion panel; the adapter is notified only if a
                // search has already created it.
                if (editable.toString().equals("")){
                    searchHotLayout.setVisibility(View.VISIBLE);
                    mRv.setVisibility(View.GONE);
                    mRv.removeAllViews();
                    if (searchAdapter!=null){
                        searchAdapter.notifyDataSetChanged();
                    }
                }else {
                    searchHotLayout.setVisibility(View.GONE);
                    // With one request per keystroke, only the response for the keyword still in
                    // the box sets what is shown.
                    search(editable);
                }
            }
        });
    }

    private void search(CharSequence charSequence) {
        HashMap<String,String> map = new HashMap<>();
        // Kept final so the callback can compare it with the box's text when the response arrives.
        final String keywords = charSequence.toString();
        map.put("keywords",keywords);
        MultipartBody body = HttpEncrypt.sendArgumentString(map,this);
        apiService.getSearchList(body).enqueue(new Callback<H_SearchListInfo>() {
            @Override
            public void onResponse(Call<H_SearchListInfo> call, Response<H_SearchListInfo> response) {
                if (response.isSuccessful()){
                    // A response for an older keyword is dropped, so it cannot replace newer
                    // results.
                    if (!keywords.equals(edSearch.getText().toString())){
                        return;
                    }
                    if (response.body().status.equals("1")){
                        // Only cleared on a success status, so a failed or stale response leaves
                        // the previous results on screen.
                        searchResult.clear();
                        List<H_SearchListInfo.item> s1 = response.body().result.list;
                        if (s1!=null && s1.size()>0){
                            // A title row is put before the items; three returned users give four
                            // rows, one typed "title" followed by the three items.
                            H_SearchListInfo.item search_title = new H_SearchListInfo.item();
                            search_title.titleName="用户";
                            search_title.type="title";
                            searchResult.add(search_title);
                            searchResult.addAll(s1);
                        }

                        // The second section is built the same way, with its own title row before
                        // its items.
                        List<H_SearchListInfo.item> s2 = response.body().result.list;
                        if (s2!=null && s2.size()>0){
                            H_SearchListInfo.item search_group = new H_SearchListInfo.item();
                            search_group.titleName="聊天室";
                            search_group.type="title";
                            searchResult.add(search_group);
                            searchResult.addAll(s2);
                        }
                        setAdapter();
                    }else {
                        H_ToastUtil.show(response.body().text);
                    }
                }else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }
            @Override
            public void onFailure(Call<H_SearchListInfo> call, Throwable t) {
                call.cancel();
            }
        });
    }

    private void setAdapter() {
        // A new adapter is built per response with the query text as it reads now, which is the
        // query that produced these results.
        searchAdapter = new H_SearchAdapter(this,searchResult,edSearch.getText().toString());
        // A grid with a span count of 1 lays the rows out as a single column.
        mRv.setLayoutManager(new GridLayoutManager(this,1));
        mRv.setNestedScrollingEnabled(false);
        mRv.setAdapter(searchAdapter);
        // The search log request is only enqueued, so the home page opens without waiting for it.
        searchAdapter.setmOnUserClickListerer((view, position, talent_ids) -> {
            userSearchLog(talent_ids);
            Intent intent = new Intent(mContext,H_Activity_UserHome.class);
            intent.putExtra("seller_id",talent_ids);
            startActivity(intent);
        });
        searchAdapter.setmOnRoomClickListerer((view, position, room_id) ->{
            // The room is joined only with a network connection; room_id is turned into a string
            // for the chat-room call.
            if (H_Check.isNetworkConnected(mContext)){
                H_MessageBean.giveUserinfo giveUserinfo = new H_MessageBean.giveUserinfo();
                giveUserinfo.theme="无主题";
                giveUserinfo.category="搜索栏";
                H_ChatRoomTools.startChatRoomFollow(null,this,String.valueOf(room_id),giveUserinfo);
            }else {
                H_ToastUtil.show("请检查网络");
            }
        } );
        // Leaves the list hidden if the box is empty when the adapter is set.
        if (edSearch.getText().length() > 0){
            mRv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 记录用户搜索，成功后刷新热门搜索
     * **/
    private void userSearchLog(String seller_id) {
        HashMap<String,String> map = new HashMap<>();
        map.put("user_id",H_SharedPreferencesTools.getSP(this,"sp_userinfo","user_id"));
        map.put("seller_id",seller_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(map,this);
        apiService.userSearchLog(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()){
                    // Only a success status refreshes the panel; failures are silent here, unlike
                    // the other requests.
                    if (response.body().status.equals("1")){
                       sendHttpHot();
                    }
                }
                call.cancel();
            }
            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Picks the action by view id; ids other than the two cases do nothing.
     */
    public void doClick(View v){
        switch (v.getId()){
            case R.id.ll_search_cancel:
                finish();
                break;
            case R.id.rlDelete:
                new H_MyDialog(mContext,null,"确认删除全部历史记录吗","取消","确定",new H_MyDialogListener() {
                    @Override
                    public void onClick(int num) {
                        // Only a callback value of 1 triggers deletion; any other value leaves the
                        // history as it is.
                        if (num==1){
                            deleteSearchLog();
                        }
                    }
                });
                break;
        }
    }


    /**
     * Asks the server to delete the stored user's search history.
     */
    private void deleteSearchLog(){
        HashMap<String,String> map = new HashMap<>();
        map.put("user_id",H_SharedPreferencesTools.getSP(this,"sp_userinfo","user_id"));
        MultipartBody build = HttpEncrypt.sendArgumentString(map, this);
        apiService.deleteSearchLog(build).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()){
                    if (response.body().status.equals("1")){
                        // Refetching applies the server's new lists, and an empty history list
                        // hides the history header and chips.
                        sendHttpHot();
                    }else {
                        H_ToastUtil.show(response.body().text);
                    }
                }else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }
            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                    // A failed request is dropped without a toast.
                    call.cancel();
            }
        });
    }



}
