/*
 * Holds two lists of FamilyPhoneBean, custom and system, and implements Parcelable so they can be
 * written to a Parcel and rebuilt from it. The Parcel constructor reads the lists in the same
 * order that writeToParcel writes them, so changing the order on only one side would swap the
 * lists or misread them.
 */
package com.ellerix.talvivex.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FamilyPhoneListBean implements Parcelable {

    public List<FamilyPhoneBean> custom;
    public List<FamilyPhoneBean> system;

    protected FamilyPhoneListBean(Parcel in) {
        custom = in.createTypedArrayList(FamilyPhoneBean.CREATOR);
        system = in.createTypedArrayList(FamilyPhoneBean.CREATOR);
    }

    public static final Creator<FamilyPhoneListBean> CREATOR = new Creator<FamilyPhoneListBean>() {
        @Override
        public FamilyPhoneListBean createFromParcel(Parcel in) {
            return new FamilyPhoneListBean(in);
        }

        @Override
        public FamilyPhoneListBean[] newArray(int size) {
            return new FamilyPhoneListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(custom);
        dest.writeTypedList(system);
    }
}
