/*
 * One usage entry: a minute count, the date and start time as strings, and an int type code.
 */
package com.ellerix.talvivex.main.bean;

public class AppUsageBean {
    public int duration_minute;
    public String date;
    public String start_time;
    public int type;
}
