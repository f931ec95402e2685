/*
 * Settings screen that shows real-name verification state and opens the service and privacy
 * agreement pages. Its other rows go through doClick to further screens or to logout. initData
 * sets the title, draws the verification badge from stored preferences via setSm, and attaches
 * listeners to the two agreement links. Each link fetches its URL first and opens an H5 page only
 * when that URL is non-empty. receiveEvent redraws the badge as verified when an event with code
 * 1048840 arrives.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_AppVersion;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_interfaces.H_ProtocolUrlListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_IdentificationTools;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.login.H_LoginTools;
import com.teldavex.yuyin.h_tools.login.H_LoginUtils;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_H5_Click;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;

/**
 * 设置
 */
public class H_Activity_MySet extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_service_protocol)
    View tv_service_protocol;
    @BindView(R.id.tv_privacy_policy)
    View tv_privacy_policy;
    @BindView(R.id.SMStatus)
    TextView SMStatus;
    @BindView(R.id.SMname)
    TextView SMname;


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // setSm(true) shows the verified badge even when the stored iscredit flag is not yet "1".
        if (event.getCode() == 1048840) {
            setSm(true);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_my_set;
    }

    @Override
    protected void initData() {
        tvTitle.setText("设置");
        // false means only the stored iscredit value decides whether the badge shows.
        setSm(false);
        tv_service_protocol.setOnClickListener(view -> {
            // A tap that H_Check.isFastTowClick() rejects does nothing.
            if (H_Check.isFastTowClick()) {
                try {
                    H_LoginUtils.getProtocolUrl(H_Activity_MySet.this, new H_ProtocolUrlListener() {
                        @Override
                        public void Complete(H_AppVersion.articleInfo version) {
                            // The service link opens version.regist; nothing opens when the reply
                            // or that URL is null or empty.
                            if (version != null && version.regist != null && !version.regist.equals("")) {
                                Intent intent = new Intent(H_Activity_MySet.this, H_Activity_H5_Click.class);
                                intent.putExtra("Url", version.regist);
                                startActivity(intent);
                            }
                        }
                    });
                } catch (Exception e) {
                    // An exception thrown while starting the URL request is printed and the tap is
                    // dropped.
                    e.printStackTrace();
                }
            }
        });
        tv_privacy_policy.setOnClickListener(view -> {
            if (H_Check.isFastTowClick()) {
                try {
                    H_LoginUtils.getProtocolUrl(H_Activity_MySet.this, new H_ProtocolUrlListener() {
                        @Override
                        public void Complete(H_AppVersion.articleInfo version) {
                            // The privacy link opens version.privacy under the same null and empty
                            // checks.
                            if (version != null && version.privacy != null && !version.privacy.equals("")) {
                                Intent intent = new Intent(H_Activity_MySet.this, H_Activity_H5_Click.class);
                                intent.putExtra("Url", version.privacy);
                                startActivity(intent);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * isCurrType forces the verified state; otherwise the stored "iscredit" must equal "1". In
     * every other case both the name and the badge are hidden.
     */
    public void setSm(boolean isCurrType) {
        String smStatus = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "iscredit");
        String smName = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "realname");
        if (smStatus.equals("1") || isCurrType) {
            SMname.setVisibility(View.VISIBLE);
            SMStatus.setVisibility(View.VISIBLE);
            SMname.setText(smName);
            SMStatus.setText("已认证");
            // Casts the badge background to GradientDrawable, then gives it a 1 px stroke in the
            // textmolan color, which also colors the text.
            GradientDrawable drawable = (GradientDrawable) SMStatus.getBackground();
            int color = getResources().getColor(R.color.textmolan);
            drawable.setStroke(1, color);
            SMStatus.setTextColor(color);
            SMStatus.setBackground(drawable);
        } else {
            SMname.setVisibility(View.GONE);
            SMStatus.setVisibility(View.GONE);
        }
    }


    public void doClick(View view) {
        // One click handler for all rows: the view id picks the action, and a false result from
        // H_Check.isFastShortClick() drops the click before any case runs.
        if (!H_Check.isFastShortClick()) return;
        switch (view.getId()) {
            case R.id.rlBack://返回
                finish();
                break;

            case R.id.rlHelp://帮助
                // The help URL comes from preferences and is opened through
                // H_SetEncrypt.setH5Page.
                String Help_url = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "help_url");
                H_SetEncrypt.setH5Page(mContext, Help_url, "0");
                break;

            case R.id.llFixPassword://修改密码
                startActivity(new Intent(mContext, H_Activity_alter_password.class));
                break;

            case R.id.llPrivacy://隐私设置
                startActivity(new Intent(mContext, H_Activity_Privacy.class));
                break;

            case R.id.llTeenager://青少年模式
                startActivity(new Intent(mContext, H_Activity_Teenager.class));
                break;
            case R.id.rl_privilege://特权
                H_Activity_Privilege.launch(this);
                break;
            case R.id.llBinding://绑定账号
                startActivity(new Intent(mContext, H_Activity_AccountBinding.class));
                break;

            case R.id.llCertification://实名认证
                H_IdentificationTools.sendSMHttp(this, null);
                break;

            case R.id.btExit://退出登录
                String userId = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
                // An empty stored user id gets a toast in place of the confirm dialog.
                if (userId.equals("")) {
                    H_ToastUtil.show("你还没有登录，请登录");
                    return;
                }
                new H_MyDialog(mContext, null, "你确定要退出登录吗？", "取消", "确定", new H_MyDialogListener() {
                    @Override
                    public void onClick(int index) {
                        // Only dialog index 1 logs out through H_LoginTools.exitLogin and closes
                        // this screen; any other index changes nothing.
                        if (index == 1) {
                            H_LoginTools.exitLogin(mContext);
                            finish();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
}
