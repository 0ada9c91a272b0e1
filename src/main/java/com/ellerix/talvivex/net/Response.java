package com.ellerix.talvivex.net;

import com.ellerix.talvivex.net.client.IgnoreStringForObject;

/**
 * The server's envelope. A Java class, so sMoshi's reflective adapter reads it; a non-object
 * {@code data} is read as null (see IgnoreStringForObjectAdapter).
 */
public class Response<T> {
    public int code;
    @IgnoreStringForObject
    public T data;
    public String msg = "";

    @Override
    public String toString() {
        return "Response(code=" + code + ", data=" + data + ", msg=" + msg + ")";
    }
}
