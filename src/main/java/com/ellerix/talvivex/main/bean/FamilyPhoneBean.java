package com.ellerix.talvivex.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A phone number on the child's call list; select and enable are the list screens' own state. */
public class FamilyPhoneBean implements Parcelable {
    public String id;
    public String name;
    public String number;
    public boolean select;
    public boolean enable = true;

    public FamilyPhoneBean(String id, String name, String number) {
        this.id = id;
        this.name = name;
        this.number = number;
    }

    protected FamilyPhoneBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        number = in.readString();
        select = in.readByte() != 0;
        enable = in.readByte() != 0;
    }

    public static final Creator<FamilyPhoneBean> CREATOR = new Creator<FamilyPhoneBean>() {
        @Override
        public FamilyPhoneBean createFromParcel(Parcel in) {
            return new FamilyPhoneBean(in);
        }

        @Override
        public FamilyPhoneBean[] newArray(int size) {
            return new FamilyPhoneBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(number);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeByte((byte) (enable ? 1 : 0));
    }
}
