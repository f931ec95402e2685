/*
 * Adds a full-size panel, anchored to the bottom, to a given container and toggles it to show a
 * message list fragment. isShow tracks three states: "0" before the fragment is added, "1" shown
 * and "2" hidden. The first showAndHide adds the fragment, and later calls flip visibility.
 * Tapping the panel background hides it.
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.news.H_Fragment_msg;

public class H_MsgChatModle {
	private BaseActivity context;
	private View contentView;
	private ViewGroup rootView;
	private RelativeLayout rlChatRoot;
	private FrameLayout flMsg;
	private String isShow = "0";

	public H_MsgChatModle(BaseActivity context, ViewGroup rootView) {
		this.context = context;
		this.rootView = rootView;
		initLayout();
	}

	private void initLayout() {
		// 获取contentView
		contentView = LayoutInflater.from(context).inflate(
				R.layout.h_popchat_room, null);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		rlChatRoot = (RelativeLayout) contentView
				.findViewById(R.id.rlChatRoot);
		flMsg = (FrameLayout) contentView
				.findViewById(R.id.flMsg);

		rlChatRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hide();
			}
		});
		layoutParams.gravity = Gravity.BOTTOM;
		rootView.addView(contentView, layoutParams);

		setXioaHongDian();
	}

	public void setXioaHongDian() {
		boolean isShowChatroomXiaoHongDain = ((MyApplication) MyApplication
				.getContext()).isShowChatroomXiaoHongDain;

		// The context must be an H_Activity_ChatRoom, or this cast throws ClassCastException.
		H_Activity_ChatRoom mChatRoom = (H_Activity_ChatRoom) context;
		if (isShowChatroomXiaoHongDain) {
			mChatRoom.imMsgHongDian.setVisibility(View.VISIBLE);
		} else {
			mChatRoom.imMsgHongDian.setVisibility(View.GONE);
		}
	}

	public void showAndHide() {
		if (isShow.equals("1")) {
			rlChatRoot.setVisibility(View.INVISIBLE);
			isShow = "2";
		} else if (isShow.equals("2")) {
			rlChatRoot.setVisibility(View.VISIBLE);
			isShow = "1";
		} else {
			setView();
		}

	}

	public void hide() {
		rlChatRoot.setVisibility(View.INVISIBLE);
		// From state "0" the state is left unchanged, so the next showAndHide still adds the
		// fragment.
		if (isShow.equals("1")) {
			isShow = "2";
		}
	}

	private void setView() {
		// Reached only from state "0"; moving to "1" afterwards keeps later toggles from adding a
		// second fragment into flMsg.
		context.getSupportFragmentManager().beginTransaction().add(R.id.flMsg, new H_Fragment_msg()).commit();
		rlChatRoot.setVisibility(View.VISIBLE);
		isShow = "1";
	}
}
