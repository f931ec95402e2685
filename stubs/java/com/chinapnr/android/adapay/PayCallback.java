/* Stand-in for AdaPay: receives the payment result. */
package com.chinapnr.android.adapay;

import com.chinapnr.android.adapay.bean.PayResult;

public interface PayCallback {
    void onPayment(PayResult result);
}
