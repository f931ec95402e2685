/*
 * Loads one chat-room ranking from the server and shows it with FindRankRoomAdapter, replacing
 * both the list and the adapter on each successful response. The fragment must sit inside a parent
 * fragment that implements H_ISmartRefreshStateChanger; onAttach throws otherwise. Each request
 * outcome is reported to that parent, as true on success or false on an error. initData runs the
 * first load with a progress indicator, while update, the Observer callback, reloads without one.
 * The value of rankList, not type, is what goes to the server as its "type" parameter.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_ChatRoomrank;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_module.play.H_ISmartRefreshStateChanger;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("ValidFragment")
public class Fragment_Room_Rank extends BaseFragment implements Observer {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private View rootView;
    private FindRankRoomAdapter roomAdapter;
    private List<H_ChatRoomrank.ResultBean> roomList;
    private H_ISmartRefreshStateChanger smartRefreshStateChanger;
    /**
     * These defaults apply when neither the constructor nor the arguments bundle supplies a value.
     */
    private String type = "1";
    private String rankList = "0";


    public Fragment_Room_Rank() {
    }

    /**
     * newInstance puts both "type" and "rankList" into the arguments bundle; onAttach reads them
     * back into these fields.
     */
    public Fragment_Room_Rank(String  temptype,String  temprankList) {
        type = temptype;
        rankList = temprankList;
    }

    public static Fragment_Room_Rank newInstance(String type, String rankList) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("rankList", rankList);
        // The constructor sets the fields at once, and the bundle lets onAttach restore them when
        // the system recreates the fragment through the no-argument constructor.
        Fragment_Room_Rank itemVoiceFragment = new Fragment_Room_Rank(type, rankList);
        itemVoiceFragment.setArguments(bundle);
        return itemVoiceFragment;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        int code = event.getCode();
    }

    @Override
    protected int initLayout() {
        return -1;
    }

    @Override
    protected View initLayoutView() {
        // The root is inflated once and reused, so later calls return the same view.
        if (rootView == null) {
            rootView = View.inflate(mContext, R.layout.fragment_find_rank_list, null);
        }
        return rootView;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        sendRoomHttp(true);
    }


    /**
     * loading only decides whether the progress indicator is shown; hideProgress runs on every
     * response and failure either way.
     */
    private void sendRoomHttp(final boolean loading) {
        if (loading)
            showProgress();
        // Ensures the list is non-null before the first response arrives.
        if (roomList == null)
            roomList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        // The request's "type" field carries rankList.
        map.put("type", rankList);
        // Returns before the request is built when the fragment has no context, because
        // HttpEncrypt needs one.
        if (getContext() == null)
            return;

        MultipartBody body = HttpEncrypt.sendArgumentString(map, getContext());
        Api.getApiService().getChatRoomrank(body).enqueue(new Callback<H_ChatRoomrank>() {
            @Override
            public void onResponse(Call<H_ChatRoomrank> call, Response<H_ChatRoomrank> response) {
                if (response.isSuccessful()) {
                    // Status "1" means success; any other status shows the server's text as a
                    // toast.
                    if (response.body().getStatus().equals("1")) {
                        if (response.body().getResult() != null) {
                            // The response list replaces the old one, and setAdapter builds a
                            // fresh adapter over it, so the click handler's roomList.get reads the
                            // same list the adapter shows.
                            roomList = response.body().getResult();
                            setAdapter();

                            updateOutterFresher(true);
                        } else {
                            // A success status with no result keeps the previous list on screen
                            // but still reports failure to the parent.
                            updateOutterFresher(false);
                        }
                    } else {
                        H_ToastUtil.show(response.body().getText());
                        updateOutterFresher(false);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    updateOutterFresher(false);
                }
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_ChatRoomrank> call, Throwable t) {
                call.cancel();
                hideProgress();
                updateOutterFresher(false);
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            // Values from the bundle override the constructor's, and the current field is kept
            // when a key is absent.
            type = args.getString("type", type);
            rankList = args.getString("rankList", rankList);
        }
        // The parent is resolved here so that updateOutterFresher can report outcomes; attaching
        // under any other parent fails at once.
        if (this.getParentFragment() instanceof H_ISmartRefreshStateChanger) {
            smartRefreshStateChanger = (H_ISmartRefreshStateChanger) this.getParentFragment();
        } else {
            throw new RuntimeException(("parent fragment of the Fragment_chat_others should implement the X_ISmartRefreshStateChanger"));
        }
    }

    private void setAdapter() {
        roomAdapter = new FindRankRoomAdapter(mContext, roomList);
        // A new LinearLayoutManager and a new adapter are set on each successful load.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(roomAdapter);
        roomAdapter.setmOnItemClickListerer(new FindRankRoomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // position is already a roomList index, because FindRankRoomAdapter adds 2 for
                    // list rows itself; exceptions from the lookup or the launch are printed and
                    // the click is ignored.
                    H_ChatRoomTools.startChatRoomActivity(null, Fragment_Room_Rank.this, roomList.get(position).getRoom_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void updateOutterFresher(boolean status) {
        // The changer is null only before onAttach has run.
        if (smartRefreshStateChanger != null) {
            smartRefreshStateChanger.changeRefreshState(status);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object o) {
        // Reloads without the progress indicator, so an Observable notification refreshes the list
        // in the background.
        sendRoomHttp(false);
    }

}
