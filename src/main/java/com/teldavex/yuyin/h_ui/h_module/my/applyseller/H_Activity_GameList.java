/*
 * Loads the category list for the current user, shows it as a one-column animated list, and sends
 * a tapped entry either to the seller application form or to identity verification. initData
 * starts the request and wires the two back buttons. Only a successful response with status "1"
 * fills list and builds the adapter. Item taps then go to executive, which reads the stored user
 * flags to decide where to go.
 */
package com.teldavex.yuyin.h_ui.h_module.my.applyseller;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_common.h_base.BaseAdapter;
import com.teldavex.yuyin.h_entity.H_ApplySellerDataInfo;
import com.teldavex.yuyin.h_entity.H_GameListInfo;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_tools.common.H_IdentificationTools;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_GameListAdapter;
import com.teldavex.yuyin.h_ui.h_myview.H_AnimationItem;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//选择主播类型
public class H_Activity_GameList extends BaseActivity {
    @BindView(R.id.rlBackSign)
    RelativeLayout rlBackSign;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.mRv)
    RecyclerView mRv;

    private H_GameListAdapter mAdapter;
    /**
     * Null until a successful response arrives; setView hands it to the adapter.
     */
    private List<H_GameListInfo.Result> list;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_game_list;
    }

    @Override
    protected void initData() {
        tvTitle.setText("选择类型");

        sendHttp();
        setListener();
    }

    private void setListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rlBackSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void sendHttp() {
        Map<String, String> map = new HashMap<>();
        // The user id is read from the sp_userinfo preferences, and HttpEncrypt packs the form
        // into a multipart body before the catList call.
        map.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
        map.put("type", "1");
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(map, this);
        Call<H_GameListInfo> call = apiService.catList(requestBody);
        // The request is enqueued only when a call exists and showProgress() returns true;
        // otherwise nothing is sent and the list stays empty.
        if (call != null && showProgress()) {
            call.enqueue(new Callback<H_GameListInfo>() {
                @Override
                public void onResponse(Call<H_GameListInfo> call, Response<H_GameListInfo> response) {
                    if (response.isSuccessful()) {
                        // Status "1" replaces list and builds the view; any other status shows the
                        // server's text and leaves the screen unchanged.
                        if (response.body().status.equals("1")) {
                            list = response.body().result;
                            setView();
                        } else {
                            H_ToastUtil.show(response.body().text);
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    // Both response outcomes end by cancelling the finished call and hiding the
                    // progress view.
                    call.cancel();
                    hideProgress();
                }

                @Override
                public void onFailure(Call<H_GameListInfo> call, Throwable t) {
                    // A network failure hides the progress view without a toast, leaving an empty
                    // screen.
                    call.cancel();

                    hideProgress();
                }
            });
        }
    }

    private void setView() {
        mAdapter = new H_GameListAdapter(this, list);
        // A grid with span count 1 lays the items out as a single column.
        mRv.setLayoutManager(new GridLayoutManager(this, 1));
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<H_GameListInfo.Result>() {
            @Override
            public void onItemClick(View view, int position, H_GameListInfo.Result item) {
                executive(item);
            }
        });

        runLayoutAnimation(mRv, new H_AnimationItem("Slide from bottom", R.anim.h_layout_animation_from_bottom));
    }

    /**
     * The animation controller is set first; then notifyDataSetChanged forces a relayout of the
     * items, and scheduleLayoutAnimation makes that layout pass run the animation.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView, H_AnimationItem animation) {
        final Context context = recyclerView.getContext();

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, animation.getResourceId());

        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    private void executive(H_GameListInfo.Result item) {
        // Only entries whose isapply is "0" react; a tap on any other entry does nothing.
        if (item.isapply.equals("0")) {
            if (H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "iscredit")
                    .equals("1")) {
                //已实名   进入主播类型入驻
                H_ApplySellerDataInfo dataInfo = new H_ApplySellerDataInfo();
                dataInfo.entertType = "0";
                dataInfo.cat_id = item.cat_id;
                dataInfo.cat_name = item.cat_name;
                // A null or empty goods_id is sent as "0", so the form always receives a value.
                if (item.goods_id != null && !item.goods_id.equals("")) {
                    dataInfo.goods_id = item.goods_id;
                } else {
                    dataInfo.goods_id = "0";
                }
                // The filled info travels as the extra ApplySellerDataInfo, and this screen
                // finishes so that going back does not return to the list.
                startActivity(new Intent(mContext, H_Activity_ApplySellerData.class).putExtra("ApplySellerDataInfo", dataInfo));
                finish();
            } else {
                //未实名
                new H_MyDialog(this, null, "为了保障你的资金安全，请先进行实人认证", "取消", "确定", new H_MyDialogListener() {
                    @Override
                    public void onClick(int buttonFlg) {
                        // Only button flag 1 starts the verification request; any other flag does
                        // nothing here.
                        switch (buttonFlg) {
                            case 1:
                                H_IdentificationTools.sendSMHttp(H_Activity_GameList.this, null);
                                break;
                        }
                    }
                });
            }
        }
    }
}
