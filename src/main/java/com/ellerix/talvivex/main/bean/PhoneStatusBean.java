/*
 * Carries a single int status code, which this class does not interpret.
 */
package com.ellerix.talvivex.main.bean;

public class PhoneStatusBean {
    public int status;
}
