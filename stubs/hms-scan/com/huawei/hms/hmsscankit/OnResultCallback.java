// Stand-in for HMS Scan Kit (not served; a camera + native scanner): only the members this app calls.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

/** Receives the codes RemoteView found in a frame, on the main thread (a Kotlin lambda fits it). */
public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
