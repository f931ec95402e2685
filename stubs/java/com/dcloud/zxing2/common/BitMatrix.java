/* Stand-in for DCloud's copy of ZXing (com.dcloud.zxing2.common.BitMatrix): the modules of an
 * encoded barcode, read from the ZXing core matrix it wraps. */
package com.dcloud.zxing2.common;

public class BitMatrix {

    private final com.google.zxing.common.BitMatrix matrix;

    public BitMatrix(com.google.zxing.common.BitMatrix matrix) {
        this.matrix = matrix;
    }

    /** true when the module at (x, y) is dark. */
    public boolean get(int x, int y) {
        return matrix.get(x, y);
    }
}
