/*
 * Holds one app's usage record, with its duration in milliseconds, and derives hour and minute
 * figures from that duration for display. Fields are package-private with snake_case names.
 * getName and getApp_name return the same field. duration_minute and duration_percent have getters
 * but no setters, and no constructor assigns them.
 */
package com.ellerix.talvivex.main.bean;

public final class App {
    String app_name;
    String icon;
    long duration;
    String date;
    String duration_str;
    int duration_minute;
    int duration_percent;
    String package_name;

    public App() {
    }

    public App(String appName, String icon, long duration, String date, String durationStr) {
        this.app_name = appName;
        this.icon = icon;
        this.duration = duration;
        this.date = date;
        this.duration_str = durationStr;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return app_name;
    }

    public void setName(String appName) {
        this.app_name = appName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDuration_str() {
        return duration_str;
    }

    public void setDuration_str(String durationStr) {
        this.duration_str = durationStr;
    }

    /**
     * Converts to float hours and rounds to the nearest whole number instead of truncating:
     * 2,700,000 ms is 0.75 h and returns 1. getLastHour computes the same value.
     */
    public int getDurationHour() {
        return Math.round((duration / 1000f) / 60 / 60);
    }

    /**
     * Takes the total minutes modulo 60 as a float and then rounds: 4,530,000 ms is 75.5 min,
     * which leaves 15.5 and returns 16. getLastDurationMinute computes the same value.
     */
    public int getDurationMinute() {
        return Math.round((duration / 1000f) / 60 % 60);
    }

    /**
     * Total minutes rounded to the nearest whole: 150,000 ms is 2.5 min and returns 3.
     */
    public int getDurationTrueMinute() {
        return Math.round((duration / 1000f) / 60);
    }

    public  int getLastHour() {
        return Math.round((duration / 1000f) / 60 / 60);
    }

    public  int getLastDurationMinute() {
        return Math.round((duration / 1000f) / 60 % 60);
    }

    public String getApp_name() {
        return app_name;
    }

    public int getDuration_minute() {
        return duration_minute;
    }

    public int getDuration_percent() {
        return duration_percent;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }
}
