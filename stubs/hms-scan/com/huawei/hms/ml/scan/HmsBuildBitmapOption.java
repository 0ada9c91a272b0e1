// Stand-in for HMS Scan Kit (not served; a camera + native scanner): only the members this app calls.
package com.huawei.hms.ml.scan;

/** Drawing options for ScanUtil.buildBitmap: the background colour (ARGB int, default opaque white). */
public class HmsBuildBitmapOption {

    private final int bitmapBackgroundColor;

    private HmsBuildBitmapOption(int bitmapBackgroundColor) {
        this.bitmapBackgroundColor = bitmapBackgroundColor;
    }

    /** Read by ScanUtil.buildBitmap; the colour is used as given (an Android ARGB int). */
    public int getBitmapBackgroundColor() {
        return bitmapBackgroundColor;
    }

    public static class Creator {
        private int bitmapBackgroundColor = 0xFFFFFFFF;

        public Creator() {
        }

        public Creator setBitmapBackgroundColor(int color) {
            this.bitmapBackgroundColor = color;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(bitmapBackgroundColor);
        }
    }
}
