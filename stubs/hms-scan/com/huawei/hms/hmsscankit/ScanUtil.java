// Stand-in for HMS Scan Kit (not served; a camera + native scanner): only the members this app calls.
package com.huawei.hms.hmsscankit;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.EnumMap;
import java.util.Map;

/** Draws codes into bitmaps, with ZXing doing the encoding. */
public class ScanUtil {

    private static final int MODULE_COLOR = 0xFF000000;

    private ScanUtil() {
    }

    /**
     * Draws {@code content} as a QR code: a {@code width} x {@code height} ARGB_8888 bitmap (larger
     * only if the code needs more pixels than that) with opaque black modules on the option's
     * background colour (opaque white when {@code option} is null), UTF-8 text, a one-module
     * quiet zone. Throws WriterException for a type other than QRCODE_SCAN_TYPE, empty content,
     * a size below 1, or content too long for a QR code.
     */
    public static Bitmap buildBitmap(String content, int type, int width, int height,
                                     HmsBuildBitmapOption option) throws WriterException {
        if (type != HmsScan.QRCODE_SCAN_TYPE) {
            throw new WriterException("unsupported code type: " + type);
        }
        if (content == null || content.isEmpty()) {
            throw new WriterException("content is empty");
        }
        if (width <= 0 || height <= 0) {
            throw new WriterException("size must be positive: " + width + "x" + height);
        }
        int background = option != null ? option.getBitmapBackgroundColor() : 0xFFFFFFFF;

        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (com.google.zxing.WriterException | IllegalArgumentException e) {
            throw new WriterException("cannot encode the content as a QR code", e);
        }

        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int row = y * w;
            for (int x = 0; x < w; x++) {
                pixels[row + x] = matrix.get(x, y) ? MODULE_COLOR : background;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
