/*
 * Lets the user pick friends and sends them a shared page as chat messages. initData reads the
 * H5Info extra, shows a commit button and adds H_Fragment_friend in "select" mode. Pressing commit
 * asks the fragment's adapter for the checked ids as a comma-separated string and splits it. It
 * then calls shareChatMsg once per id. shareChatMsg serializes h5Info with Gson, puts "JSPUSHH5|"
 * in front and sends the result as a C2C text message to that id.
 */
package com.teldavex.yuyin.h_ui.h_module.news;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_H5Info;
import com.teldavex.yuyin.h_msg.h_model.Message;
import com.teldavex.yuyin.h_msg.h_model.TextMessage;
import com.teldavex.yuyin.h_msg.h_tools.OfflinePushSettings;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_MyTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_FriendAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

public class H_Activity_friend_select extends BaseActivity {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.llCommit)
    LinearLayout llCommit;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_fans_select;
    }

    private H_H5Info h5Info;

    @Override
    protected void initData() {
        // Null when the intent has no "H5Info" extra. This is checked only in shareChatMsg, so
        // each selected id then shows the toast.
        h5Info = (H_H5Info) getIntent().getSerializableExtra("H5Info");
        tvTitle.setText("我的好友");
        tvCommit.setText("提交");
        llCommit.setVisibility(View.VISIBLE);
        // The fragment is kept in a field so that setCommit can later read its adapter.
        fragment = H_Fragment_friend.newInstance("select");
        getSupportFragmentManager().beginTransaction().add(R.id.fl, fragment).commit();
    }

    private H_Fragment_friend fragment;

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.llCommit:
                setCommit();
                break;
        }
    }

    private void setCommit() {
        H_FriendAdapter adapter = fragment.getAdapter();
        // A null adapter shows a toast and sends nothing.
        if (adapter != null) {
            String checkedIds = adapter.getCheckList();
            // For example, "12,34" gives two ids and two separate sends.
            String[] split = H_MyTools.splitString(",", checkedIds);
            for (int i = 0; i < split.length; i++) {
                shareChatMsg(""+split[i]);
            }
        } else {
            H_ToastUtil.show("数据异常");
        }

    }

    private void shareChatMsg(String id) {
        // Runs once per recipient, so a missing h5Info toasts once per selected friend.
        if (h5Info == null) {
            H_ToastUtil.show("分享的类容为空");
            return;
        }
        String json = mGson.toJson(h5Info);
        // The prefix and the JSON together form the text of the message.
        json = "JSPUSHH5|" + json;
        //创建TIMMessage，并添加TIMElem定义的元素，然后调用提供的Conversation的发送消息方法发送消息。
        Message message = new TextMessage(json);//创建文本消息
        // The message is passed through OfflinePushSettings.setOfflinePush before it is sent to
        // the conversation with this id.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, id).sendMessage
                (OfflinePushSettings.setOfflinePush(message.getMessage()), new TIMValueCallBack<TIMMessage>() {//发送消息回调
                    // Send errors show a toast. Each success posts its own event, so N recipients
                    // can post up to N events. The screen stays open after commit.
                    @Override
                    public void onError(int code, String desc) {
                        H_ToastUtil.show("发送失败");
                    }

                    @Override
                    public void onSuccess(TIMMessage msg) {
                        H_EventBusUtil.sendEvent(new H_Event<>(1048648));
                    }
                });
    }
}
