package com.ellerix.talvivex.home.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One app installed on the child's phone, as the server lists it; parcelled between the picker and
 * the rule screens (id, name, icon URL, package).
 */
public class AppBean extends TypedItem implements Parcelable {
    public int id;
    public String app_name;
    public String icon;
    public String package_name;

    public AppBean() {
    }

    protected AppBean(Parcel in) {
        id = in.readInt();
        app_name = in.readString();
        icon = in.readString();
        package_name = in.readString();
    }

    public static final Creator<AppBean> CREATOR = new Creator<AppBean>() {
        @Override
        public AppBean createFromParcel(Parcel in) {
            return new AppBean(in);
        }

        @Override
        public AppBean[] newArray(int size) {
            return new AppBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(app_name);
        parcel.writeString(icon);
        parcel.writeString(package_name);
    }
}
