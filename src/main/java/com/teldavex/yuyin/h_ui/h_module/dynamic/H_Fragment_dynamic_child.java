/*
 * Shows a paged list of posts for one of two feeds, chosen by the enterType argument:
 * "nearbyFragment" sends type 0 with the stored coordinates, and "hotFragment" sends type 1 with
 * zeroed ones. sendHttp is the single loader: initData, pull-to-refresh, load-more and several bus
 * events all call it. Its reply either replaces adapterList (when page is 1) or appends to it, and
 * then advances page. The same list instance is handed to the adapter built in setAdapter, so item
 * clicks index straight into it and the delete requests remove entries from it by position.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_DynamicInfo;
import com.teldavex.yuyin.h_entity.H_RecordDelRecord;
import com.teldavex.yuyin.h_entity.H_RecordDelRecordComment;
import com.teldavex.yuyin.h_interfaces.H_DialogListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.find.dongtai.H_DialogUtil;
import com.teldavex.yuyin.h_tools.find.dongtai.H_FindUtils;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_DongTai;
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
 * desc   :同城，热门！
 */
public class H_Fragment_dynamic_child extends BaseFragment {
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.tvNull)
    TextView tvNull;
    /**
     * Next page number to request. It is reset to 1 before a full reload and incremented after
     * each successful reply, so once the first page has arrived it is 2.
     */
    private int page = 1;
    private String enterType;
    private List<H_DynamicInfo.ResultBean.RecordListBean> adapterList;
    private H_Adapter_DongTai mAdapter;
    /**
     * record_count from the last page-1 reply, kept as a string and parsed in setPageView. It
     * stays "20" until the first reply arrives.
     */
    private String maxPage = "20";
    /**
     * Coordinates sent for the nearby feed. They are refreshed from the stored gd_longitude and
     * gd_latitude values on each request and fall back to "0" when those are empty.
     */
    private String longitude = "0";
    private String latitude = "0";

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_dynamic_hot;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // Codes 1048600 and 1048841 reset page and reload from the start. Codes 1048660 and
        // 1048661 remove one row when this instance is the matching feed, and otherwise reload.
        switch (event.getCode()) {
            case 1048600:
                page = 1;
                sendHttp(0);
                break;
            case 1048660:
                //首页热门-删除
                if (this.enterType != null && this.enterType.equals("hotFragment")) {
                    // The event carries the row index. The row is removed from the shared list and
                    // only that item is animated out, so the index must match the current list
                    // contents.
                    int delPosition = (int) event.getData();
                    if (mAdapter != null && adapterList != null) {
                        adapterList.remove(delPosition);
                        mAdapter.notifyItemRemoved(delPosition);
                    }
                } else {
                    // page is left as it is here, so this request asks for the page that would
                    // come next. Unless page is 1, its reply is appended rather than replacing the
                    // list.
                    sendHttp(0);
                }
                break;
            case 1048661:
                //附近动态-删除
                if (this.enterType != null && this.enterType.equals("nearbyFragment")) {
                    int delPosition = (int) event.getData();
                    if (mAdapter != null && adapterList != null) {
                        adapterList.remove(delPosition);
                        mAdapter.notifyItemRemoved(delPosition);
                    }
                } else {
                    sendHttp(0);
                }
                break;
            case 1048841:
                page = 1;
                sendHttp(0);
                break;
            default:
                break;
        }

    }

    /**
     * enterType travels in the arguments Bundle, which the framework keeps when it recreates the
     * fragment; initData reads it back from there.
     */
    public static H_Fragment_dynamic_child newInstance(String enterType) {
        H_Fragment_dynamic_child fragment = new H_Fragment_dynamic_child();
        Bundle bundle = new Bundle();
        bundle.putString("enterType", enterType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            enterType = bundle.getString("enterType");
        }
        // The list is created before the first request because the reply writes into it.
        adapterList = new ArrayList<>();
        setListener();
        sendHttp(0);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    private void setListener() {
        // Both directions start enabled; setPageView later turns load-more off or on after each
        // page-1 or later-page reply.
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Refresh waits 500 ms on a Handler bound to the creating thread's looper, then
                // restarts at page 1 with type 2.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        sendHttp(2);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more waits 1000 ms, then requests the current page without resetting it,
                // with type 3.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendHttp(3);
                    }
                }, 1000);
            }
        });
    }

    private void sendHttp(final int Httptype) {

        // Httptype is 0 for first loads and event reloads, 2 for refresh and 3 for load-more. The
        // same value is passed to isCloseDialog in every callback path.
        HttpTools.isShowDialog(Httptype, null, this, xRefreshView);
        HashMap<String, String> map = new HashMap<>();
        // Any enterType other than the two feed names adds neither type nor coordinates to the
        // request.
        if (enterType.equals("nearbyFragment")) {
            map.put("type", "0");
            if (!H_SharedPreferencesTools.getSignSP(mContext, "gd_longitude").equals("")) {
                longitude = "" + H_SharedPreferencesTools.getSignSP(mContext, "gd_longitude");

            } else {
                longitude = "0";
            }
            if (!H_SharedPreferencesTools.getSignSP(mContext, "gd_latitude").equals("")) {
                latitude = "" + H_SharedPreferencesTools.getSignSP(mContext, "gd_latitude");
            } else {
                latitude = "0";
            }
            map.put("longitude", "" + longitude);
            map.put("latitude", "" + latitude);
        } else if (enterType.equals("hotFragment")) {
            map.put("type", "1");
            map.put("longitude", "0");
            map.put("latitude", "0");
        }
        // The page is captured at send time so the reply can tell whether a reload has reset page
        // in the meantime.
        final int requestPage = page;
        map.put("page", "" + requestPage);
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.loadFindRecode(body).enqueue(new Callback<H_DynamicInfo>() {
            @Override
            public void onResponse(Call<H_DynamicInfo> call, Response<H_DynamicInfo> response) {
                // A reload has reset page since this request was sent: its reply is dropped and
                // only its indicator closed.
                if (requestPage != page) {
                    HttpTools.isCloseDialog(Httptype, true, null, H_Fragment_dynamic_child.this, xRefreshView);
                    return;
                }
                if (response.isSuccessful()) {
                    // Status "1" is the only status that changes the list; any other status shows
                    // the server text and leaves page unchanged.
                    if (response.body().getStatus().equals("1")) {
                        // First page: record_count is saved as maxPage and the list is replaced.
                        // The empty-text view is shown when no rows came back, and a new adapter
                        // is built over the list.
                        if (page == 1) {
                            maxPage = "" + response.body().getResult().getRecord_count();
                            adapterList.clear();
                            adapterList.addAll(response.body().getResult().getRecord_list());
                            if (adapterList.isEmpty()) {
                                tvNull.setVisibility(View.VISIBLE);
                            } else {
                                tvNull.setVisibility(View.GONE);
                            }
                            setAdapter();
                            setPageView(response.body().getResult().getRecord_list().size());

                        } else {
                            // Later pages append to the same list the adapter holds, so
                            // notifyDataSetChanged is enough to show them.
                            adapterList.addAll(response.body().getResult().getRecord_list());
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                            setPageView(response.body().getResult().getRecord_list().size());
                        }
                        // Because page advances only on success, a failed load-more asks for the
                        // same page next time.
                        page++;
                    } else {
                        H_ToastUtil.show("" + response.body().getText());
                    }
                } else {
                    // A non-successful HTTP reply shows a fixed message instead of the server
                    // text.
                    H_ToastUtil.show("\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u5427~");
                }
                HttpTools.isCloseDialog(Httptype, true, null, H_Fragment_dynamic_child.this, xRefreshView);
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_DynamicInfo> call, Throwable t) {
                call.cancel();
                HttpTools.isCloseDialog(Httptype, false, null, H_Fragment_dynamic_child.this, xRefreshView);
            }
        });

    }

    private void setPageView(int size) {
        // When no limit is known, or it cannot be parsed, load-more is left as it is.
        if (maxPage == null || maxPage.equals("")) return;
        int maxPageInt;
        try {
            maxPageInt = Integer.parseInt(maxPage);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        // maxPage is compared with the number of rows just received. For example, maxPage 35 with
        // 20 rows gives 35 > 20 and load-more is turned off, while maxPage 20 with 20 rows keeps
        // it on.
        if (maxPageInt > size) {
            xRefreshView.setPullLoadEnable(false);
        } else {
            xRefreshView.setPullLoadEnable(true);
        }
    }

    private void setAdapter() {
        // This runs on every page-1 reply, so each full reload sets a fresh layout manager and
        // adapter over the same list and registers both click listeners again.
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new H_Adapter_DongTai(mContext, adapterList, enterType);
        mRv.setAdapter(mAdapter);
        //item点击-前面几个
        mAdapter.setmOnItemClickListerer(new H_Adapter_DongTai.OnItemClickListener() {
            // Post-level actions are dispatched on the type string, and each branch reads the row
            // at position from adapterList.
            @Override
            public void onItemClick(int position, String type) {
                //1.分享好友
                if (type.equals("share")) {
                    H_DialogUtil.getInstance().showShareDialog(mContext, adapterList.get(position).getShare_image(),
                            adapterList.get(position).getShare_title(), adapterList.get(position).getShare_content(), adapterList.get(position).getShare_url(), "");

                }
                //2.删除动态
                else if (type.equals("delete")) {
                    // A code of "1" from the dialog confirms the delete. Every code dismisses the
                    // dialog, but only a confirmation sends the delete for that position.
                    H_DialogUtil.getInstance().showOneTextDialog(mContext, "确定要删除该条动态吗？", "删除", "取消", new H_DialogListener() {
                        @Override
                        public void Listener(Dialog dialog, String code) {
                            if (code.equals("1")) {
                                //请求删除条动态
                                sendDeleteDonTaiHttp(position);
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                }
                //3.去房间
                else if (type.equals("goRoom")) {
                    if (adapterList.size() >= position) {
                        // The room opened is the one whose id is held in the row's share data.
                        H_ChatRoomTools.startChatRoomActivity(null, H_Fragment_dynamic_child.this, adapterList.get(position).getShare().getRoom_id());
                    }
                }
                //4.视频动态详情
                else if (type.equals("videoPlay")) {
                    // The video detail view gets the user and record ids, the row index as a
                    // string, and the feed type.
                    H_FindUtils.getInstance().DongTaiXinagQing(mContext, adapterList.get(position).getUser_id(),
                            adapterList.get(position).getRecord_id(), "xiaoshipin",
                            "", "", String.valueOf(position), enterType);
                }//5.去用户个人信息
                else if (type.equals("goHome")) {
                    startActivity(new Intent(mContext, H_Activity_UserHome.class).putExtra("seller_id", "" + adapterList.get(position).getUser_id()));
                }
            }
        });
        //item点击-后面几个
        mAdapter.setmOnItemClickListerer(new H_Adapter_DongTai.OnItemClickListenerCommit() {
            // This second listener uses the same setter overload with a different interface. It
            // carries comment-level actions with the post id, a comment or user id, and two
            // positions.
            @Override
            public void onItemClick(View view, final int position, String type, final String dongtaiId, final String pinglunId, final int positionHotAdapter) {
                //去大神或者其他用户的个人信息
                if (type.equals("dashenORuser")) {
                    // When isFastClick returns false, the method returns early and repeated taps
                    // on the user link are dropped.
                    if (!H_Check.isFastClick()) return;
                    Intent intent = new Intent(mContext, H_Activity_UserHome.class);
                    // For this type, pinglunId carries the id of the user whose page is opened.
                    intent.putExtra("seller_id", pinglunId);
                    startActivity(intent);
                }
                //删除自己的评论
                else if (type.equals("delete_comment")) {
                    H_DialogUtil.getInstance().showOneTextDialog(mContext, "删除我的评论", "删除", "取消", new H_DialogListener() {
                        @Override
                        public void Listener(Dialog dialog, String code) {
                            // The item position and positionHotAdapter are passed through so that
                            // the adapter's setComment can act on the right row after the reply.
                            if (code.equals("1")) {
                                //请求删除-条评论
                                sendDeleteCommentHttp(dongtaiId, pinglunId, position, positionHotAdapter);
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

    /**
     * record_id is read from the list before the request is sent. On an HTTP success the server
     * text is shown, and when the status is "1" that index is removed. Other responses show only
     * the generic message, and failures show nothing.
     */
    private void sendDeleteDonTaiHttp(final int deletePositionQ) {
        showProgress();
        String user_id = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        // The index is turned into a record_id now, but the reply later removes by the same index,
        // so the list must not shift in between.
        map.put("record_id", adapterList.get(deletePositionQ).getRecord_id());
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.deleteTheRecode(body).enqueue(new Callback<H_RecordDelRecord>() {
            @Override
            public void onResponse(Call<H_RecordDelRecord> call, Response<H_RecordDelRecord> response) {
                if (response.isSuccessful()) {
                    H_ToastUtil.show(response.body().getText());
                    if (response.body().getStatus().equals("1")) {
                        adapterList.remove(deletePositionQ);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    H_ToastUtil.show("\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u5427~");
                }
                // cancel on the finished call and hideProgress run in both callbacks, closing the
                // indicator opened by showProgress.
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

    private void sendDeleteCommentHttp(final String dongtaiId, String pinglunId, final int deletePositionQ,
                                       final int deletePositionH) {
        showProgress();
        String user_id = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("comment_id", pinglunId);
        map.put("record_id", dongtaiId);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getRecordDelRecordComment(body).enqueue(new Callback<H_RecordDelRecordComment>() {
            @Override
            public void onResponse(Call<H_RecordDelRecordComment> call, Response<H_RecordDelRecordComment> response) {
                // Any HTTP success, whatever its status field holds, shows the server text and
                // calls setComment with the row and comment positions before refreshing the list.
                if (response.isSuccessful()) {
                    H_ToastUtil.show(response.body().getText());
                    mAdapter.setComment(deletePositionH, deletePositionQ);
                    mAdapter.notifyDataSetChanged();
                } else {
                    H_ToastUtil.show("\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u5427~");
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
