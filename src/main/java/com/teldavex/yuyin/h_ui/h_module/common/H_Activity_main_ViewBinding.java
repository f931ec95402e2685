/*
 * Looks up each annotated view of H_Activity_main in a source view and assigns it to the matching
 * field, and clears those fields again on unbind. Each lookup is required by id, so a layout
 * missing any of these ids fails at bind time.
 */
package com.teldavex.yuyin.h_ui.h_module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_main_ViewBinding implements Unbinder {
  private H_Activity_main target;

  /**
   * Uses the window's decor view as the source, so the whole activity layout is searched.
   */
  @UiThread
  public H_Activity_main_ViewBinding(H_Activity_main target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_main_ViewBinding(H_Activity_main target, View source) {
    this.target = target;

    target.rb_man = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RadioButton.class);
    target.im_chat_room = Utils.findRequiredViewAsType(source, R.id.im_chat_room, "field 'im_chat_room'", ImageView.class);
    target.rb_dynamic = Utils.findRequiredViewAsType(source, R.id.rb_dynamic, "field 'rb_dynamic'", RadioButton.class);
    target.rb_news = Utils.findRequiredViewAsType(source, R.id.rb_news, "field 'rb_news'", RadioButton.class);
    target.rb_my = Utils.findRequiredViewAsType(source, R.id.rb_my, "field 'rb_my'", RadioButton.class);
    target.mRg_main = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'mRg_main'", RadioGroup.class);
    target.tvXiaohongdain = Utils.findRequiredViewAsType(source, R.id.tvXiaohongdain, "field 'tvXiaohongdain'", TextView.class);
    target.includeDanMu = Utils.findRequiredView(source, R.id.includeDanMu, "field 'includeDanMu'");
    target.rlTeenagerTip = Utils.findRequiredViewAsType(source, R.id.rlTeenagerTip, "field 'rlTeenagerTip'", FrameLayout.class);
    target.tvTeenagerOpen = Utils.findRequiredViewAsType(source, R.id.tvTeenagerOpen, "field 'tvTeenagerOpen'", TextView.class);
    target.btEnsure = Utils.findRequiredViewAsType(source, R.id.btEnsure, "field 'btEnsure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_main target = this.target;
    // Unbinding twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_man = null;
    target.im_chat_room = null;
    target.rb_dynamic = null;
    target.rb_news = null;
    target.rb_my = null;
    target.mRg_main = null;
    target.tvXiaohongdain = null;
    target.includeDanMu = null;
    target.rlTeenagerTip = null;
    target.tvTeenagerOpen = null;
    target.btEnsure = null;
  }
}
