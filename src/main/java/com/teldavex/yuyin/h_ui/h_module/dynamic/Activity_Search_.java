/*
 * Runs a search screen with a room mode and a user mode, chosen by a radio group and tracked in
 * the shared field `type` ("0" for rooms, "1" for users). initData wires the radio and text
 * listeners, then loads hot and history tags from the server and renders them as tappable tags in
 * flow layouts. Each non-empty edit of the text box sends a search request, and its response
 * refills the result list for the current mode and rebuilds that mode's adapter. Tapping a tag or
 * a result opens a user's home page or a chat room. Tapping a result also records it in the
 * server-side history, which reloads the tags, and emptying the text box clears both result lists
 * and shows the tag area again.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class Activity_Search_ extends BaseActivity {

    @BindView(R.id.edSearch)
    EditText edSearch;
    @BindView(R.id.ry_user)
    RecyclerView ry_user;
    @BindView(R.id.ry_room)
    RecyclerView ry_room;
    @BindView(R.id.flowlayout_1)
    H_FlowLayout flowlayout_1;
    @BindView(R.id.flowlayout_2_user)
    H_FlowLayout flowlayout_2_user;
    @BindView(R.id.flowlayout_2_room)
    H_FlowLayout flowlayout_2_room;
    @BindView(R.id.searchHotLayout)
    LinearLayout searchHotLayout;
    @BindView(R.id.rlSearchLog)
    FrameLayout rlSearchLog;
    @BindView(R.id.tvSearchLike)
    TextView tvSearchLike;
    @BindView(R.id.rg_classify)
    RadioGroup rg_classify;
    @BindView(R.id.rb_rooms)
    RadioButton rb_rooms;
    @BindView(R.id.rb_user)
    RadioButton rb_user;

    /**
     * Rebuilt on every successful search in room mode, so it stays null until the first one;
     * afterTextChanged checks for null before notifying.
     */
    private H_SearchAdapter userAdapter;
    private H_SearchAdapter roomAdapter;
    /**
     * Created once in initData and handed to each new adapter, so clearing these lists and
     * notifying the adapter empties the shown results. They must exist before the text listener
     * can fire.
     */
    private List<H_SearchListInfo.item> userSearchResult;
    private List<H_SearchListInfo.item> roomSearchResult;
    /**
     * Latest hot and history payload, null until the first successful sendHttpHot. setHotView
     * reuses it on every mode switch without refetching.
     */
    private H_searchHotInfo.Result result;
    /**
     * Starts in user mode and is changed only by the radio listener. search and setHotView branch
     * on it, while deleteSearchLog and addSearchLog read the checked radio button instead.
     */
    String type="1";

    public static void launch(Context context){
        Intent intent=new Intent(context,Activity_Search_.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_search_;
    }

    @Override
    protected void initData() {
        // The lists are created before the listeners are attached, because afterTextChanged clears
        // them without a null check.
        userSearchResult = new ArrayList<>();
        roomSearchResult = new ArrayList<>();
        setListeners();
        initSearchDate();
        sendHttpHot();
    }

    /**
     * 获取搜索热门记录
     */
    private void sendHttpHot() {
        HashMap<String, String> map = new HashMap<>();
        // The only argument is the user id read from the "sp_userinfo" preferences; HttpEncrypt
        // turns the map into the multipart body.
        map.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(map, this);
        Call<H_searchHotInfo> call = apiService.searchList(multipartBody);
        call.enqueue(new Callback<H_searchHotInfo>() {
            @Override
            public void onResponse(Call<H_searchHotInfo> call, Response<H_searchHotInfo> response) {
                if (response.isSuccessful()) {
                    // Status "1" means success; any other status shows the server's text in a
                    // toast. The body is read without a null check.
                    if (response.body().status.equals("1")) {
                        // The payload is cached before rendering so later mode switches can redraw
                        // from it.
                        Activity_Search_.this.result = response.body().result;
                        setHotView();
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // The call is cancelled after it completes, on both the response and the failure
                // path; the same pattern appears in every request below.
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_searchHotInfo> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * 设置热门搜索和记录
     */
    private void setHotView() {
        // 热门数据尚未加载
        if (result == null) {
            return;
        }
        if (result.ulike != null && result.ulike.size() > 0) {
            // The "guess you like" row is made visible only while the user button is checked, but
            // its tags are rebuilt in either mode. That way, switching to users can show them
            // through the child-count check in the radio listener.
            if (rg_classify.getCheckedRadioButtonId()==R.id.rb_user){
                flowlayout_1.setVisibility(View.VISIBLE);
                tvSearchLike.setVisibility(View.VISIBLE);
            }
            setFlowLayout(result.ulike, flowlayout_1);
        } else {
            flowlayout_1.setVisibility(View.GONE);
            tvSearchLike.setVisibility(View.GONE);
        }
        // History tags depend on the mode: rooms fill flowlayout_2_room from roomsearch, and users
        // fill flowlayout_2_user from usearch. The shared header rlSearchLog is shown only when
        // the current mode has entries.
        if(type.equals("0")) {
            if (result.roomsearch != null && result.roomsearch.size() > 0) {
                flowlayout_2_room.setVisibility(View.VISIBLE);
                rlSearchLog.setVisibility(View.VISIBLE);
                setFlowLayout(result.roomsearch, flowlayout_2_room);
            } else {
                flowlayout_2_room.setVisibility(View.GONE);
                rlSearchLog.setVisibility(View.GONE);
            }
        }else if(type.equals("1")) {
            if (result.usearch != null && result.usearch.size() > 0) {
                flowlayout_2_user.setVisibility(View.VISIBLE);
                rlSearchLog.setVisibility(View.VISIBLE);
                setFlowLayout(result.usearch, flowlayout_2_user);
            } else {
                flowlayout_2_user.setVisibility(View.GONE);
                rlSearchLog.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置标签
     *
     * @param list
     * @param flowLayout
     */
    private void setFlowLayout(List<H_searchHotInfo.item> list, H_FlowLayout flowLayout) {
        // Old tags are removed first, so redrawing after a mode switch or a reload does not
        // duplicate them.
        flowLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search_hot, flowLayout, false);
            // An item with a non-empty nickname is treated as a user and opens that user's home
            // page by seller_id. Any other item is treated as a room and shows room_name.
            if (!TextUtils.isEmpty(list.get(i).nickname)) {
                textView.setText(list.get(i).nickname);
                // The id is copied into a local for each item, so each click handler keeps its own
                // item's id.
                String seller_id = list.get(i).seller_id;
                textView.setOnClickListener(v -> {
                    Intent intent = new Intent(this, H_Activity_UserHome.class);
                    intent.putExtra("seller_id", seller_id);
                    startActivity(intent);
                });
            } else {
                textView.setText(list.get(i).room_name);
                String room_id = list.get(i).room_id;
                textView.setOnClickListener(v -> {
                    // The room is entered only when a network connection is present; otherwise a
                    // toast asks the user to check the network.
                    if (H_Check.isNetworkConnected(mContext)) {
                        H_MessageBean.giveUserinfo msg = new H_MessageBean.giveUserinfo();
                        msg.theme = "无主题";
                        msg.category = "搜索栏";
                        H_ChatRoomTools.startChatRoomFollow(null, Activity_Search_.this, room_id, msg);
                    } else {
                        H_ToastUtil.show("请检查网络");
                    }
                });
            }
            flowLayout.addView(textView);
        }
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        // Any focus change makes the text box request focus again, so it tends to keep focus.
        edSearch.setOnFocusChangeListener((v, hasFocus) -> edSearch.requestFocus());
        //分类监听
        rg_classify.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_rooms:
                    //聊天室
                    if(type.equals("1")){
                        edSearch.setText("");
                    }
                    type = "0";
                    ry_room.setVisibility(View.VISIBLE);
                    ry_user.setVisibility(View.GONE);
                    // With no room results, the room history is shown in place of the user
                    // history. The header appears only if room tags were already drawn.
                    if(roomSearchResult==null||roomSearchResult.size()==0){
                        flowlayout_2_room.setVisibility(View.VISIBLE);
                        flowlayout_2_user.setVisibility(View.GONE);
                        if(flowlayout_2_room.getChildCount()>0){
                           rlSearchLog.setVisibility(View.VISIBLE);
                        }else{
                            rlSearchLog.setVisibility(View.GONE);
                        }
                    }

                    // The like row is always hidden in room mode. setHotView then redraws the room
                    // history from the cached payload, and does nothing if none has loaded yet.
                    flowlayout_1.setVisibility(View.GONE);
                    tvSearchLike.setVisibility(View.GONE);
                    setHotView();
                    break;
                case R.id.rb_user:
                    //用户
                    if(type.equals("0")){
                        edSearch.setText("");
                    }
                    type = "1";
                    ry_room.setVisibility(View.GONE);
                    ry_user.setVisibility(View.VISIBLE);
                    // This branch mirrors the room branch, but it also hides the history header
                    // when user results exist.
                    if(userSearchResult==null||userSearchResult.size()==0){
                        flowlayout_2_user.setVisibility(View.VISIBLE);
                        flowlayout_2_room.setVisibility(View.GONE);
                        if(flowlayout_2_user.getChildCount()>0){
                            rlSearchLog.setVisibility(View.VISIBLE);
                        }else{
                            rlSearchLog.setVisibility(View.GONE);
                        }
                    }else{
                        rlSearchLog.setVisibility(View.GONE);
                    }

                    // The like row comes back only if its tags were already drawn by an earlier
                    // setHotView.
                    if(flowlayout_1.getChildCount()>0) {
                        flowlayout_1.setVisibility(View.VISIBLE);
                        tvSearchLike.setVisibility(View.VISIBLE);
                    }
                    setHotView();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 初始化搜索数据
     */
    private void initSearchDate() {
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box resets the screen: the tag area is shown, both lists are hidden and
                // cleared, and any adapter that exists is notified.
                if (s.toString().equals("")) {
                    searchHotLayout.setVisibility(View.VISIBLE);
                    ry_user.setVisibility(View.GONE);
                    ry_room.setVisibility(View.GONE);
                    userSearchResult.clear();
                    if (userAdapter != null) {
                        userAdapter.notifyDataSetChanged();
                    }
                    ry_user.removeAllViews();
                    roomSearchResult.clear();
                    if (roomAdapter != null) {
                        roomAdapter.notifyDataSetChanged();
                    }
                    ry_room.removeAllViews();
                } else {
                    // Every edit sends a request with no delay. Typing "abc" sends three requests,
                    // for "a", "ab" and "abc", and the check in search drops any reply whose
                    // keyword no longer matches the box.
                    searchHotLayout.setVisibility(View.GONE);
                    search(s.toString());
                }
            }
        });
    }

    /**
     * 0 房间搜索 1用户搜索
     *
     * @param content
     */
    private void search(CharSequence content) {
        HashMap<String, String> map = new HashMap<>();
        // The keyword and type are read when the request is sent. The response is used only if
        // both still match when it arrives.
        final String keywords = content.toString();
        final String sentType = type;
        map.put("keywords", keywords);
        map.put("type", sentType);
        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(map, this);
        Call<H_SearchListInfo> call = apiService.getSearchList(multipartBody);
        call.enqueue(new Callback<H_SearchListInfo>() {
            @Override
            public void onResponse(Call<H_SearchListInfo> call, Response<H_SearchListInfo> response) {
                if (response.isSuccessful()) {
                    // A response for an older keyword or another mode is dropped, including one
                    // that arrives after the box was emptied, so results don't reappear over the
                    // hot layout or replace newer ones.
                    if (!keywords.equals(edSearch.getText().toString()) || !sentType.equals(type)) {
                        return;
                    }
                    if (response.body().status.equals("1")) {
                        userSearchResult.clear();
                        roomSearchResult.clear();
                        // The earlier check guarantees that type still equals the type sent. Both
                        // lists are cleared first, so the other mode's results do not linger.
                        if (type.equals("0")) {
                            //房间列表
                            List<H_SearchListInfo.item> chatRoomDate = response.body().result.list;
                            if (chatRoomDate != null && chatRoomDate.size() > 0) {
                                roomSearchResult.addAll(chatRoomDate);
                            }
                        } else if (type.equals("1")) {
                            //用户列表
                            List<H_SearchListInfo.item> chatUserDate = response.body().result.list;
                            if (chatUserDate != null && chatUserDate.size() > 0) {
                                userSearchResult.addAll(chatUserDate);
                            }
                        }
                        // Runs even when the list came back empty, so the adapter is rebuilt and
                        // any old rows disappear.
                        setAdapter();
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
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

    /**
     * 列表适配器
     */
    private void setAdapter() {
        if (type.equals("0")) {
            // A new adapter and layout manager are built on each response, and the current text is
            // passed to the adapter. A grid with a span of 1 lays the results out as a single
            // column.
            roomAdapter = new H_SearchAdapter(this, roomSearchResult, edSearch.getText().toString());
            ry_room.setLayoutManager(new GridLayoutManager(this, 1));
            ry_room.setNestedScrollingEnabled(false);
            ry_room.setAdapter(roomAdapter);
            roomAdapter.setmOnRoomClickListerer(new H_SearchAdapter.OnRoomClickListener() {
                @Override
                public void onRoomClick(View view, int poi, String room_id) {
                    // The room id is logged to history before the network check, so it is recorded
                    // even when entering the room is refused. room_id is already a String, so
                    // valueOf returns it unchanged.
                    addSearchLog(room_id);
                    if (H_Check.isNetworkConnected(mContext)) {
                        H_MessageBean.giveUserinfo msg = new H_MessageBean.giveUserinfo();
                        msg.theme = "无主题";
                        msg.category = "搜索栏";
                        H_ChatRoomTools.startChatRoomFollow(null, Activity_Search_.this, String.valueOf(room_id), msg);
                    } else {
                        H_ToastUtil.show("请检查网络");
                    }
                }
            });
        } else if (type.equals("1")) {
            userAdapter = new H_SearchAdapter(this, userSearchResult, edSearch.getText().toString());
            ry_user.setLayoutManager(new GridLayoutManager(this, 1));
            ry_user.setNestedScrollingEnabled(false);
            ry_user.setAdapter(userAdapter);
            userAdapter.setmOnUserClickListerer(new H_SearchAdapter.OnUserClickListener() {
                @Override
                public void onUserClick(View view, int poi, String seller_id) {
                    // Logging triggers a tag reload on success, while the user home page opens
                    // without waiting for it.
                    addSearchLog(seller_id);
                    Intent intent = new Intent(mContext, H_Activity_UserHome.class);
                    intent.putExtra("seller_id", seller_id);
                    startActivity(intent);
                }
            });
        }

        // Which list is visible follows the checked radio button rather than the type field.
        if (rg_classify.getCheckedRadioButtonId() == R.id.rb_rooms) {
            ry_room.setVisibility(View.VISIBLE);
            ry_user.setVisibility(View.GONE);
        } else if (rg_classify.getCheckedRadioButtonId() == R.id.rb_user) {
            ry_user.setVisibility(View.VISIBLE);
            ry_room.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches by view id: the cancel view closes the screen, and the delete view asks for
     * confirmation before deleting the history.
     */
    public void doClick(View view) {
        switch (view.getId()){
            case R.id.ll_search_cancel:
                finish();
                break;
            case R.id.rlDelete:
                new H_MyDialog(mContext, null, "确认删除全部历史记录吗", "取消", "确定", new H_MyDialogListener() {

                    @Override
                    public void onClick(int res) {
                        // Only res == 1 starts the deletion; any other result leaves the history
                        // unchanged.
                        if (res == 1) {
                            deleteSearchLog();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 删除搜索记录
     */
    private void deleteSearchLog() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
        // This local shadows the field and comes from the checked button: rooms give "0", and
        // anything else gives "1".
        String type;
        if(rg_classify.getCheckedRadioButtonId()==R.id.rb_rooms){
            type="0";
        }else{
            type="1";
        }
        map.put("type", type);
        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(map, this);
        Call<H_PublicInfo> call = apiService.deleteSearchLog(multipartBody);
        call.enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        // Only the cleared mode's tags are removed. sendHttpHot then reloads the
                        // payload and redraws the tags through setHotView.
                        if(type=="0"){
                            flowlayout_2_room.removeAllViews();
                        }else{
                            flowlayout_2_user.removeAllViews();
                        }
                        sendHttpHot();
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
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
     * 添加搜索记录
     */
    private void addSearchLog(String seller_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
        // Room results pass a room id under this same key, and the type taken from the checked
        // button tells the server which kind of id it is.
        map.put("seller_id", seller_id);
        map.put("type", rg_classify.getCheckedRadioButtonId() == R.id.rb_rooms ? "0" : "1");
        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(map, this);
        Call<H_PublicInfo> call = apiService.userSearchLog(multipartBody);
        call.enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        // Only a success status triggers a tag reload; every other outcome is
                        // ignored without a message.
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
}
