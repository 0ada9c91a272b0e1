package com.ellerix.talvivex.map.data.bean;

/** One crossing of a geofence's edge: when ("yyyy-MM-dd HH:mm:ss") and which way (1 left, 0 entered). */
public class GeoReportBean {
    public String date;
    public int status;
}
