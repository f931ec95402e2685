/*
 * Binds the seven view fields of H_Activity_ChatRoom_Pay to their layout ids and clears them again
 * on unbind. Utils.findRequiredViewAsType fails with an error naming the field if a view is
 * missing or has the wrong type. unbind works once: it sets target to null, so a second call
 * throws IllegalStateException.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_ChatRoom_Pay_ViewBinding implements Unbinder {
  private H_Activity_ChatRoom_Pay target;

  @UiThread
  public H_Activity_ChatRoom_Pay_ViewBinding(H_Activity_ChatRoom_Pay target) {
    // Searches the whole window, through its decor view, as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_ChatRoom_Pay_ViewBinding(H_Activity_ChatRoom_Pay target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_true = Utils.findRequiredViewAsType(source, R.id.tv_true, "field 'tv_true'", TextView.class);
    target.rvBuy = Utils.findRequiredViewAsType(source, R.id.rvBuy, "field 'rvBuy'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'tvIntroduce'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_ChatRoom_Pay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail fast instead of nulling
    // fields twice.
    this.target = null;

    target.tvTitle = null;
    target.tv_true = null;
    target.rvBuy = null;
    target.scrollView = null;
    target.tvIntroduce = null;
    target.tvName = null;
    target.iv_icon = null;
  }
}
