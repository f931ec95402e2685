/*
 * Wraps the platform Base64 encoder for the payment signer: standard alphabet, padded, all on one
 * line, and null in gives null out.
 */
package com.teldavex.yuyin.zfbapi;

/**
 * Base64 编码（标准字母表，带补位，不换行）
 */
public final class Base64 {

    private Base64() {
    }

    public static String encode(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }
        return android.util.Base64.encodeToString(binaryData, android.util.Base64.NO_WRAP);
    }
}
