package com.ellerix.talvivex.data.websocket;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * A frame from the websocket: what happened (type), on which child device, with which result
 * code; nowTime tells one push from another.
 */
public class WebSocketResultBean implements LiveEvent {
    public String type;
    public Long nowTime;
    public String deviceId;
    public int code;

    @Override
    public String toString() {
        return "WebSocketResultBean(type=" + type + ", nowTime=" + nowTime + ", deviceId=" + deviceId
                + ", code=" + code + ")";
    }
}
