/*
 * Binds the fragment's annotated view fields to views found in the inflated layout and clears them
 * again on unbind. The constructor looks up each id in source and assigns the view straight into
 * the fragment's field, so those fields cannot be private. unbind nulls the same fields, and each
 * binding object can be unbound only once.
 */
package com.teldavex.yuyin.h_ui.h_module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class H_Fragment_my_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null, which marks the binding as released.
   */
  private H_Fragment_my target;

  @UiThread
  public H_Fragment_my_ViewBinding(H_Fragment_my target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has a different type. A layout change must therefore keep every id and
    // type listed here.
    target.refresh_ll = Utils.findRequiredViewAsType(source, R.id.refresh_ll, "field 'refresh_ll'", SmartRefreshLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.imHead = Utils.findRequiredViewAsType(source, R.id.imHead, "field 'imHead'", ImageView.class);
    target.imCFDJ = Utils.findRequiredViewAsType(source, R.id.imCFDJ, "field 'imCFDJ'", ImageView.class);
    target.tvHYnum = Utils.findRequiredViewAsType(source, R.id.tvHYnum, "field 'tvHYnum'", TextView.class);
    target.tvGZnum = Utils.findRequiredViewAsType(source, R.id.tvGZnum, "field 'tvGZnum'", TextView.class);
    target.tvFSnum = Utils.findRequiredViewAsType(source, R.id.tvFSnum, "field 'tvFSnum'", TextView.class);
    target.tvKaiTong = Utils.findRequiredViewAsType(source, R.id.tvKaiTong, "field 'tvKaiTong'", TextView.class);
    target.imKaiTong = Utils.findRequiredViewAsType(source, R.id.imKaiTong, "field 'imKaiTong'", ImageView.class);
    target.tvMyQB = Utils.findRequiredViewAsType(source, R.id.tvMyQB, "field 'tvMyQB'", TextView.class);
    target.tvMyMLZ = Utils.findRequiredViewAsType(source, R.id.tvMyMLZ, "field 'tvMyMLZ'", TextView.class);
    target.tvMySC = Utils.findRequiredViewAsType(source, R.id.tvMySC, "field 'tvMySC'", TextView.class);
    target.tvMyFJ = Utils.findRequiredViewAsType(source, R.id.tvMyFJ, "field 'tvMyFJ'", TextView.class);
    target.tvHY = Utils.findRequiredViewAsType(source, R.id.tvHY, "field 'tvHY'", TextView.class);
    target.tvSC = Utils.findRequiredViewAsType(source, R.id.tvSC, "field 'tvSC'", TextView.class);
    target.tvBZ = Utils.findRequiredViewAsType(source, R.id.tvBZ, "field 'tvBZ'", TextView.class);
    target.tvGYWM = Utils.findRequiredViewAsType(source, R.id.tvGYWM, "field 'tvGYWM'", TextView.class);
    target.tvSZ = Utils.findRequiredViewAsType(source, R.id.tvSZ, "field 'tvSZ'", TextView.class);
    target.llHY = Utils.findRequiredViewAsType(source, R.id.llHY, "field 'llHY'", LinearLayout.class);
    target.llGZ = Utils.findRequiredViewAsType(source, R.id.llGZ, "field 'llGZ'", LinearLayout.class);
    target.llFS = Utils.findRequiredViewAsType(source, R.id.llFS, "field 'llFS'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Fragment_my target = this.target;
    // A second unbind on the same object throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released after the fragment's view is
    // destroyed while the fragment itself may live on. Code that touches these fields afterwards
    // sees null.
    target.refresh_ll = null;
    target.tvName = null;
    target.tvId = null;
    target.tvSign = null;
    target.imHead = null;
    target.imCFDJ = null;
    target.tvHYnum = null;
    target.tvGZnum = null;
    target.tvFSnum = null;
    target.tvKaiTong = null;
    target.imKaiTong = null;
    target.tvMyQB = null;
    target.tvMyMLZ = null;
    target.tvMySC = null;
    target.tvMyFJ = null;
    target.tvHY = null;
    target.tvSC = null;
    target.tvBZ = null;
    target.tvGYWM = null;
    target.tvSZ = null;
    target.llHY = null;
    target.llGZ = null;
    target.llFS = null;
  }
}
