/*
 * Holds app-restriction data in three lists, always unavailable, part-time available and part-time
 * unavailable, plus an is_can_add value. Each list element carries an optional restriction id, a
 * list of AppBean entries and a list of RuleListBean time rules, and all the nested beans can
 * travel through an Android Parcel. The nested beans extend TypedItem so they can sit in typed,
 * checkable lists, but TypedItem's fields are never parcelled and come back at their defaults. The
 * getters and setters do no copying or null filling, so unset fields stay null.
 */
package com.ellerix.talvivex.home.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppLimitBean {

    /**
     * Each list may be null when unset, so callers must check for null before iterating.
     */
    private List<AlwaysUnavailableDataBean> always_unavailable_data;
    private List<ParttimeAvailableDataBean> parttime_available_data;
    private List<ParttimeUnavailableDataBean> parttime_unavailable_data;
    /**
     * Boxed, so an absent value stays null rather than 0.
     */
    private Integer is_can_add;

    public List<AlwaysUnavailableDataBean> getAlways_unavailable_data() {
        return always_unavailable_data;
    }


    public void setAlways_unavailable_data(List<AlwaysUnavailableDataBean> always_unavailable_data) {
        this.always_unavailable_data = always_unavailable_data;
    }

    public List<ParttimeAvailableDataBean> getParttime_available_data() {
        return parttime_available_data;
    }

    public void setParttime_available_data(List<ParttimeAvailableDataBean> parttime_available_data) {
        this.parttime_available_data = parttime_available_data;
    }

    public List<ParttimeUnavailableDataBean> getParttime_unavailable_data() {
        return parttime_unavailable_data;
    }

    public void setParttime_unavailable_data(List<ParttimeUnavailableDataBean> parttime_unavailable_data) {
        this.parttime_unavailable_data = parttime_unavailable_data;
    }

    public Integer getIs_can_add() {
        return is_can_add;
    }

    public void setIs_can_add(Integer is_can_add) {
        this.is_can_add = is_can_add;
    }


    /**
     * Parcel layout, written and read in the same order: a presence byte, then app_restriction_id
     * only if that byte is 1, then application_data and rule_list as typed lists.
     */
    public static class ParttimeUnavailableDataBean extends TypedItem implements Parcelable {

        private Integer app_restriction_id;
        /**
         * AppBean must provide a CREATOR, because createTypedArrayList below rebuilds these
         * entries through it.
         */
        private List<AppBean> application_data;
        private List<RuleListBean> rule_list;


        /**
         * This is the only constructor, so code outside this package gets instances from CREATOR.
         * A 0 presence byte restores a null id, and a list written as null comes back as null.
         */
        protected ParttimeUnavailableDataBean(Parcel in) {
            if (in.readByte() == 0) {
                app_restriction_id = null;
            } else {
                app_restriction_id = in.readInt();
            }
            application_data = in.createTypedArrayList(AppBean.CREATOR);
            rule_list = in.createTypedArrayList(RuleListBean.CREATOR);
        }

        /**
         * Android looks up this public static final field by the name CREATOR when unparceling, so
         * it must keep that name.
         */
        public static final Creator<ParttimeUnavailableDataBean> CREATOR = new Creator<ParttimeUnavailableDataBean>() {
            @Override
            public ParttimeUnavailableDataBean createFromParcel(Parcel in) {
                return new ParttimeUnavailableDataBean(in);
            }

            @Override
            public ParttimeUnavailableDataBean[] newArray(int size) {
                return new ParttimeUnavailableDataBean[size];
            }
        };

        public Integer getApp_restriction_id() {
            return app_restriction_id;
        }

        public void setApp_restriction_id(Integer app_restriction_id) {
            this.app_restriction_id = app_restriction_id;
        }

        public List<AppBean> getApplication_data() {
            return application_data;
        }

        public void setApplication_data(List<AppBean> application_data) {
            this.application_data = application_data;
        }

        public List<RuleListBean> getRule_list() {
            return rule_list;
        }

        public void setRule_list(List<RuleListBean> rule_list) {
            this.rule_list = rule_list;
        }

        /**
         * Returning 0 means no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Example: id 42 writes byte 1 and then int 42; a null id writes only byte 0, so the
            // reader must not read an int after it.
            if (app_restriction_id == null) {
                parcel.writeByte((byte) 0);
            } else {
                parcel.writeByte((byte) 1);
                parcel.writeInt(app_restriction_id);
            }
            // Typed lists hold only element contents, not class names, so the reader must use
            // AppBean.CREATOR and RuleListBean.CREATOR in this same order.
            parcel.writeTypedList(application_data);
            parcel.writeTypedList(rule_list);
        }

    }


    /**
     * Same fields and parcel layout as ParttimeUnavailableDataBean; only the class itself tells
     * the groups apart.
     */
    public static class AlwaysUnavailableDataBean extends TypedItem implements Parcelable {
        private Integer app_restriction_id;
        private List<AppBean> application_data;
        private List<RuleListBean> rule_list;

        public static final Creator<AlwaysUnavailableDataBean> CREATOR = new Creator<AlwaysUnavailableDataBean>() {
            @Override
            public AlwaysUnavailableDataBean createFromParcel(Parcel in) {
                return new AlwaysUnavailableDataBean(in);
            }

            @Override
            public AlwaysUnavailableDataBean[] newArray(int size) {
                return new AlwaysUnavailableDataBean[size];
            }
        };

        /**
         * Getters return the stored list itself, so changes made by a caller alter this bean.
         */
        public Integer getApp_restriction_id() {
            return app_restriction_id;
        }

        public void setApp_restriction_id(Integer app_restriction_id) {
            this.app_restriction_id = app_restriction_id;
        }

        public List<AppBean> getApplication_data() {
            return application_data;
        }

        public void setApplication_data(List<AppBean> application_data) {
            this.application_data = application_data;
        }

        public List<RuleListBean> getRule_list() {
            return rule_list;
        }

        public void setRule_list(List<RuleListBean> rule_list) {
            this.rule_list = rule_list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            if (app_restriction_id == null) {
                parcel.writeByte((byte) 0);
            } else {
                parcel.writeByte((byte) 1);
                parcel.writeInt(app_restriction_id);
            }
            parcel.writeTypedList(application_data);
            parcel.writeTypedList(rule_list);
        }

        /**
         * Reads in write order; any change to writeToParcel above must be mirrored here, or later
         * fields are read from the wrong bytes.
         */
        protected AlwaysUnavailableDataBean(Parcel in) {
            if (in.readByte() == 0) {
                app_restriction_id = null;
            } else {
                app_restriction_id = in.readInt();
            }
            application_data = in.createTypedArrayList(AppBean.CREATOR);
            rule_list = in.createTypedArrayList(RuleListBean.CREATOR);
        }
    }


    /**
     * Third group bean with the identical layout; itemType and isChecked from TypedItem are not
     * parcelled, so a checked item arrives unchecked.
     */
    public static class ParttimeAvailableDataBean extends TypedItem implements Parcelable {
        private Integer app_restriction_id;
        private List<AppBean> application_data;
        private List<RuleListBean> rule_list;

        public static final Parcelable.Creator<ParttimeAvailableDataBean> CREATOR = new Parcelable.Creator<ParttimeAvailableDataBean>() {
            @Override
            public ParttimeAvailableDataBean createFromParcel(Parcel in) {
                return new ParttimeAvailableDataBean(in);
            }

            @Override
            public ParttimeAvailableDataBean[] newArray(int size) {
                return new ParttimeAvailableDataBean[size];
            }
        };

        public Integer getApp_restriction_id() {
            return app_restriction_id;
        }

        public void setApp_restriction_id(Integer app_restriction_id) {
            this.app_restriction_id = app_restriction_id;
        }

        public List<AppBean> getApplication_data() {
            return application_data;
        }

        public void setApplication_data(List<AppBean> application_data) {
            this.application_data = application_data;
        }


        public List<RuleListBean> getRule_list() {
            return rule_list;
        }

        public void setRule_list(List<RuleListBean> rule_list) {
            this.rule_list = rule_list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            if (app_restriction_id == null) {
                parcel.writeByte((byte) 0);
            } else {
                parcel.writeByte((byte) 1);
                parcel.writeInt(app_restriction_id);
            }
            parcel.writeTypedList(application_data);
            parcel.writeTypedList(rule_list);
        }

        /**
         * Mirrors writeToParcel: presence byte, optional int, then the two typed lists.
         */
        protected ParttimeAvailableDataBean(Parcel in) {
            if (in.readByte() == 0) {
                app_restriction_id = null;
            } else {
                app_restriction_id = in.readInt();
            }
            application_data = in.createTypedArrayList(AppBean.CREATOR);
            rule_list = in.createTypedArrayList(RuleListBean.CREATOR);
        }
    }

    /**
     * One time rule: week, start_period and end_period as strings plus a nullable status; their
     * formats are not checked here.
     */
    public static class RuleListBean extends TypedItem implements Parcelable {
        private String week;
        private String start_period;
        private String end_period;
        private Integer status;

        public static final Parcelable.Creator<RuleListBean> CREATOR = new Parcelable.Creator<RuleListBean>() {
            @Override
            public RuleListBean createFromParcel(Parcel in) {
                return new RuleListBean(in);
            }

            @Override
            public RuleListBean[] newArray(int size) {
                return new RuleListBean[size];
            }
        };

        @Override
        public String toString() {
            return "RuleListBean{" +
                    "week='" + week + '\'' +
                    ", start_period='" + start_period + '\'' +
                    ", end_period='" + end_period + '\'' +
                    ", status=" + status +
                    '}';
        }

        /**
         * The public no-argument constructor lets callers build rules and fill them through
         * setters, unlike the three group beans.
         */
        public RuleListBean() {
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getStart_period() {
            return start_period;
        }

        public void setStart_period(String start_period) {
            this.start_period = start_period;
        }

        public String getEnd_period() {
            return end_period;
        }

        public void setEnd_period(String end_period) {
            this.end_period = end_period;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Null strings survive the round trip because writeString and readString carry null;
            // only status needs a presence byte, since an int slot cannot hold null.
            parcel.writeString(week);
            parcel.writeString(start_period);
            parcel.writeString(end_period);
            if (status == null) {
                parcel.writeByte((byte) 0);
            } else {
                parcel.writeByte((byte) 1);
                parcel.writeInt(status);
            }
        }

        /**
         * Field order must match writeToParcel: the three strings first, then the status presence
         * byte.
         */
        protected RuleListBean(Parcel in) {
            this.week = in.readString();
            this.start_period = in.readString();
            this.end_period = in.readString();

            if (in.readByte() == 0) {
                status = null;
            } else {
                // Example: a written status of 2 is read back as 2, while a 0 byte leaves status
                // null rather than 0.
                status = in.readInt();
            }
        }
    }
}
