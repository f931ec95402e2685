/*
 * Shows one room ranking board: a podium for the first three entries and a scrolling list for the
 * rest. initData reads the board kind and period from the arguments and posts them to one of two
 * ranking endpoints. On success the callback copies the results into resultList, and setView then
 * builds the podium, the list and the podium clicks, in that order. setTopThree removes the podium
 * entries from resultList, so the adapter and its row clicks see only entries from fourth place
 * on. Tapping a podium icon or a list row opens the user home screen with that entry's user_id.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_GetRankListInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_ChatRoomRankListAdapter;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Fragment_ChatRoom_Rank_Son extends BaseFragment {
    @BindView(R.id.tvNull)
    TextView tvNull;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_icon1)
    ImageView iv_icon1;
    @BindView(R.id.iv_icon2)
    ImageView iv_icon2;
    @BindView(R.id.iv_icon3)
    ImageView iv_icon3;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.tv_name3)
    TextView tv_name3;
    @BindView(R.id.tv_money1)
    TextView tv_money1;
    @BindView(R.id.tv_money2)
    TextView tv_money2;
    @BindView(R.id.tv_money3)
    TextView tv_money3;

    @BindView(R.id.iv_class1)
    ImageView iv_class1;
    @BindView(R.id.iv_class2)
    ImageView iv_class2;
    @BindView(R.id.iv_class3)
    ImageView iv_class3;

    @BindView(R.id.iv_classSVip1)
    ImageView iv_classSVip1;
    @BindView(R.id.iv_classSVip2)
    ImageView iv_classSVip2;
    @BindView(R.id.iv_classSVip3)
    ImageView iv_classSVip3;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * "1" selects the contribution endpoint and the "贡献值" suffix; any other value selects the
     * charm endpoint and "魅力值".
     */
    private String type;
    private String roomId;
    /**
     * Period code sent as the request's "type" field; it also picks which empty-state text tvNull
     * shows.
     */
    private String rankList;

    /**
     * The same list instance is handed to the adapter, so row positions index into it after
     * setTopThree has trimmed it.
     */
    private List<H_GetRankListInfo.Result> resultList = new ArrayList<>();
    /**
     * User ids of first, second and third place; they stay null until setTopThree fills them, and
     * a podium click with a null or empty id does nothing.
     */
    private String oneId, twoId, threeId;

    //获取实例
    public static H_Fragment_ChatRoom_Rank_Son newInstance(String type, String roomId, String rankList) {
        // The values go into the arguments Bundle so initData can read them back, including after
        // the fragment is recreated.
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("roomId", roomId);
        bundle.putString("rankList", rankList);
        H_Fragment_ChatRoom_Rank_Son fragment = new H_Fragment_ChatRoom_Rank_Son();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int initLayout() {
        return R.layout.h_fragment_chat_room_rank_son;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // With no arguments nothing is requested, and the views keep their layout defaults.
        if (bundle != null) {
            type = bundle.getString("type");
            roomId = bundle.getString("roomId");
            rankList = bundle.getString("rankList");
            // A missing type falls back to the contribution board.
            if (type == null) type = "1";
            if (type.equals("1")) {//直播间贡献榜
                sendHttpOne();
            } else//直播间魅力榜
                sendHttpTwo();
        }
    }

    //直播间贡献榜
    private void sendHttpOne() {
        if (rankList.equals("0"))//排行类型(0=日榜,1=周榜,2=总榜)
            tvNull.setText("暂无贡献日榜哦~");
        else if (rankList.equals("1"))
            tvNull.setText("暂无贡献周榜哦~");
        else tvNull.setText("暂无贡献总榜哦~");

        // The room id and period are packed into a multipart body by HttpEncrypt, which is given
        // the activity.
        HashMap<String, String> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("type", rankList);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, getActivity());
        apiService.getNewRankList(body).enqueue(new Callback<H_GetRankListInfo>() {
            @Override
            public void onResponse(Call<H_GetRankListInfo> call, Response<H_GetRankListInfo> response) {
                // Only status "1" counts as success; an empty result list on success shows the
                // empty-state text instead of the podium.
                if (response != null && response.body() != null && response.body().status != null && response.body().status.equals("1")) {
                    if (response.body().result.size() > 0) {
                        scrollView.setVisibility(View.VISIBLE);
                        tvNull.setVisibility(View.GONE);
                        resultList.clear();
                        resultList.addAll(response.body().result);
                        setView();
                    } else {
                        scrollView.setVisibility(View.GONE);
                        tvNull.setVisibility(View.VISIBLE);
                    }
                } else {
                    scrollView.setVisibility(View.GONE);
                    tvNull.setVisibility(View.VISIBLE);
                    // With a null body, reading its text throws; the catch prints it, so the
                    // callback still reaches cancel and hideProgress.
                    try {
                        H_ToastUtil.show(response.body().text);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Both the success and error branches end here, so the progress indicator is
                // hidden whatever the outcome.
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_GetRankListInfo> call, Throwable t) {
                // A network failure changes no visibility, so the views keep whatever state they
                // had, with tvNull already holding the period's text.
                call.cancel();
                hideProgress();
            }
        });
    }

    //直播间魅力榜
    private void sendHttpTwo() {
        // Same flow as sendHttpOne but against the charm endpoint with charm texts; here the error
        // toast is guarded by null checks rather than a try block.
        if (rankList.equals("0"))//排行类型(0=日榜,1=周榜,2=总榜)
            tvNull.setText("暂无魅力日榜哦~");
        else if (rankList.equals("1"))
            tvNull.setText("暂无魅力周榜哦~");
        else tvNull.setText("暂无魅力总榜哦~");

        HashMap<String, String> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("type", rankList);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, getActivity());
        apiService.getNewCharmList(body).enqueue(new Callback<H_GetRankListInfo>() {
            @Override
            public void onResponse(Call<H_GetRankListInfo> call, Response<H_GetRankListInfo> response) {
                if (response != null && response.body() != null && response.body().status != null && response.body().status.equals("1")) {
                    if (response.body().result.size() > 0) {
                        scrollView.setVisibility(View.VISIBLE);
                        tvNull.setVisibility(View.GONE);
                        resultList.clear();
                        resultList.addAll(response.body().result);
                        setView();
                    } else {
                        scrollView.setVisibility(View.GONE);
                        tvNull.setVisibility(View.VISIBLE);
                    }
                } else {
                    scrollView.setVisibility(View.GONE);
                    tvNull.setVisibility(View.VISIBLE);
                    if (response != null && response.body() != null) {
                        H_ToastUtil.show(response.body().text);
                    }
                }
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_GetRankListInfo> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }


    /**
     * setTopThree has to run before setAdapter, because it removes the podium entries that the
     * list would otherwise show a second time.
     */
    private void setView() {
        setTopThree();
        //设置数据
        setAdapter();
        //点击事件
        setTopThreeClick();
    }


    private void setTopThree() {
        // Entries are removed from the highest index down, so indices 0 and 1 still point at first
        // and second place. Example: [A,B,C,D,E] becomes [A,B,D,E] after taking C, [A,D,E] after
        // taking B, then [D,E] after taking A. With only two results this block is skipped,
        // threeId stays unset and the third podium slot keeps its layout content.
        if (resultList.size() > 2) {
            //index=2
            tv_name3.setText(resultList.get(2).nickname);
            H_ImageLoadUtils.setCirclePhoto(mContext, resultList.get(2).head_pic, iv_icon3);
            if (resultList.get(2).icon == null || resultList.get(2).icon.equals("")) {
                iv_classSVip3.setVisibility(View.GONE);
            } else {
                H_ImageLoadUtils.setPhoto(mContext, resultList.get(2).icon, iv_classSVip3);
                iv_classSVip3.setVisibility(View.VISIBLE);
            }
            if (resultList.get(2).ex_icon == null || resultList.get(2).ex_icon.equals("")) {
                iv_class3.setVisibility(View.GONE);
            } else {
                H_ImageLoadUtils.setPhoto(mContext, resultList.get(2).ex_icon, iv_class3);
                iv_class3.setVisibility(View.VISIBLE);
            }
            // type was defaulted in initData, so this comparison cannot meet a null.
            if (type.equals("1"))
                tv_money3.setText(resultList.get(2).rank_money + "贡献值");
            else tv_money3.setText(resultList.get(2).rank_money + "魅力值");
            threeId = resultList.get(2).user_id;
            resultList.remove(2);
        }
        if (resultList.size() > 1) {
            //index=1
            tv_name2.setText(resultList.get(1).nickname);
            H_ImageLoadUtils.setCirclePhoto(mContext, resultList.get(1).head_pic, iv_icon2);
            if (resultList.get(1).icon == null || resultList.get(1).icon.equals("")) {
                iv_classSVip2.setVisibility(View.GONE);
            } else {
                H_ImageLoadUtils.setPhoto(mContext, resultList.get(1).icon, iv_classSVip2);
                iv_classSVip2.setVisibility(View.VISIBLE);
            }
            if (resultList.get(1).ex_icon == null || resultList.get(1).ex_icon.equals("")) {
                iv_class2.setVisibility(View.GONE);
            } else {
                H_ImageLoadUtils.setPhoto(mContext, resultList.get(1).ex_icon, iv_class2);
                iv_class2.setVisibility(View.VISIBLE);
            }
            if (type.equals("1"))
                tv_money2.setText(resultList.get(1).rank_money + "贡献值");
            else tv_money2.setText(resultList.get(1).rank_money + "魅力值");
            twoId = resultList.get(1).user_id;
            resultList.remove(1);
        }
        if (resultList.size() > 0) {
            //index=0
            tv_name1.setText(resultList.get(0).nickname);
            H_ImageLoadUtils.setCirclePhoto(mContext, resultList.get(0).head_pic, iv_icon1);
            if (resultList.get(0).icon == null || resultList.get(0).icon.equals("")) {
                iv_classSVip1.setVisibility(View.GONE);
            } else {
                H_ImageLoadUtils.setPhoto(mContext, resultList.get(0).icon, iv_classSVip1);
                iv_classSVip1.setVisibility(View.VISIBLE);
            }
            if (resultList.get(0).ex_icon == null || resultList.get(0).ex_icon.equals("")) {
                iv_class1.setVisibility(View.GONE);
            } else {
                H_ImageLoadUtils.setPhoto(mContext, resultList.get(0).ex_icon, iv_class1);
                iv_class1.setVisibility(View.VISIBLE);
            }
            if (type.equals("1"))
                tv_money1.setText(resultList.get(0).rank_money + "贡献值");
            else tv_money1.setText(resultList.get(0).rank_money + "魅力值");
            oneId = resultList.get(0).user_id;
            resultList.remove(0);
        }
    }


    private void setAdapter() {
        // With three or fewer results nothing is left after the podium, so the list is not set up.
        if (resultList.size() <= 0) return;
        H_ChatRoomRankListAdapter adapter = new H_ChatRoomRankListAdapter(mContext, resultList, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        // The list scrolls with the enclosing ScrollView instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);//禁用嵌套滑动
        recyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListerer(new H_ChatRoomRankListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // pos indexes the trimmed resultList, so pos 0 is fourth place.
                startActivity(new Intent(mContext, H_Activity_UserHome.class)
                        .putExtra("seller_id", resultList.get(pos).user_id));
            }
        });

    }

    private void setTopThreeClick() {
        // The ids are read when the click happens, not when the listener is attached, so each
        // click uses the values setTopThree last stored.
        iv_icon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oneId != null && !oneId.equals("")) {
                    Intent intent = new Intent(mContext, H_Activity_UserHome.class);
                    intent.putExtra("seller_id", oneId);
                    startActivity(intent);
                }
            }
        });

        iv_icon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (twoId != null && !twoId.equals("")) {
                    Intent intent = new Intent(mContext, H_Activity_UserHome.class);
                    intent.putExtra("seller_id", twoId);
                    startActivity(intent);
                }
            }
        });
        iv_icon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (threeId != null && !threeId.equals("")) {
                    Intent intent = new Intent(mContext, H_Activity_UserHome.class);
                    intent.putExtra("seller_id", threeId);
                    startActivity(intent);
                }
            }
        });
    }
}
