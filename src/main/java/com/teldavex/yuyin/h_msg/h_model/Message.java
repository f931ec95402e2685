/*
 * Base for chat message types: it wraps an IM message and supplies the bubble, send-status and
 * revoke display that each subtype's showMessage builds on. Every method reads the protected
 * message field, so a subclass must set it before any call. The row views come from
 * ChatAdapter.ViewHolder, and getBubbleView, clearView and checkRevoke each switch panel
 * visibility on it.
 */
package com.teldavex.yuyin.h_msg.h_model;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.teldavex.yuyin.h_entity.H_ChatStateInfo;
import com.teldavex.yuyin.h_msg.h_adapter.ChatAdapter;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * IM 消息基类：包装 TIMMessage，负责气泡（左/右）、发送状态和撤回的显示
 */
public abstract class Message {

    protected TIMMessage message;

    /**
     * 显示消息
     */
    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context, H_ChatStateInfo.infoData chatRecordData);

    /**
     * 用于消息列表的摘要
     */
    public abstract String getSummary();

    /**
     * 保存消息
     */
    public abstract void save();

    public TIMMessage getMessage() {
        return message;
    }

    /**
     * 是否为自己发出的消息
     */
    public boolean isSelf() {
        return message.isSelf();
    }

    /**
     * 显示自己/对方的一侧，返回该侧的气泡容器；有发送时间时在上方显示
     */
    public RelativeLayout getBubbleView(ChatAdapter.ViewHolder viewHolder) {
        // timestamp() is in seconds and Date takes milliseconds, hence the times 1000; a value of
        // 0 or less hides the time row.
        if (message.timestamp() > 0) {
            viewHolder.systemMessage.setVisibility(View.VISIBLE);
            viewHolder.systemMessage.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                    .format(new Date(message.timestamp() * 1000)));
        } else {
            viewHolder.systemMessage.setVisibility(View.GONE);
        }
        // Exactly one panel stays visible, so a recycled row never shows both sides; the returned
        // bubble belongs to the visible side.
        if (isSelf()) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.VISIBLE);
            return viewHolder.rightMessage;
        } else {
            viewHolder.leftPanel.setVisibility(View.VISIBLE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            return viewHolder.leftMessage;
        }
    }

    /**
     * 清空气泡里上一条消息的内容
     */
    public void clearView(ChatAdapter.ViewHolder viewHolder) {
        // Goes through getBubbleView, so clearing also applies the side and time visibility;
        // dropping the click listener keeps a recycled bubble from firing for the previous
        // message.
        RelativeLayout bubble = getBubbleView(viewHolder);
        bubble.removeAllViews();
        bubble.setOnClickListener(null);
    }

    /**
     * 显示发送状态：发送中显示进度，发送失败显示失败图标
     */
    public void showStatus(ChatAdapter.ViewHolder viewHolder) {
        TIMMessageStatus status = message.status();
        if (status == TIMMessageStatus.Sending) {
            viewHolder.error.setVisibility(View.GONE);
            viewHolder.sending.setVisibility(View.VISIBLE);
        } else if (status == TIMMessageStatus.SendFail) {
            viewHolder.error.setVisibility(View.VISIBLE);
            viewHolder.sending.setVisibility(View.GONE);
        } else {
            // Any other status, including a successful send, hides both indicators.
            viewHolder.error.setVisibility(View.GONE);
            viewHolder.sending.setVisibility(View.GONE);
        }
    }

    /**
     * 消息已撤回时只显示撤回提示并返回 true
     */
    public boolean checkRevoke(ChatAdapter.ViewHolder viewHolder, H_ChatStateInfo.infoData chatRecordData) {
        if (message.status() != TIMMessageStatus.HasRevoked) {
            return false;
        }
        // Both panels are hidden so only the notice shows; calling getBubbleView afterwards would
        // show a panel again and overwrite the notice with the time.
        viewHolder.leftPanel.setVisibility(View.GONE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        viewHolder.systemMessage.setVisibility(View.VISIBLE);
        String summary = getRevokeSummary();
        // The notice names the other side only for their message with a known nickname. Otherwise
        // the text from getRevokeSummary stays, and it cannot be null here because the status is
        // already HasRevoked.
        if (!isSelf() && chatRecordData != null && chatRecordData.nickname != null) {
            summary = "\"" + chatRecordData.nickname + "\"撤回了一条消息";
        }
        viewHolder.systemMessage.setText(summary);
        return true;
    }

    /**
     * 撤回消息的摘要，未撤回时为 null
     */
    public String getRevokeSummary() {
        if (message.status() == TIMMessageStatus.HasRevoked) {
            return isSelf() ? "你撤回了一条消息" : "对方撤回了一条消息";
        }
        return null;
    }
}
