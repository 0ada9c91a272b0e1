package com.meltevel.android.httpclient;

public final class R {
    private R() {

    }

}
