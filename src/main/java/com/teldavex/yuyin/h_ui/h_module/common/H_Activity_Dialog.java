/*
 * Shows a dialog-styled screen whose text and confirm action depend on the "type" extra, which is
 * read once in initData and kept in a field for confirm. Types that carry JSON in "value" parse it
 * into their own field, so confirm relies on initData having filled it. A missing or unknown type,
 * or any exception while building the content, closes the screen at once. Cancel only closes,
 * confirm runs the per-type action, and event 1048851 can close the teenager notice. Every close
 * goes through the overridden finish, so none of them animate.
 */
package com.teldavex.yuyin.h_ui.h_module.common;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_ChatRoomPushInfo;
import com.teldavex.yuyin.h_entity.H_NewOrderInfo;
import com.teldavex.yuyin.h_entity.H_pushInfo;
import com.teldavex.yuyin.h_entity.H_robOrderBindInfo;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_tools.login.H_LoginTools;
import com.teldavex.yuyin.h_ui.h_module.my.H_Activity_caller;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_SellerOrderDetails;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_TeenagerModePasswordEnsure;
import com.teldavex.yuyin.h_ui.h_module.sign.fresher.H_Activity_Fresher_Sign;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 弹窗样式的界面（透明主题），由推送、IM 下线通知、青少年模式定时器和 H5 页面打开。
 * extra type 决定内容，部分类型带 extra value（推送的 JSON 或文本）：
 * teenager 青少年模式夜间禁用提示；loginAbnormalDialog 账号在别处登录；new_sign 新人签到；
 * neworder 新订单（H_NewOrderInfo）；poprob 极速订单抢单（H_pushInfo.Result）；
 * chatroom 房间推荐（H_ChatRoomPushInfo）；caller 访客提醒（文本）
 */
public class H_Activity_Dialog extends BaseActivity {
    @BindView(R.id.tvDialogTitle)
    TextView tvDialogTitle;
    @BindView(R.id.tvDialogContent)
    TextView tvDialogContent;
    @BindView(R.id.tvDialogCancel)
    TextView tvDialogCancel;
    @BindView(R.id.tvDialogConfirm)
    TextView tvDialogConfirm;

    private String type;
    private String value;
    /**
     * Each of these three is set only for its own type and stays null otherwise.
     */
    private H_NewOrderInfo newOrderInfo;
    private H_pushInfo.Result robInfo;
    private H_ChatRoomPushInfo roomInfo;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_dialog_common;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // 1048851：青少年模式状态变化，已关闭则不再提示
        if (event.getCode() == 1048851 && "teenager".equals(type) && !H_Check.isTeenagerMode(mContext)) {
            finish();
        }
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        value = getIntent().getStringExtra("value");
        // Switching on a null String throws, so a missing type must be handled before the switch.
        if (type == null) {
            finish();
            return;
        }
        try {
            switch (type) {
                case "teenager":
                    // One-button notice whose confirm does not finish, so the screen stays until
                    // event 1048851 reports the mode is off.
                    setView("青少年模式", "青少年模式下，每日22时至次日6时无法使用本应用", null, "关闭青少年模式");
                    break;
                case "loginAbnormalDialog":
                    setView("下线通知", "您的账号已在其他设备登录，如非本人操作，请及时修改密码", null, "重新登录");
                    break;
                case "new_sign":
                    // Shows no dialog; it only forwards to H_Activity_Fresher_Sign and closes.
                    H_Activity_Fresher_Sign.launch(this);
                    finish();
                    break;
                case "neworder":
                    newOrderInfo = mGson.fromJson(value, H_NewOrderInfo.class);
                    // A null field of the parsed order shows as the text "null"; a value that
                    // cannot be parsed throws, and the catch closes the screen.
                    setView("新订单", newOrderInfo.nickname + " 下单了 " + newOrderInfo.game_name + " x" + newOrderInfo.goods_num
                            + "\n订单金额：" + newOrderInfo.total_amount, "稍后", "查看订单");
                    break;
                case "poprob":
                    robInfo = mGson.fromJson(value, H_pushInfo.Result.class);
                    // cate_name wins over game_name when present, and the remark is added on its
                    // own line only when it is non-null.
                    setView("新的极速订单", robInfo.nickname + " 想找人一起玩 " + (robInfo.cate_name != null ? robInfo.cate_name : robInfo.game_name)
                            + (robInfo.remark != null ? "\n" + robInfo.remark : ""), "忽略", "抢单");
                    break;
                case "chatroom":
                    roomInfo = mGson.fromJson(value, H_ChatRoomPushInfo.class);
                    // A null room name or remark is shown as empty text by setView.
                    setView(roomInfo.room_name, roomInfo.remark, "取消", "进入房间");
                    break;
                case "caller":
                    // The value is shown as plain text, so this case never parses and cannot fail
                    // on it.
                    setView("访客", value, "取消", "去看看");
                    break;
                default:
                    finish();
                    break;
            }
        } catch (Exception e) {
            // value 缺失或不是对应的 JSON
            e.printStackTrace();
            finish();
        }
    }

    /**
     * cancel 为 null 时只有一个按钮，且不能用返回键关闭
     */
    private void setView(String title, String content, String cancel, String confirm) {
        // A null title or content becomes empty text rather than reaching setText.
        tvDialogTitle.setText(title == null ? "" : title);
        tvDialogContent.setText(content == null ? "" : content);
        // Only hides the button; setView runs once per screen, so it never needs to show it again.
        if (cancel == null) {
            tvDialogCancel.setVisibility(View.GONE);
        } else {
            tvDialogCancel.setText(cancel);
        }
        tvDialogConfirm.setText(confirm);
    }

    /**
     * Only the two dialog buttons are handled; other ids do nothing.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.tvDialogCancel:
                finish();
                break;
            case R.id.tvDialogConfirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        switch (type) {
            case "teenager":
                // The password screen is opened with extra "intput_type" set to "close", and this
                // screen is left open.
                Intent intent = new Intent(mContext, H_Activity_TeenagerModePasswordEnsure.class);
                intent.putExtra("intput_type", "close");
                startActivity(intent);
                break;
            case "loginAbnormalDialog":
                H_LoginTools.exitLogin(mContext);
                finish();
                break;
            case "neworder":
                // The order's data field is passed on as the order id.
                startActivity(new Intent(mContext, H_Activity_SellerOrderDetails.class).putExtra("order_id", newOrderInfo.data));
                finish();
                break;
            case "poprob":
                // robOrder closes the screen only when the server reports status "1", so a failed
                // grab leaves the dialog open for another try or for ignoring it.
                robOrder();
                break;
            case "chatroom":
                H_ChatRoomTools.startChatRoomActivity(mContext, roomInfo.room_id);
                finish();
                break;
            case "caller":
                startActivity(new Intent(mContext, H_Activity_caller.class));
                finish();
                break;
        }
    }

    private void robOrder() {
        // When showProgress returns false, no request is sent.
        if (!showProgress()) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        // String concatenation turns fast_id into text whatever its field type.
        map.put("fast_id", "" + robInfo.fast_id);
        // Retrofit on Android runs these callbacks on the main thread, so they can show toasts and
        // finish directly.
        apiService.robOrder(HttpEncrypt.sendArgumentString(map, mContext)).enqueue(new Callback<H_robOrderBindInfo>() {
            @Override
            public void onResponse(Call<H_robOrderBindInfo> call, Response<H_robOrderBindInfo> response) {
                hideProgress();
                // The server's text is shown for every parsed reply, success or not; only status
                // "1" closes.
                if (response.isSuccessful() && response.body() != null) {
                    H_ToastUtil.show(response.body().text);
                    if (response.body().status.equals("1")) {
                        finish();
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_robOrderBindInfo> call, Throwable t) {
                hideProgress();
                H_ToastUtil.show("抢单失败");
                call.cancel();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (tvDialogCancel != null && tvDialogCancel.getVisibility() == View.GONE) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Turning off the exit animation here covers every close path, including back, which
        // reaches finish through the default onBackPressed.
        overridePendingTransition(0, 0);
    }
}
