/*
 * Plain holder for a list of GeofenceBean entries in geofence_list; the getter returns the stored
 * list itself, and the field starts null.
 */
package com.ellerix.talvivex.map.data.bean;

import java.util.List;

public class GeofenceListBean {
    List<GeofenceBean> geofence_list;

    public List<GeofenceBean> getGeofence_list() {
        return geofence_list;
    }

    public void setGeofence_list(List<GeofenceBean> geofence_list) {
        this.geofence_list = geofence_list;
    }
}
