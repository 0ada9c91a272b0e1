// Stand-in for HMS Scan Kit (not served; a camera + native scanner): only the members this app calls.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The camera preview with its scanner. The camera is the host's part: each "frame" is the image
 * file (PNG/JPG) named by the system property {@value #FRAME_PROPERTY}, read again on every scan.
 *
 * <p>While resumed (onResume) and not paused (pauseContinuouslyScan), a scan runs on the main
 * looper: right after onResume or resumeContinuouslyScan, then every {@value #SCAN_INTERVAL_MS} ms.
 * A scan decodes the frame with ZXing (only the formats given to setFormat; see-through pixels
 * count as lying on white; the bounding box does not crop it) and, if a code is
 * found, calls the OnResultCallback on the main thread with one HmsScan whose originalValue is the
 * decoded text. No property, no such file or no code: no callback, and the next scan follows.
 * Continuous mode keeps scanning (and reporting) until paused; otherwise scanning stops after the
 * first result until the next onResume or resumeContinuouslyScan. onPause, onDestroy and
 * pauseContinuouslyScan drop the pending scan.
 */
public class RemoteView extends FrameLayout {

    /** System property naming the image file that stands in for the camera frame. */
    public static final String FRAME_PROPERTY = "hms.scan.frame";
    static final long SCAN_INTERVAL_MS = 500;

    private final boolean continuouslyScan;
    private final Rect boundingBox;
    private final int formats;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scanTask = this::scanOnce;

    private OnResultCallback callback;
    private boolean resumed;
    private boolean scanPaused;
    private boolean delivered;
    private boolean destroyed;

    RemoteView(Activity activity, boolean continuouslyScan, Rect boundingBox, int formats) {
        super(activity);
        this.continuouslyScan = continuouslyScan;
        this.boundingBox = boundingBox == null ? null : new Rect(boundingBox);
        this.formats = formats;
        setBackgroundColor(Color.BLACK);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
        // No camera to open; the frame file is read on each scan.
    }

    public void onStart() {
    }

    public void onResume() {
        if (destroyed) {
            return;
        }
        resumed = true;
        delivered = false;
        schedule(0);
    }

    public void onPause() {
        resumed = false;
        handler.removeCallbacks(scanTask);
    }

    public void onStop() {
        onPause();
    }

    public void onDestroy() {
        destroyed = true;
        onPause();
        callback = null;
    }

    public void pauseContinuouslyScan() {
        scanPaused = true;
        handler.removeCallbacks(scanTask);
    }

    public void resumeContinuouslyScan() {
        scanPaused = false;
        delivered = false;
        schedule(0);
    }

    private boolean scanning() {
        return resumed && !scanPaused && !destroyed && !delivered;
    }

    private void schedule(long delayMs) {
        handler.removeCallbacks(scanTask);
        if (scanning()) {
            handler.postDelayed(scanTask, delayMs);
        }
    }

    private void scanOnce() {
        if (!scanning()) {
            return;
        }
        OnResultCallback cb = callback;
        if (cb != null) {
            String text = decodeFrame();
            if (text != null) {
                if (!continuouslyScan) {
                    delivered = true;
                }
                cb.onResult(new HmsScan[]{new HmsScan(text)});
            }
        }
        // The callback may have paused scanning or destroyed the view; schedule() checks that.
        schedule(SCAN_INTERVAL_MS);
    }

    /** The text of the first code in the frame file, or null. */
    private String decodeFrame() {
        String path = System.getProperty(FRAME_PROPERTY);
        if (path == null || path.trim().isEmpty()) {
            return null;
        }
        File file = new File(path.trim());
        if (!file.isFile()) {
            return null;
        }
        String text = decodePixels(readWithBitmapFactory(file));
        if (text == null) {
            // BitmapFactory may give null, or blank pixels when Robolectric draws no real graphics.
            text = decodePixels(readWithImageIo(file));
        }
        return text;
    }

    /** {width, height, argb...} or null. */
    private static int[][] readWithBitmapFactory(File file) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
                return null;
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] argb = new int[w * h];
            bitmap.getPixels(argb, 0, w, 0, 0, w, h);
            bitmap.recycle();
            return new int[][]{{w, h}, argb};
        } catch (RuntimeException | LinkageError e) {
            return null;
        }
    }

    private static int[][] readWithImageIo(File file) {
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(file);
            if (image == null) {
                return null;
            }
            int w = image.getWidth();
            int h = image.getHeight();
            return new int[][]{{w, h}, image.getRGB(0, 0, w, h, null, 0, w)};
        } catch (java.io.IOException | RuntimeException | LinkageError e) {
            return null;
        }
    }

    private String decodePixels(int[][] image) {
        if (image == null) {
            return null;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, zxingFormats());
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            RGBLuminanceSource source = new RGBLuminanceSource(image[0][0], image[0][1], overWhite(image[1]));
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(source)), hints);
            String text = result.getText();
            return text == null || text.isEmpty() ? null : text;
        } catch (ReaderException | RuntimeException e) {
            return null;
        }
    }

    /**
     * The frame as it would look on a white page: see-through pixels are blended onto white, so a
     * code drawn on a transparent background (e.g. ScanUtil.buildBitmap with colour 0xFFFFFF, whose
     * alpha is 0) still reads as dark modules on a light ground.
     */
    private static int[] overWhite(int[] argb) {
        int[] out = new int[argb.length];
        for (int i = 0; i < argb.length; i++) {
            int p = argb[i];
            int a = p >>> 24;
            if (a == 0xFF) {
                out[i] = p;
                continue;
            }
            int white = (0xFF - a) * 0xFF;
            int r = (((p >> 16) & 0xFF) * a + white) / 0xFF;
            int g = (((p >> 8) & 0xFF) * a + white) / 0xFF;
            int b = ((p & 0xFF) * a + white) / 0xFF;
            out[i] = 0xFF000000 | (r << 16) | (g << 8) | b;
        }
        return out;
    }

    private List<BarcodeFormat> zxingFormats() {
        List<BarcodeFormat> list = new ArrayList<>();
        if ((formats & HmsScan.QRCODE_SCAN_TYPE) != 0) {
            list.add(BarcodeFormat.QR_CODE);
        }
        if ((formats & HmsScan.DATAMATRIX_SCAN_TYPE) != 0) {
            list.add(BarcodeFormat.DATA_MATRIX);
        }
        if (list.isEmpty()) {
            list.add(BarcodeFormat.QR_CODE);
            list.add(BarcodeFormat.DATA_MATRIX);
        }
        return list;
    }

    /** Collects the scanner settings; build() makes the view for the given activity. */
    public static class Builder {
        private Activity activity;
        private boolean continuouslyScan;
        private Rect boundingBox;
        private int formats;

        public Builder() {
        }

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.continuouslyScan = continuouslyScan;
            return this;
        }

        /** Kept as given; the frame file is the whole region the host hands in, so it is not cropped. */
        public Builder setBoundingBox(Rect boundingBox) {
            this.boundingBox = boundingBox;
            return this;
        }

        /** The code types to look for (HmsScan.*_SCAN_TYPE); none means QR and Data Matrix. */
        public Builder setFormat(int format, int... formats) {
            int mask = format;
            if (formats != null) {
                for (int f : formats) {
                    mask |= f;
                }
            }
            this.formats = mask;
            return this;
        }

        public RemoteView build() {
            if (activity == null) {
                throw new IllegalStateException("RemoteView.Builder: setContext(activity) was not called");
            }
            return new RemoteView(activity, continuouslyScan, boundingBox, formats);
        }
    }
}
