/*
 * Shows the signed-in user's profile page and routes its taps to other screens. sendHttp reads the
 * stored user id and posts it through HttpEncrypt to getUserInfo. On a status "1" reply it keeps
 * the result in a shared field, hands it to H_LoginTools and fills the views through setView. A
 * reload is started by initData, by pull-to-refresh and by four event-bus codes. onClick opens
 * activities or web pages whose addresses come from the "sp_userinfo" preferences, and some
 * entries are refused while teenager mode is on.
 */
package com.teldavex.yuyin.h_ui.h_module.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_UserEntity;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_tools.login.H_LoginTools;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_My_ZuanShi;
import com.teldavex.yuyin.h_ui.h_module.my.account.MyCharmActivity;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_AboutUs;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_MySet;
import com.teldavex.yuyin.h_ui.h_module.news.Activity_HS_Fens;
import com.teldavex.yuyin.h_ui.h_module.news.Activity_HS_GuanZhu;
import com.teldavex.yuyin.h_ui.h_module.news.Activity_HS_HaoYou;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Fragment_my extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "X_Fragment_my";

    /**
     * Returning true asks the base class to register this fragment on the event bus, which is how
     * receiveEvent gets the codes below.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // Any of the first four codes reloads the profile, 1048851 only reapplies the
        // teenager-mode state, and other codes are ignored. Code 1048644, which this fragment
        // posts itself after a save, is not in the list, so saving does not start another request.
        switch (event.getCode()) {
            case 1048578:
            case 1048600:
            case 1048614:
            case 1048617:
                sendHttp();
                break;
            case 1048851:
                setTeenagerMode();
                break;
            default:
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_my;
    }

    @BindView(R.id.refresh_ll)
    SmartRefreshLayout refresh_ll;
    /**
     * User id last read from preferences by sendHttp; it is overwritten on every call.
     */
    private String userid;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.imHead)
    ImageView imHead;
    @BindView(R.id.imCFDJ)
    ImageView imCFDJ;
    @BindView(R.id.tvHYnum)
    TextView tvHYnum;
    @BindView(R.id.tvGZnum)
    TextView tvGZnum;
    @BindView(R.id.tvFSnum)
    TextView tvFSnum;
    @BindView(R.id.tvKaiTong)
    TextView tvKaiTong;
    @BindView(R.id.imKaiTong)
    ImageView imKaiTong;
    @BindView(R.id.tvMyQB)
    TextView tvMyQB;
    @BindView(R.id.tvMyMLZ)
    TextView tvMyMLZ;
    @BindView(R.id.tvMySC)
    TextView tvMySC;
    @BindView(R.id.tvMyFJ)
    TextView tvMyFJ;
    @BindView(R.id.tvHY)
    TextView tvHY;
    @BindView(R.id.tvSC)
    TextView tvSC;
    @BindView(R.id.tvBZ)
    TextView tvBZ;
    @BindView(R.id.tvGYWM)
    TextView tvGYWM;
    @BindView(R.id.tvSZ)
    TextView tvSZ;
    /**
     * Profile from the latest successful getUserInfo reply. It is null until a reply arrives, and
     * setView reads it without a null check, so setView must only run after this is assigned.
     */
    private H_UserEntity.Result result;
    @BindView(R.id.llHY)
    LinearLayout llHY;
    @BindView(R.id.llGZ)
    LinearLayout llGZ;
    @BindView(R.id.llFS)
    LinearLayout llFS;

    public void setTeenagerMode(){
    }
    /**
     * Listeners are attached before the first request so the refresh layout and buttons respond
     * while the request is still in flight. The reply arrives later on the Retrofit callback.
     */
    @Override
    protected void initData() {
        setListener();
        sendHttp();
        setTeenagerMode();
    }

    private void setView() {
        // Appending "" turns a null field into the text "null" rather than passing null to the
        // loader or TextView.
        H_ImageLoadUtils.setCirclePhoto(mContext, result.head_pic + "", imHead);
        tvName.setText(result.nickname + "");
        tvId.setText("ID：" + result.perfect_number);
        tvGZnum.setText(result.follow_count + "");
        tvFSnum.setText(result.fans_count + "");
        tvHYnum.setText(result.friend_count);
        H_ImageLoadUtils.setPhoto(mContext, result.level_img + "", imCFDJ);
        tvSign.setText(result.friendship + "");
        // A non-empty image address shows the image and hides the text entry, while null or ""
        // shows tvKaiTong instead. Both views lead to the same click branch.
        String nobility_img = result.nobility_img;
        if (nobility_img != null && !nobility_img.equals("")) {
            imKaiTong.setVisibility(View.VISIBLE);
            tvKaiTong.setVisibility(View.GONE);
            H_ImageLoadUtils.setPhoto(mContext, result.nobility_img + "", imKaiTong);
        } else {
            imKaiTong.setVisibility(View.GONE);
            tvKaiTong.setVisibility(View.VISIBLE);
        }

    }

    private void sendHttp() {
        // Without a connection the user gets a toast and no request is sent, so the page keeps
        // whatever it last showed.
        if (!H_Check.isNetworkConnected(getActivity())) {
            H_ToastUtil.show("请检查网络");
            return;
        }
        userid = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        // An empty stored id means there is no user to load, so the method returns without any
        // message.
        if (userid.equals("")) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userid);
        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(map, getContext());
        apiService.getUserInfo(multipartBody).enqueue(new Callback<H_UserEntity>() {
            @Override
            public void onResponse(Call<H_UserEntity> call, Response<H_UserEntity> response) {
                // There are three outcomes: an HTTP error shows a fixed toast, a body with status
                // "1" is stored, saved and shown, and any other body shows the server's text. A
                // successful response with a null body does nothing.
                if (!response.isSuccessful()) {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                } else if (response.body() != null && response.body().status.equals("1")) {
                    result = response.body().result;
                    saveMapUser();
                    // Exceptions from filling the views are printed and dropped, so a reply that
                    // arrives after the views are gone, or with missing fields, does not crash the
                    // app.
                    try {
                        setView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.body() != null) {
                    H_ToastUtil.show(response.body().text);
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_UserEntity> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Hands the profile to H_LoginTools.addHashMap, then posts event 1048644 on the bus.
     */
    private void saveMapUser() {
        H_LoginTools.addHashMap(result, mContext);
        H_EventBusUtil.sendEvent(new H_Event<>(1048644));
    }

    private void setListener() {
        imHead.setOnClickListener(this);
        llHY.setOnClickListener(this);
        llGZ.setOnClickListener(this);
        llFS.setOnClickListener(this);

        tvKaiTong.setOnClickListener(this);
        tvMyQB.setOnClickListener(this);
        tvMyMLZ.setOnClickListener(this);
        tvMySC.setOnClickListener(this);
        tvMyFJ.setOnClickListener(this);
        tvHY.setOnClickListener(this);
        tvSC.setOnClickListener(this);
        tvBZ.setOnClickListener(this);
        tvGYWM.setOnClickListener(this);
        tvSZ.setOnClickListener(this);
        imKaiTong.setOnClickListener(this);

        // Only pull-down refresh is enabled. Each pull reissues sendHttp and closes the spinner
        // after 1200 ms whether or not the reply has come back; the views update whenever the
        // callback fires.
        refresh_ll.setEnableScrollContentWhenRefreshed(false);
        refresh_ll.setEnableRefresh(true);
        refresh_ll.setEnableLoadMore(false);
        refresh_ll.setOnRefreshListener(refreshLayout -> {
            sendHttp();
            refreshLayout.finishRefresh(1200);
        });
    }

    @Override
    public void onClick(View v) {
        // Most entries first call H_Check.isFastShortClick and return when it is false, which
        // drops repeated taps before any screen is opened.
        switch (v.getId()) {
            case R.id.imHead:
                if (!H_Check.isFastShortClick()) return;
                startActivity(new Intent(mContext, H_Activity_UserHome.class).putExtra("seller_id",
                        H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id")));
            case R.id.llHY:
                if (!H_Check.isFastShortClick()) return;
                startActivity(new Intent(mContext, Activity_HS_HaoYou.class));
                break;
            case R.id.llGZ:
                if (!H_Check.isFastShortClick()) return;
                startActivity(new Intent(mContext, Activity_HS_GuanZhu.class));
                break;
            case R.id.llFS:
                if (!H_Check.isFastShortClick()) return;
                startActivity(new Intent(mContext, Activity_HS_Fens.class));
                break;
            // The image and text forms of the same entry share this branch and open the web page
            // whose address is stored under "noble_url".
            case R.id.imKaiTong:
            case R.id.tvKaiTong:
                if (!H_Check.isFastShortClick()) return;
                String noble_url = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "noble_url");
                H_SetEncrypt.setH5Page(mContext, noble_url, "0");
                break;
            case R.id.tvMyQB:
                if (!H_Check.isFastShortClick()) return;
                // This entry and the tvMySC and tvHY entries are blocked with a toast when
                // H_Check.isTeenagerMode is true, and the check runs before anything is opened.
                if (H_Check.isTeenagerMode(mContext)) {
                    H_ToastUtil.show("你已开启青少年模式，无法进行此操作");
                    return;
                }
                startActivity(new Intent(mContext, H_Activity_My_ZuanShi.class));
                break;
            case R.id.tvMySC:
                if (!H_Check.isFastShortClick()) return;
                if (H_Check.isTeenagerMode(mContext)) {
                    H_ToastUtil.show("你已开启青少年模式，无法进行此操作");
                    return;
                }
                // The address is read from preferences on each tap, so the latest stored value is
                // used without reopening the fragment.
                String dress_url = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "dress_url");
                H_SetEncrypt.setH5Page(mContext, dress_url, "0");
                break;
            case R.id.tvMyFJ:
                if (!H_Check.isFastShortClick()) return;
                H_ChatRoomTools.startChatRoomActivity(null, this,"-1");
                break;
            case R.id.tvMyMLZ:
                startActivity(new Intent(mContext, MyCharmActivity.class));
                break;
            case R.id.tvHY:
                if (!H_Check.isFastShortClick()) return;
                if (H_Check.isTeenagerMode(mContext)) {
                    H_ToastUtil.show("你已开启青少年模式，无法进行此操作");
                    return;
                }
                String privilege_url = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "privilege_url");
                H_SetEncrypt.setH5Page(mContext, privilege_url, "0");
                break;
            case R.id.tvSC:
                startActivity(new Intent(mContext, H_Activity_collect.class));
                break;
            case R.id.tvBZ:
                // Like the other web entries, the address comes from "sp_userinfo" and is passed
                // to H_SetEncrypt.setH5Page with "0".
                String help_url = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "help_url");
                H_SetEncrypt.setH5Page(mContext, help_url, "0");
                break;
            case R.id.tvGYWM:
                startActivity(new Intent(mContext, H_Activity_AboutUs.class));
                break;
            case R.id.tvSZ:
                if (!H_Check.isFastShortClick()) return;
                startActivity(new Intent(mContext, H_Activity_MySet.class));
                break;
        }
    }
}
