/* Stand-in for DCloud's copy of ZXing (com.dcloud.zxing2.WriterException): encoding failed. */
package com.dcloud.zxing2;

public class WriterException extends Exception {

    public WriterException(Throwable cause) {
        super(cause);
    }
}
