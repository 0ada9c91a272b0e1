/*
 * Mutable holder for a single device code string, read and written through a getter and setter.
 */
package com.ellerix.talvivex.main.data;

public class BindDeviceBean {
    private String device_code;

    public String getDevice_code() {
        return device_code;
    }

    public void setDevice_code(String device_code) {
        this.device_code = device_code;
    }
}
