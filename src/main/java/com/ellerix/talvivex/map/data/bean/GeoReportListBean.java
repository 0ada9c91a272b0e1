/*
 * Plain holder for a list of GeoReportBean records in the geofence_record field, read and replaced
 * whole through its getter and setter.
 */
package com.ellerix.talvivex.map.data.bean;

import java.util.List;

public class GeoReportListBean {
    List<GeoReportBean> geofence_record;

    public List<GeoReportBean> getGeofence_record() {
        return geofence_record;
    }

    public void setGeofence_record(List<GeoReportBean> geofence_record) {
        this.geofence_record = geofence_record;
    }
}
