package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

/**
 * Assigns the seven views of H_Activity_ChatRoom_Name. A missing id or a wrong view type throws at
 * bind time, so the layout and the fields must stay in step.
 */
public class H_Activity_ChatRoom_Name_ViewBinding implements Unbinder {
  private H_Activity_ChatRoom_Name target;

  @UiThread
  public H_Activity_ChatRoom_Name_ViewBinding(H_Activity_ChatRoom_Name target) {
    // Without an explicit root, lookups start at the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_ChatRoom_Name_ViewBinding(H_Activity_ChatRoom_Name target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvNameNum = Utils.findRequiredViewAsType(source, R.id.tvNameNum, "field 'tvNameNum'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_notice = Utils.findRequiredViewAsType(source, R.id.et_notice, "field 'et_notice'", EditText.class);
    target.rl_notice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rl_notice'", RelativeLayout.class);
    target.tvNoticeNum = Utils.findRequiredViewAsType(source, R.id.tvNoticeNum, "field 'tvNoticeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_ChatRoom_Name target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references, so the activity no longer points at them after
    // unbind.
    target.etName = null;
    target.tvNameNum = null;
    target.rlContent = null;
    target.tv_title = null;
    target.et_notice = null;
    target.rl_notice = null;
    target.tvNoticeNum = null;
  }
}
