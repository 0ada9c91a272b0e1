/*
 * One entry pairing an int id with a domain string.
 */
package com.ellerix.talvivex.main.bean;

public class WebUrlBean {
    public int id;
    public String domain;
}
