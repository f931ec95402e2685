/* Stand-in for DCloud's copy of ZXing (com.dcloud.zxing2.BarcodeFormat): the barcode kinds asked
 * for here; each matches the ZXing core format of the same name. */
package com.dcloud.zxing2;

public enum BarcodeFormat {
    QR_CODE
}
