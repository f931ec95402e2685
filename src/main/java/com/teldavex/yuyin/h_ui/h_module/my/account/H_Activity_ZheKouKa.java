/*
 * Lists the user's discount cards and lets the user pick one for the calling screen. initData
 * reads the currently chosen card id from the "card_id" extra and the user id from preferences,
 * then requests the card list. On status "1" the list is stored and handed to an adapter. Tapping
 * the card that is already chosen clears the choice and broadcasts an event without leaving the
 * screen. Tapping any other card returns that card's details as the result and finishes.
 */
package com.teldavex.yuyin.h_ui.h_module.my.account;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.ZheKouListInfo;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_ZheKouAdapter;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_ZheKouKa extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.mRv)
    RecyclerView mRv;

    //返回结果码
    static final int REQUEST_CODE = 1001;

    private H_ZheKouAdapter mAdapter;

    private String user_id, checkId;

    /**
     * Card list from the last successful response. setView and the click listener both index into
     * it, so it must be set before setView runs.
     */
    private List<ZheKouListInfo.Result> result;

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }

    private void initView() {
        tvTitle.setText("折扣卡");
    }

    @Override
    public void initData() {

        checkId = getIntent().getStringExtra("card_id");

        user_id = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");

        initView();

        sendHttp();
    }


    private void sendHttp() {

        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("user_id", user_id);

        MultipartBody mMBody = HttpEncrypt.sendArgumentString(mMap, this);
        apiService.cardList(mMBody)
                .enqueue(new Callback<ZheKouListInfo>() {
                    @Override
                    public void onResponse(Call<ZheKouListInfo> call, Response<ZheKouListInfo> response) {
                        // An unsuccessful HTTP response shows nothing. Only a body status other
                        // than "1" shows the server's text.
                        if (response.isSuccessful()) {
                            if (response.body().status.equals("1")) {
                                result = response.body().result;
                                // An exception while building the list is printed and otherwise
                                // ignored.
                                try {
                                    setView();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                H_ToastUtil.show(response.body().text);
                            }
                        }
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<ZheKouListInfo> call, Throwable t) {
                        call.cancel();
                    }
                });
    }

    public void setView() {

        mAdapter = new H_ZheKouAdapter(result, this, checkId);
        // A grid with a span of 1 lays the cards out in a single column.
        mRv.setLayoutManager(new GridLayoutManager(this, 1));
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new H_ZheKouAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // Compares against the currently chosen id. After it is cleared, checkId is empty,
                // so the next tap on the same card takes the else branch and returns that card.
                if (result.get(position).id.equals(checkId)) {
                    checkId = "";
                    // Changes the tapped row's check image in place without rebinding. The adapter
                    // was given the old checkId when it was created.
                    ImageView mIm = (ImageView) v.findViewById(R.id.imDui);
                    mIm.setImageResource(R.drawable.h_dui);
                    H_EventBusUtil.sendEvent(new H_Event<>(1048599));
                } else {

                    Intent mIntent = new Intent();
                    mIntent.putExtra("card_type", result.get(position).type);
                    mIntent.putExtra("card_id", result.get(position).id);
                    mIntent.putExtra("card_zhekou", result.get(position).discount);
                    mIntent.putExtra("card_money", result.get(position).price);
                    // Every returned selection carries type "finish" together with the card's
                    // type, id, discount and price.
                    mIntent.putExtra("type", "finish");
                    setResult(REQUEST_CODE, mIntent);

                    finish();
                }
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_zhe_kou_ka;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen on key-down and consumes the event. Other keys use the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
