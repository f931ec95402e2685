/*
 * Finds the fragment's H_PhotoView by id under the given root view and puts it in the imageView
 * field. On unbind it clears that field, and a second unbind throws.
 */
package com.teldavex.yuyin.h_ui.h_module.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.find.dongtai.H_PhotoView;

public class H_Fragment_Photo_Look_ViewBinding implements Unbinder {
  private H_Fragment_Photo_Look target;

  @UiThread
  public H_Fragment_Photo_Look_ViewBinding(H_Fragment_Photo_Look target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", H_PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Fragment_Photo_Look target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the fragment is no longer held once its field is cleared.
    this.target = null;

    target.imageView = null;
  }
}
