/*
 * Shows a list of records, pages more in as the list is scrolled to its end, and deletes records
 * and comments on request. The constructor supplies the first page, the page size as a string, a
 * profile id and the home result. initData then builds the adapter over that same list object.
 * sendHttp appends to record_list, while the delete dialogs and a bus event remove from it; each
 * change is followed by an adapter notification and an update of the empty view llNull. The fields
 * page, lastPageCount and loadingPage together decide when another page may be requested.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_HomeindexInfo;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_entity.H_RecordDelRecord;
import com.teldavex.yuyin.h_entity.H_RecordDelRecordComment;
import com.teldavex.yuyin.h_interfaces.H_DialogListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.find.dongtai.H_DialogUtil;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_home_dongtai;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页
 * 动态
 */
@SuppressLint("ValidFragment")
public class H_Fragment_home_dongtai extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llNull)
    LinearLayout llNull;
    private H_Adapter_home_dongtai adapterHomeDongtai;
    private List<H_HomeindexInfo.RecordListBean> record_list;
    /**
     * Starts at 1 and is incremented before each request for the next page; a request that
     * brings no page back takes it back down.
     */
    private int page = 1;
    /**
     * Number of records in the last page received, starting with the first page handed in.
     */
    private int lastPageCount;
    /**
     * True from the moment a page request is sent until its onResponse or onFailure runs, so
     * scrolling in the meantime starts no second request.
     */
    private boolean loadingPage;
    /**
     * Sent as the u_id parameter with each page request.
     */
    private String u_id;
    /**
     * Kept as a string and parsed on every scroll; a non-numeric value throws
     * NumberFormatException there.
     */
    private String record_count;
    /**
     * Its user_info supplies the nickname and user id passed on when a record's room is opened.
     */
    private H_HomeindexInfo.Result homeResult;

    /**
     * Leaves record_list and record_count null, so the empty view shows and scrolling never
     * requests a page.
     */
    public H_Fragment_home_dongtai() {

    }

    /**
     * The list passed in is stored without a copy, so later appends and removals here also change
     * the caller's list.
     */
    public H_Fragment_home_dongtai(List<H_HomeindexInfo.RecordListBean> record_list, String record_count, String u_id, H_HomeindexInfo.Result homeResult) {
        this.record_list = record_list;
        // Seeds lastPageCount from the first page so the first scroll to the bottom can compare it
        // with record_count; a null list counts as 0.
        this.lastPageCount = record_list == null ? 0 : record_list.size();
        this.u_id = u_id;
        this.record_count = record_count;
        this.homeResult = homeResult;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // 删除动态
        if (event.getCode() == 1048662) {
            // event.getData() must hold an Integer, or the cast throws. The index must also be
            // within record_list, or remove throws IndexOutOfBoundsException.
            int position = (int) event.getData();
            // If the adapter is not built yet, nothing is removed, but the empty view is still
            // refreshed below.
            if (adapterHomeDongtai != null) {
                if (record_list != null) {
                    record_list.remove(position);
                    adapterHomeDongtai.notifyItemRemoved(position);
                }
            }

            if (record_list == null || record_list.size() == 0) {
                llNull.setVisibility(View.VISIBLE);
            } else {
                llNull.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_home_dongtai;
    }

    @Override
    protected void initData() {
        // setAdapter uses recyclerView and llNull, so it needs the views to be bound before
        // initData runs.
        setAdapter();
    }


    /**
     * Sets the empty view, builds the adapter over record_list, attaches the paging scroll
     * listener, then installs two click listeners. One handles record actions, and the other
     * handles user links and comment deletion.
     */
    private void setAdapter() {
        setNoDongtai();

        adapterHomeDongtai = new H_Adapter_home_dongtai(mContext, record_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The next page is requested only at the bottom and when the last page received
                // held at least record_count items. For example, with count "10" and a last page
                // of 10 items, page 1 becomes 2.
                // A qualifying onScrolled call increments page once; no further page is asked for
                // until that request's response or failure arrives.
                if (isSlideToBottom(recyclerView) && !loadingPage) {
                    // Integer.valueOf runs only after the null checks, so a null record_count
                    // stops paging instead of throwing.
                    if (record_list != null && record_count != null && lastPageCount >= Integer.valueOf(record_count)) {
                        page = page + 1;
                        loadingPage = true;
                        sendHttp();
                    }
                }
            }
        });
        recyclerView.setAdapter(adapterHomeDongtai);

        adapterHomeDongtai.setmOnItemClickListerer(new H_Adapter_home_dongtai.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String zanType) {
                // zanType is compared with equals, so the adapter must pass a non-null value; an
                // unknown type does nothing.
                if (zanType.equals("share")) {

                } else if (zanType.equals("delete")) {
                    H_DialogUtil.getInstance().showOneTextDialog(mContext, "确定要删除该条动态吗？", "删除", "取消",
                            new H_DialogListener() {
                                @Override
                                public void Listener(Dialog dialog, String whichBtn) {
                                    // Only the button value "1" deletes; any other value just
                                    // closes the dialog.
                                    if (whichBtn.equals("1")) {
                                        // A position that no longer fits record_list throws from
                                        // record_list.get inside sendDeleteDonTaiHttp, before any
                                        // request or progress starts. The exception lands in this
                                        // catch, which shows the same toast for every exception
                                        // type.
                                        try {
                                            sendDeleteDonTaiHttp(position);
                                        } catch (Exception e) {
                                            H_ToastUtil.show("数据错误，数组下标越界");
                                            e.printStackTrace();
                                        }
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            });
                } else if (zanType.equals("goRoom")) {
                    H_MessageBean.giveUserinfo to_user = new H_MessageBean.giveUserinfo();
                    // String concatenation turns a null nickname or user_id into the text "null"
                    // instead of passing null on.
                    to_user.nickname = "" + homeResult.user_info.nickname;
                    to_user.user_id = "" + homeResult.user_info.user_id;

                    // The room id comes from the share bean of the clicked record, and the second
                    // argument is passed as null.
                    H_ChatRoomTools.startChatRoomFollow(H_Fragment_home_dongtai.this, null, record_list.get(position).getShareBean().getRoom_id(), to_user);
                }
            }
        });


        adapterHomeDongtai.setmOnItemClickListerer(new H_Adapter_home_dongtai.OnItemClickListenerCommit() {
            @Override
            public void onItemClick(View view, int position, String type, String dongTai_id, String id, int adapterPosition) {
                //跳往个人中心
                if (type.equals("dashenORuser")) {
                    // The profile opens only when H_Check.isFastClick() returns true; otherwise
                    // the click is dropped.
                    if (!H_Check.isFastClick()) {
                        return;
                    }
                    Intent it = new Intent(mContext, H_Activity_UserHome.class);
                    // The clicked user's id is passed as the seller_id extra.
                    it.putExtra("seller_id", id);
                    startActivity(it);
                } else if (type.equals("delete_comment")) {
                    H_DialogUtil.getInstance().showOneTextDialog(mContext, "删除我的评论", "删除", "取消", new H_DialogListener() {
                        @Override
                        public void Listener(Dialog dialog, String str) {
                            if (str.equals("1")) {
                                // dongTai_id is the record id and id is the comment id. position
                                // and adapterPosition are passed on for setComment once the server
                                // answers.
                                sendDeleteCommentHttp(dongTai_id, id, position, adapterPosition);
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
    }

    //若无动态
    private void setNoDongtai() {
        // A null list is treated like an empty one and shows llNull.
        if (record_list == null || record_list.size() == 0) {
            llNull.setVisibility(View.VISIBLE);
        } else {
            llNull.setVisibility(View.GONE);
        }
    }

    //删除动态
    private void sendDeleteDonTaiHttp(final int position) {
        // The current user id is read from the sp_userinfo preferences and sent with the record
        // id.
        String userId = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        HashMap<String, String> deletePerson = new HashMap<>();
        deletePerson.put("user_id", userId);
        // The record is read by index now and the same record is removed on success.
        final H_HomeindexInfo.RecordListBean record = record_list.get(position);
        deletePerson.put("record_id", record.getRecord_id());
        // Progress is shown only after the lookup above, so an out-of-range position fails without
        // leaving a progress indicator open.
        showProgress();
        MultipartBody body = HttpEncrypt.sendArgumentString(deletePerson, mContext);
        Call<H_RecordDelRecord> deleteCall = apiService.deleteTheRecode(body);
        deleteCall.enqueue(new Callback<H_RecordDelRecord>() {
            @Override
            public void onResponse(Call<H_RecordDelRecord> call, Response<H_RecordDelRecord> response) {
                if (response.isSuccessful()) {
                    // On an HTTP success the body is assumed non-null; the record is removed
                    // only when the status is "1".
                    H_ToastUtil.show(response.body().getText());
                    if (response.body().getStatus().equals("1")) {
                        // Removing by object rather than by index still finds the right record if
                        // other removals shifted positions while the request ran. The full refresh
                        // and setNoDongtai then redraw the list and the empty view.
                        record_list.remove(record);
                        adapterHomeDongtai.notifyDataSetChanged();
                        setNoDongtai();
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // Each callback ends by cancelling the finished call and hiding progress; a
                // failure shows no message.
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_RecordDelRecord> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }

    //删除评论
    private void sendDeleteCommentHttp(String recordID, String commentId, final int commentPostion, final int adapterPosition) {
        // Progress starts before the request is built, and both callbacks hide it.
        showProgress();
        String userId = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        HashMap<String, String> deletePerson = new HashMap<>();
        deletePerson.put("user_id", userId);
        deletePerson.put("comment_id", commentId);
        deletePerson.put("record_id", recordID);
        MultipartBody body = HttpEncrypt.sendArgumentString(deletePerson, mContext);
        Call<H_RecordDelRecordComment> deleteCall = apiService.getRecordDelRecordComment(body);
        deleteCall.enqueue(new Callback<H_RecordDelRecordComment>() {
            @Override
            public void onResponse(Call<H_RecordDelRecordComment> call, Response<H_RecordDelRecordComment> response) {
                if (response.isSuccessful()) {
                    H_ToastUtil.show(response.body().getText());
                    // No status field is read here: any HTTP 2xx reply shows the body text and
                    // makes the adapter drop the comment through setComment(adapterPosition,
                    // commentPostion).
                    adapterHomeDongtai.setComment(adapterPosition, commentPostion);
                    adapterHomeDongtai.notifyDataSetChanged();
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_RecordDelRecordComment> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }

    //发起网络请求
    private void sendHttp() {
        // Requests the page held in page, which the scroll listener has already incremented, for
        // profile u_id on behalf of the stored user.
        HashMap<String, String> map = new HashMap<>();
        String userId = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        map.put("user_id", userId);
        map.put("u_id", u_id);
        map.put("page", "" + page);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        Call<H_HomeindexInfo> call = apiService.getHomeindex(body);
        call.enqueue(new Callback<H_HomeindexInfo>() {
            @Override
            public void onResponse(Call<H_HomeindexInfo> call, Response<H_HomeindexInfo> response) {
                // loadingPage is cleared first in every outcome, so the next scroll to the bottom
                // may request again.
                loadingPage = false;
                if (response.isSuccessful()) {
                    // A short page ends paging. With record_count "10", a reply of 4 records sets
                    // lastPageCount to 4, and 4 < 10 stops later scrolls from requesting another
                    // page.
                    if (response.body().status.equals("1")) {

                        // Records are appended, never replaced. If this request fails, page is
                        // taken back so the same page is asked for again.
                        lastPageCount = response.body().result.record_list.record_list.size();
                        record_list.addAll(response.body().result.record_list.record_list);
                        adapterHomeDongtai.notifyDataSetChanged();

                    } else {
                        page--;
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    page--;
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_HomeindexInfo> call, Throwable t) {
                loadingPage = false;
                page--;
                call.cancel();
                hideProgress();
            }
        });
    }

    //是否滑动到底部
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        // The list is at the bottom when the visible height plus the scroll offset reaches the
        // content height. Extent 800, offset 1200 and range 2000 give 2000 >= 2000, which is true.
        // Content shorter than the view, such as extent 800, offset 0 and range 600, also counts
        // as the bottom.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }
}
