/*
 * Assigns the fans fragment's six bound fields from views found under a given root, and nulls them
 * again in unbind. This class has only the two-argument constructor, so the caller must supply the
 * fragment's inflated view as the source. The target reference is dropped on the first unbind, and
 * any later call throws IllegalStateException.
 */
package com.teldavex.yuyin.h_ui.h_module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.news.widget.H_IndexBar;
import com.teldavex.yuyin.h_ui.h_myview.H_MymRv;

public class H_Fragment_fans_ViewBinding implements Unbinder {
  private H_Fragment_fans target;

  @UiThread
  public H_Fragment_fans_ViewBinding(H_Fragment_fans target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent under source or the view is not of the named class,
    // with the field name quoted in the message.
    target.llNull = Utils.findRequiredViewAsType(source, R.id.llNull, "field 'llNull'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", H_MymRv.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", H_IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.FLAll = Utils.findRequiredViewAsType(source, R.id.FLAll, "field 'FLAll'", FrameLayout.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Fragment_fans target = this.target;
    // Guards against a second unbind after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's views be released; code that runs after unbind and
    // touches them will get null.
    target.llNull = null;
    target.mRv = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
    target.FLAll = null;
    target.xRefreshView = null;
  }
}
