/*
 * One-to-one chat screen built on the Tencent IM SDK. initData opens the conversation for the
 * identify extra and registers a message listener straight away. The adapter and the history are
 * only created once H_MsgBanner reports the other user's data; until then the listener ignores new
 * messages, and the send, report and gift paths return early unless msgBanner.checkDataNull() is
 * true. messageList holds the oldest message first and grows at both ends: history pages are
 * inserted at the front, while sent and received messages are appended. onDestroy unregisters the
 * listener and marks the conversation read.
 */
package com.teldavex.yuyin.h_ui.h_module.news;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_ChatStateInfo;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_msg.h_adapter.ChatAdapter;
import com.teldavex.yuyin.h_msg.h_model.Message;
import com.teldavex.yuyin.h_msg.h_model.TextMessage;
import com.teldavex.yuyin.h_msg.h_tools.OfflinePushSettings;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_SoftKeyboardUtils;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.face.H_FaceUtils;
import com.teldavex.yuyin.h_tools.news.H_BlackReportPop;
import com.teldavex.yuyin.h_tools.news.H_MsgBanner;
import com.teldavex.yuyin.h_tools.news.H_MsgGiftTools;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 单聊（腾讯 IM C2C 会话）。extra：identify 对方的 perfect_number，type 会话类型（C2C），
 * showType "1" 进入后打开礼物面板，isRoom 打开对方主页时原样带过去。
 * 对方资料（otherUserData）由 H_MsgBanner 的 message/singlechat 取得，取得后才建消息列表并加载历史消息；
 * 发出的文字、礼物、游戏消息都经 sendMessage 发送，成功后通知消息列表刷新（1048648）并告诉服务器（Message/sendMsg）
 */
public class H_Activity_Chat extends BaseActivity {
    /**
     * Page size for history loads; a page shorter than this is taken to mean the history has
     * ended.
     */
    private static final int PAGE_COUNT = 20;

    @BindView(R.id.rlBanner)
    ConstraintLayout rlBanner;
    @BindView(R.id.tvBanner)
    TextView tvBanner;
    @BindView(R.id.btBanner)
    Button btBanner;
    @BindView(R.id.llCommit)
    LinearLayout llCommit;
    @BindView(R.id.ivCommit)
    ImageView ivCommit;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.user_name_tv)
    TextView user_name_tv;
    @BindView(R.id.user_head_iv)
    ImageView user_head_iv;
    @BindView(R.id.rlGeme)
    RelativeLayout rlGeme;
    @BindView(R.id.rlGameClose)
    RelativeLayout rlGameClose;
    @BindView(R.id.llGame)
    LinearLayout llGame;
    @BindView(R.id.imGame)
    ImageView imGame;
    @BindView(R.id.rvGame)
    RecyclerView rvGame;

    public ChatInput input;
    public H_MsgBanner msgBanner;
    public H_MsgGiftTools msgGiftTools;
    /**
     * 聊天对象的资料，message/singlechat 返回前为 null
     */
    public H_ChatStateInfo.infoData otherUserData;

    private String identify;
    private String showType;
    private String isRoom;
    private TIMConversation conversation;
    private ListView lvChat;
    private ChatAdapter adapter;
    /**
     * Oldest message at index 0, newest at the end. The adapter shares this list, so every change
     * is followed by notifyDataSetChanged.
     */
    private final List<Message> messageList = new ArrayList<>();
    /**
     * isLoading blocks overlapping history requests; hasMore turns false for good once a short
     * page arrives.
     */
    private boolean isLoading = false;
    private boolean hasMore = true;

    /**
     * 当前会话对方发来的消息加到列表并设为已读；返回 false，消息列表等其他监听者照常收到
     */
    private final TIMMessageListener messageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            if (adapter == null) {
                // 资料还没取得，取得后会从会话中加载全部历史消息
                return false;
            }
            boolean isChange = false;
            for (TIMMessage msg : msgs) {
                TIMConversation c = msg.getConversation();
                // Own messages are skipped because sendMessage has already appended them, and
                // messages from other conversations are skipped by comparing the peer with
                // identify.
                if (!msg.isSelf() && c != null && identify.equals(c.getPeer())) {
                    messageList.add(new TextMessage(msg));
                    isChange = true;
                }
            }
            if (isChange) {
                adapter.notifyDataSetChanged();
                lvChat.setSelection(messageList.size() - 1);
                new TIMConversationExt(conversation).setReadMessage(null, null);
            }
            return false;
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.h_activity_chat_c2c;
    }

    @Override
    protected void initData() {
        identify = getIntent().getStringExtra("identify");
        showType = getIntent().getStringExtra("showType");
        isRoom = getIntent().getStringExtra("isRoom");
        // The type extra may be absent, in which case C2C is used, so getConversation never
        // receives a null type.
        TIMConversationType type = (TIMConversationType) getIntent().getSerializableExtra("type");
        if (type == null) {
            type = TIMConversationType.C2C;
        }
        conversation = TIMManager.getInstance().getConversation(type, identify);
        // identify serves as the title until setUserView replaces it with the nickname.
        user_name_tv.setText(identify);
        lvChat = (ListView) findViewById(R.id.lvChat);

        input = new ChatInput();
        msgGiftTools = new H_MsgGiftTools(this);
        // No reference to the H_ChatGame instance is kept here.
        new H_ChatGame(this);
        msgBanner = new H_MsgBanner(this, identify, btBanner, rlBanner);
        // Order matters in this callback: setAdapter must create the adapter before loadMessage,
        // whose success callback calls adapter.notifyDataSetChanged, and otherUserData must be set
        // before either of them reads it.
        msgBanner.setOnFinishListener(new H_MsgBanner.OnFinish() {
            @Override
            public void onFinish(H_ChatStateInfo response) {
                otherUserData = response.result;
                setUserView();
                setAdapter();
                loadMessage();
                if ("1".equals(showType)) {
                    msgGiftTools.setGift();
                }
            }
        });
        // Registered at once; until setAdapter has run, onNewMessages returns without touching the
        // list.
        TIMManager.getInstance().addMessageListener(messageListener);
    }

    private void setUserView() {
        // A null nickname keeps identify as the title.
        if (otherUserData.nickname != null) {
            user_name_tv.setText(otherUserData.nickname);
        }
        H_ImageLoadUtils.setCirclePerchPhoto(mContext, otherUserData.head_pic, user_head_iv);
        // 对方有技能时显示下单入口，进入对方主页选择技能
        if (otherUserData.goods_num != null && !otherUserData.goods_num.equals("") && !otherUserData.goods_num.equals("0")) {
            llCommit.setVisibility(View.VISIBLE);
        } else {
            llCommit.setVisibility(View.GONE);
        }
    }

    private void setAdapter() {
        adapter = new ChatAdapter(mContext, R.layout.h_item_chat_c2c_message, messageList, otherUserData);
        adapter.setOnItemClickListener(new ChatAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String id) {
                // Clicks are dropped when H_Check.isFastClick() returns false.
                if (!H_Check.isFastClick()) return;
                // id "1" opens the current user's home page and "2" opens the other user's; any
                // other value does nothing.
                if (id.equals("1")) {
                    startUserHome(H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
                } else if (id.equals("2")) {
                    startUserHome(otherUserData.user_id);
                }
            }
        });
        lvChat.setAdapter(adapter);
        // 滑到顶部时加载更早的消息
        lvChat.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when scrolling stops with the first row visible. loadMessage's own
                // flags then drop the call if a load is running or the history has ended.
                if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0) {
                    loadMessage();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * 加载比列表中最早一条更早的 PAGE_COUNT 条消息（IM 按从新到旧返回），加到列表前面
     */
    private void loadMessage() {
        // Either flag makes this a no-op, so repeated scroll-to-top events cannot start parallel
        // requests or keep asking after the end.
        if (isLoading || !hasMore) return;
        isLoading = true;
        // The oldest loaded message is the anchor. It is null when the list is empty, so the first
        // page starts from the newest message.
        TIMMessage last = messageList.size() > 0 ? messageList.get(0).getMessage() : null;
        new TIMConversationExt(conversation).getMessage(PAGE_COUNT, last, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                // On error only the loading flag is reset; hasMore stays true, so a later scroll
                // to the top retries the load.
                isLoading = false;
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                isLoading = false;
                // Example: a page of 12 when PAGE_COUNT is 20 ends paging. A full page of 20 keeps
                // hasMore true even if nothing older remains, which costs one more request that
                // comes back short.
                if (timMessages.size() < PAGE_COUNT) {
                    hasMore = false;
                }
                boolean isFirst = messageList.size() == 0;
                for (TIMMessage timMessage : timMessages) {
                    // The SDK returns messages newest first, so inserting each one at index 0
                    // leaves the page in chronological order above the existing messages.
                    messageList.add(0, new TextMessage(timMessage));
                }
                adapter.notifyDataSetChanged();
                // The first load jumps to the newest message. Later loads select index
                // timMessages.size(), the row that was at the top before the insert: after 20
                // older messages are inserted, row 20 is the former first message, so the view
                // does not jump.
                lvChat.setSelection(isFirst ? messageList.size() - 1 : timMessages.size());
                new TIMConversationExt(conversation).setReadMessage(null, null);
            }
        });
    }

    private void startUserHome(String seller_id) {
        Intent intent = new Intent(mContext, H_Activity_UserHome.class);
        intent.putExtra("seller_id", seller_id);
        // isRoom is passed on only when the chat itself was opened with it.
        if (isRoom != null) {
            intent.putExtra("isRoom", isRoom);
        }
        startActivity(intent);
    }

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvMore:
                // Both this action and the next need otherUserData, so each returns when
                // checkDataNull fails.
                if (!msgBanner.checkDataNull()) return;
                new H_BlackReportPop(H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"), otherUserData.user_id, root, this, apiService);
                break;
            case R.id.llCommit:
                if (!msgBanner.checkDataNull()) return;
                startUserHome(otherUserData.user_id);
                break;
        }
    }

    private void sendText() {
        String text = input.etInput.getText().toString();
        // Input that is only whitespace is not sent, and the field is left as it is.
        if (text.trim().equals("")) {
            return;
        }
        // isSendMsg is an extra check for text and game messages; sendGift does not apply it.
        if (!msgBanner.checkDataNull() || !msgBanner.isSendMsg()) {
            return;
        }
        // The field is cleared before sending, so the text is gone even if the IM send fails
        // later.
        input.etInput.setText("");
        sendMessage(new TextMessage(text), text);
    }

    /**
     * 礼物发送成功后发出礼物消息，json 为 "[gift]" 加礼物信息
     */
    public void sendGift(String json) {
        if (!msgBanner.checkDataNull()) return;
        // The full json goes into the IM message, while the server only receives the "[礼物]"
        // summary.
        sendMessage(new TextMessage(json), "[礼物]");
    }

    /**
     * 游戏面板中选择游戏后发出游戏邀请
     */
    public void sendGame() {
        if (!msgBanner.checkDataNull() || !msgBanner.isSendMsg()) return;
        sendMessage(new TextMessage("[游戏邀请]"), "[游戏邀请]");
    }

    /**
     * summary 为告诉服务器的消息内容（消息列表显示的最后一条消息）
     */
    private void sendMessage(final Message message, final String summary) {
        // The message is appended before the SDK call so it shows at once. On error it is not
        // removed; only a toast and a list refresh follow.
        messageList.add(message);
        adapter.notifyDataSetChanged();
        lvChat.setSelection(messageList.size() - 1);
        conversation.sendMessage(OfflinePushSettings.setOfflinePush(message.getMessage()), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                H_ToastUtil.show("发送失败");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                adapter.notifyDataSetChanged();
                // The server report and the event happen only after a successful send, so a failed
                // message is never reported to the server.
                sendMsgHttp(summary);
                H_EventBusUtil.sendEvent(new H_Event<>(1048648));
            }
        });
    }

    /**
     * 把发出的消息告诉服务器（消息列表 message/getMsgList 由此得到会话和最后一条消息），结果不影响聊天
     */
    private void sendMsgHttp(String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("perfect_number", identify);
        map.put("content", content);
        apiService.getSendMsg(HttpEncrypt.sendArgumentString(map, mContext)).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                // The outcome is ignored in both callbacks apart from cancelling the call.
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                call.cancel();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // TIMManager.getInstance() outlives the activity, and the anonymous listener holds a
        // reference to it, so the listener must be removed here.
        TIMManager.getInstance().removeMessageListener(messageListener);
        if (conversation != null) {
            new TIMConversationExt(conversation).setReadMessage(null, null);
        }
        super.onDestroy();
    }

    /**
     * 底部输入栏：输入框、发送、表情面板、礼物按钮，以及礼物面板打开时盖住消息列表的遮挡层
     * （点遮挡层关闭礼物面板）
     */
    public class ChatInput {
        public RelativeLayout rlGiftPlaceholder;
        EditText etInput;
        private LinearLayout llFace;
        /**
         * The face panel is built by H_FaceUtils on the first tap only; later taps just toggle the
         * visibility of llFace.
         */
        private boolean isFaceInit = false;

        /**
         * Looks up its views through the activity's findViewById, so it can only be created after
         * the layout has been inflated; initData creates it.
         */
        ChatInput() {
            rlGiftPlaceholder = (RelativeLayout) findViewById(R.id.rlGiftPlaceholder);
            etInput = (EditText) findViewById(R.id.etInput);
            llFace = (LinearLayout) findViewById(R.id.llFace);
            findViewById(R.id.tvSend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendText();
                }
            });
            findViewById(R.id.imFace).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the face panel first hides the keyboard, the gift panel and the game
                    // panel, so only one input panel is showing.
                    H_SoftKeyboardUtils.hideSoftKeyboard(H_Activity_Chat.this);
                    msgGiftTools.closeGift();
                    rlGeme.setVisibility(View.GONE);
                    if (!isFaceInit) {
                        isFaceInit = true;
                        // 面板 200 ms 后显示
                        new H_FaceUtils().FaceShow(H_Activity_Chat.this, llFace, getSupportFragmentManager(), etInput);
                    } else if (llFace.getVisibility() == View.VISIBLE) {
                        llFace.setVisibility(View.GONE);
                    } else {
                        llFace.setVisibility(View.VISIBLE);
                    }
                }
            });
            findViewById(R.id.imGift).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gift panel needs the other user's data; before that data arrives the tap
                    // does nothing.
                    if (!msgBanner.checkDataNull()) return;
                    H_SoftKeyboardUtils.hideSoftKeyboard(H_Activity_Chat.this);
                    resetInput();
                    rlGeme.setVisibility(View.GONE);
                    msgGiftTools.setGift();
                }
            });
            rlGiftPlaceholder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msgGiftTools.closeGift();
                }
            });
            etInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the text field hides the face, gift and game panels.
                    resetInput();
                    msgGiftTools.closeGift();
                    rlGeme.setVisibility(View.GONE);
                }
            });
        }

        /**
         * 收起表情面板
         */
        public void resetInput() {
            llFace.setVisibility(View.GONE);
        }
    }
}
