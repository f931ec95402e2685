/*
 * Shows a popup holding a password-entry view together with the amount and fee being confirmed.
 * When the view reports finished input, the popup waits half a second off the UI thread, then on
 * the UI thread dismisses itself and hands the password to the registered listener. The cancel
 * control and the keyboard's back control only dismiss it.
 */
package com.teldavex.yuyin.h_tools.my.inputkey;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_interfaces.H_OnPasswordInputFinish;

public class H_PopEnterPassword extends PopupWindow {

	private Activity mContext;
	/**
	 * Must be set before input finishes; it is called on the UI thread after the popup is
	 * dismissed, with the entered password.
	 */
	public OnInputFinishClickListener OnInputFinishClickListerer;

	public void setOnInputFinishClickListerer(OnInputFinishClickListener OnInputFinishClickListerer) {
		this.OnInputFinishClickListerer = OnInputFinishClickListerer;
	}

	public interface OnInputFinishClickListener {
		public void onItemClick(String pass);
	}

	private View mMenuView;
	private H_PasswordView pwdView;

	@SuppressWarnings("deprecation")
	public H_PopEnterPassword(final Activity context, String amount, String shouxuFei) {
		super(context);
		this.mContext = context;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
		//设置视图
		mMenuView = inflater.inflate(R.layout.h_pop_enter_password, null);
		pwdView = (H_PasswordView) mMenuView.findViewById(R.id.pwd_view);
		pwdView.setAmount(amount);
		pwdView.setShouxuFei(shouxuFei);
		//设置输入监听
		pwdView.setOnFinishInput(new H_OnPasswordInputFinish() {
			@Override
			public void inputFinish(final String password) {
				// The 500 ms sleep runs on a new thread so the UI thread keeps drawing;
				// runOnUiThread then brings the dismiss and the callback back to the UI thread,
				// where views must be touched.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						mContext.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Dismissing first means the listener runs with the popup already
								// closed.
								H_PopEnterPassword.this.dismiss();
								OnInputFinishClickListerer.onItemClick(password);
							}
						});
					};
				}).start();

			}
		});
		//设置关闭监听
		pwdView.getCancel().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Neither closing path calls the listener, so on cancel the caller receives no
				// password.
				dismiss();
			}
		});
		pwdView.getVirtualKeyboardView().getLayoutBack().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体的动画
		this.setAnimationStyle(R.style.pop_add_ainm);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x66000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
	}

}
