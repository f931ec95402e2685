/* Stand-in for AdaPay: the result of a payment. */
package com.chinapnr.android.adapay.bean;

public class PayResult {
    private final String resultCode;
    private final String resultMsg;

    public PayResult(String resultCode, String resultMsg) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }

    /** "0000" means paid. */
    public String getResultCode() {
        return resultCode;
    }
}
