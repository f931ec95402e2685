/* Stand-in for DCloud's copy of ZXing (com.dcloud.zxing2.qrcode.QRCodeWriter): encodes text as a
 * QR code with ZXing core's QRCodeWriter. */
package com.dcloud.zxing2.qrcode;

import com.dcloud.zxing2.BarcodeFormat;
import com.dcloud.zxing2.EncodeHintType;
import com.dcloud.zxing2.WriterException;
import com.dcloud.zxing2.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Hands the work to ZXing core's QRCodeWriter, mapping format and hints by enum name and wrapping
 * its matrix and exceptions in this package's types.
 */
public class QRCodeWriter {

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                            Map<EncodeHintType, ?> hints) throws WriterException {
        Map<com.google.zxing.EncodeHintType, Object> coreHints = null;
        if (hints != null) {
            coreHints = new EnumMap<>(com.google.zxing.EncodeHintType.class);
            for (Map.Entry<EncodeHintType, ?> hint : hints.entrySet()) {
                coreHints.put(com.google.zxing.EncodeHintType.valueOf(hint.getKey().name()), hint.getValue());
            }
        }
        try {
            return new BitMatrix(new com.google.zxing.qrcode.QRCodeWriter().encode(
                    contents, com.google.zxing.BarcodeFormat.valueOf(format.name()), width, height, coreHints));
        } catch (com.google.zxing.WriterException e) {
            throw new WriterException(e);
        }
    }
}
