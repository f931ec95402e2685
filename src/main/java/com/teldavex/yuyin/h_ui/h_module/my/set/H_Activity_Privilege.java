/*
 * Screen with two checkboxes for room and top-list invisibility. initData fills both from values
 * cached in sp_userinfo and makes no network call. A tap sends that box's new state through
 * setPrivilege. On success the new state is stored under the key the screen reads at start; on any
 * failure the tapped box is flipped back. launch starts the screen from another activity.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_PrivilegeBean;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 特权：进房隐身、榜单隐身（user/invisibleSite）。
 * 当前状态取登录时保存的 room_invisible_state / top_invisible_state，保存成功后写回
 */
public class H_Activity_Privilege extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.cbRoomInvisible)
    CheckBox cbRoomInvisible;
    @BindView(R.id.cbTopInvisible)
    CheckBox cbTopInvisible;

    public static void launch(Activity from) {
        from.startActivity(new Intent(from, H_Activity_Privilege.class));
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_privilege_set;
    }

    @Override
    protected void initData() {
        tvTitle.setText("特权");
        // Any value other than "1" leaves the box unchecked.
        cbRoomInvisible.setChecked("1".equals(H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "room_invisible_state")));
        cbTopInvisible.setChecked("1".equals(H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "top_invisible_state")));
    }

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.cbRoomInvisible:
                // The type strings are chosen so that type + "_invisible_state" matches the keys
                // read in initData: "room" gives room_invisible_state and "top" gives
                // top_invisible_state.
                setPrivilege("room", cbRoomInvisible);
                break;
            case R.id.cbTopInvisible:
                setPrivilege("top", cbTopInvisible);
                break;
        }
    }

    /**
     * type：room 进房隐身，top 榜单隐身；state：1 隐身 0 不隐身。失败时开关回到原来的状态
     */
    private void setPrivilege(final String type, final CheckBox checkBox) {
        // The box has already toggled when the click arrives, so this is the requested state,
        // captured once for the request and for a later revert.
        final String state = checkBox.isChecked() ? "1" : "0";
        HashMap<String, String> map = new HashMap<>();
        // user_id is read from preferences on every call rather than kept in a field.
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("type", type);
        map.put("state", state);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
        apiService.setPrivilege(body).enqueue(new Callback<H_PrivilegeBean>() {
            @Override
            public void onResponse(Call<H_PrivilegeBean> call, Response<H_PrivilegeBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    H_ToastUtil.show(response.body().text);
                    if (response.body().status.equals("1")) {
                        // Worked example: type "top" with state "0" stores top_invisible_state =
                        // "0", the same key initData reads on the next visit.
                        H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", type + "_invisible_state", state);
                    } else {
                        // The captured checkBox is the one restored, so each of the two boxes is
                        // rolled back on its own.
                        checkBox.setChecked(!state.equals("1"));
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    checkBox.setChecked(!state.equals("1"));
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PrivilegeBean> call, Throwable t) {
                H_ToastUtil.show("设置失败");
                checkBox.setChecked(!state.equals("1"));
                call.cancel();
            }
        });
    }
}
