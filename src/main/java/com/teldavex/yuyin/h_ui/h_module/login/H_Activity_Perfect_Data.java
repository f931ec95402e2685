/*
 * Collects nickname, sex and birthday, checks that all three are given, and sends them with the
 * stored user id in one request built by HttpEncrypt. Nickname and sex are prefilled from the
 * "sp_userinfo" store. Birthday starts empty and is set only by the date picker, so it must be
 * picked every time. On status "1" the three values are written back to the store before the main
 * screen opens and this screen closes; on any other reply only a toast is shown.
 */
package com.teldavex.yuyin.h_ui.h_module.login;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_UserEntity;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 完善资料：首次登录/注册后填写昵称、性别、生日（user/editUserProfile），
 * 成功后进入首页，并像其他登录界面一样关闭登录流程的界面（1048600、1048642）。
 * 快速注册打开时带 extra type "X_Activity_FastRegister"，各流程的处理相同
 */
public class H_Activity_Perfect_Data extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etNickname)
    EditText etNickname;
    @BindView(R.id.rbMan)
    RadioButton rbMan;
    @BindView(R.id.rbWoman)
    RadioButton rbWoman;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;

    /**
     * Empty means not picked yet; submit refuses to send until the picker fills it.
     */
    private String birthday = "";

    @Override
    protected int initLayout() {
        return R.layout.h_activity_perfect_data;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // Event 1048850 closes this screen from elsewhere.
        if (event.getCode() == 1048850) {
            finish();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText("完善资料");
        String nickname = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "nickname");
        // A stored literal "null" text counts as no nickname.
        if (nickname != null && !nickname.equals("null")) {
            etNickname.setText(nickname);
        }
        String sex = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "sex");
        // Codes "1" and "2" match what submit sends; any other stored value leaves both unchecked,
        // so the user has to choose.
        if ("2".equals(sex)) {
            rbWoman.setChecked(true);
        } else if ("1".equals(sex)) {
            rbMan.setChecked(true);
        }
    }

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvBirthday:
                selectBirthday();
                break;
            case R.id.btSubmit:
                submit();
                break;
        }
    }

    private void selectBirthday() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, so month 0 becomes "01"; the fixed format pads to
                // four, two and two digits.
                birthday = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                tvBirthday.setText(birthday);
            }
        }, calendar.get(Calendar.YEAR) - 18, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void submit() {
        // Trimmed, so a nickname of only spaces counts as empty.
        final String nickname = etNickname.getText().toString().trim();
        if (nickname.equals("")) {
            H_ToastUtil.show("请输入昵称");
            return;
        }
        if (!rbMan.isChecked() && !rbWoman.isChecked()) {
            H_ToastUtil.show("请选择性别");
            return;
        }
        if (birthday.equals("")) {
            H_ToastUtil.show("请选择生日");
            return;
        }
        // One of the two is checked at this point; man maps to "1", otherwise "2".
        final String sex = rbMan.isChecked() ? "1" : "2";
        // When showProgress returns false, nothing is sent.
        if (!showProgress()) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("nickname", nickname);
        map.put("sex", sex);
        map.put("birthday", birthday);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
        apiService.upload(body).enqueue(new Callback<H_UserEntity>() {
            @Override
            public void onResponse(Call<H_UserEntity> call, Response<H_UserEntity> response) {
                hideProgress();
                if (response.isSuccessful() && response.body() != null) {
                    H_ToastUtil.show(response.body().text);
                    if (response.body().status.equals("1")) {
                        // Saved only after the server accepts, so the next prefill matches what
                        // the server holds.
                        H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "nickname", nickname);
                        H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "sex", sex);
                        H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "birthday", birthday);
                        startActivity(new Intent(mContext, H_Activity_main.class));
                        // Both events are sent after the main screen is started and before this
                        // one closes.
                        H_EventBusUtil.sendEvent(new H_Event<>(1048600));
                        H_EventBusUtil.sendEvent(new H_Event<>(1048642));
                        finish();
                    }
                } else {
                    // Shown for an HTTP error or an empty body; the screen stays open so the user
                    // can submit again.
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_UserEntity> call, Throwable t) {
                hideProgress();
                H_ToastUtil.show("提交失败");
                call.cancel();
            }
        });
    }
}
