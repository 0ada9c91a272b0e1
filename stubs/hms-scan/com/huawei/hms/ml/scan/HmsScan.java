// Stand-in for HMS Scan Kit (not served; a camera + native scanner): only the members this app calls.
package com.huawei.hms.ml.scan;

/** One scanned code: the decoded text and the code type constants the app passes around. */
public class HmsScan {

    /** QR code; the only type ScanUtil.buildBitmap draws. */
    public static final int QRCODE_SCAN_TYPE = 1;
    /** Data Matrix code. */
    public static final int DATAMATRIX_SCAN_TYPE = 1 << 1;

    /** The decoded text of the code (Kotlin callers read it as {@code scan.originalValue}). */
    public final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }
}
