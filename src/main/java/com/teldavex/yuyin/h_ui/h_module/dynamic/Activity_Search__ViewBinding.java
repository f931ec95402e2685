/*
 * Fills the search activity's view fields by looking up each id in a source view and casting the
 * result to the field's type. unbind sets every field back to null. The single-argument
 * constructor uses the activity's window decor view as the source, so the content view must
 * already be set. ButterKnife's findRequiredViewAsType throws, naming the field, when an id is
 * missing or has the wrong type.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.find.dongtai.H_FlowLayout;

public class Activity_Search__ViewBinding implements Unbinder {
  private Activity_Search_ target;

  @UiThread
  public Activity_Search__ViewBinding(Activity_Search_ target) {
    // getDecorView covers the whole window, so ids anywhere in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Search__ViewBinding(Activity_Search_ target, View source) {
    this.target = target;

    // The lookups run in declaration order, and the first missing view stops binding with an
    // exception, leaving the later fields unset.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
    target.ry_user = Utils.findRequiredViewAsType(source, R.id.ry_user, "field 'ry_user'", RecyclerView.class);
    target.ry_room = Utils.findRequiredViewAsType(source, R.id.ry_room, "field 'ry_room'", RecyclerView.class);
    target.flowlayout_1 = Utils.findRequiredViewAsType(source, R.id.flowlayout_1, "field 'flowlayout_1'", H_FlowLayout.class);
    target.flowlayout_2_user = Utils.findRequiredViewAsType(source, R.id.flowlayout_2_user, "field 'flowlayout_2_user'", H_FlowLayout.class);
    target.flowlayout_2_room = Utils.findRequiredViewAsType(source, R.id.flowlayout_2_room, "field 'flowlayout_2_room'", H_FlowLayout.class);
    target.searchHotLayout = Utils.findRequiredViewAsType(source, R.id.searchHotLayout, "field 'searchHotLayout'", LinearLayout.class);
    target.rlSearchLog = Utils.findRequiredViewAsType(source, R.id.rlSearchLog, "field 'rlSearchLog'", FrameLayout.class);
    target.tvSearchLike = Utils.findRequiredViewAsType(source, R.id.tvSearchLike, "field 'tvSearchLike'", TextView.class);
    target.rg_classify = Utils.findRequiredViewAsType(source, R.id.rg_classify, "field 'rg_classify'", RadioGroup.class);
    target.rb_rooms = Utils.findRequiredViewAsType(source, R.id.rb_rooms, "field 'rb_rooms'", RadioButton.class);
    target.rb_user = Utils.findRequiredViewAsType(source, R.id.rb_user, "field 'rb_user'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Search_ target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the activity
    // once unbound.
    this.target = null;

    target.edSearch = null;
    target.ry_user = null;
    target.ry_room = null;
    target.flowlayout_1 = null;
    target.flowlayout_2_user = null;
    target.flowlayout_2_room = null;
    target.searchHotLayout = null;
    target.rlSearchLog = null;
    target.tvSearchLike = null;
    target.rg_classify = null;
    target.rb_rooms = null;
    target.rb_user = null;
  }
}
