/* Stand-in for DCloud's copy of ZXing (com.dcloud.zxing2.EncodeHintType): the encoding hints used
 * here; each matches the ZXing core hint of the same name. */
package com.dcloud.zxing2;

public enum EncodeHintType {
    CHARACTER_SET
}
