package com.ellerix.talvivex.map.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One geofence of a child device: a circle of radius metres around latitude/longitude. Passed to
 * the edit screen as a Parcelable.
 */
public class GeofenceBean implements Parcelable {
    public int id;
    public String name;
    public String address;
    public double latitude;
    public double longitude;
    public int radius;
    /** 1: email alerts on. */
    public int is_email;
    public int status;
    public int device_id;

    public GeofenceBean() {
    }

    protected GeofenceBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        radius = in.readInt();
        is_email = in.readInt();
        status = in.readInt();
        device_id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(radius);
        dest.writeInt(is_email);
        dest.writeInt(status);
        dest.writeInt(device_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GeofenceBean> CREATOR = new Creator<GeofenceBean>() {
        @Override
        public GeofenceBean createFromParcel(Parcel in) {
            return new GeofenceBean(in);
        }

        @Override
        public GeofenceBean[] newArray(int size) {
            return new GeofenceBean[size];
        }
    };
}
