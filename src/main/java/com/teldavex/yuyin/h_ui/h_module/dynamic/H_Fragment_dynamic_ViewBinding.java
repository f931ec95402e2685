/*
 * Binds the six view fields of `H_Fragment_dynamic` (two title tabs, the publish button, its
 * indicator and two marker images) to views found by id under the given root. Unbinding sets each
 * field back to null. There is only a constructor that takes the root view explicitly, since a
 * fragment has no window of its own to search.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.teldavex.yuyin.R;

public class H_Fragment_dynamic_ViewBinding implements Unbinder {
  private H_Fragment_dynamic target;

  @UiThread
  public H_Fragment_dynamic_ViewBinding(H_Fragment_dynamic target, View source) {
    this.target = target;

    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tvHot, "field 'tvHot'", SuperTextView.class);
    target.tvNearby = Utils.findRequiredViewAsType(source, R.id.tvNearby, "field 'tvNearby'", SuperTextView.class);
    target.imPublish = Utils.findRequiredViewAsType(source, R.id.imPublish, "field 'imPublish'", ImageView.class);
    target.imIndicator = Utils.findRequiredViewAsType(source, R.id.imIndicator, "field 'imIndicator'", ImageView.class);
    target.imBSF1 = Utils.findRequiredViewAsType(source, R.id.imBSF1, "field 'imBSF1'", ImageView.class);
    target.imBSF2 = Utils.findRequiredViewAsType(source, R.id.imBSF2, "field 'imBSF2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Fragment_dynamic target = this.target;
    // A second `unbind` throws, because `target` is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHot = null;
    target.tvNearby = null;
    target.imPublish = null;
    target.imIndicator = null;
    target.imBSF1 = null;
    target.imBSF2 = null;
  }
}
