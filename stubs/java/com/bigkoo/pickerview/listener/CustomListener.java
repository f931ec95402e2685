/* Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.listener.CustomListener): given the
 * inflated custom layout of a picker to wire up its buttons. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
