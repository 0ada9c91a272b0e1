/*
 * Describes an update record: the is_must_update and need_update flags held as ints, a version
 * string, the APK size and apk_url, a web_url, update_info text, and add and update times held as
 * ints. toString lists every field and wraps the string fields in quotes.
 */
package com.ellerix.talvivex.main.bean;

public class UpdateInfoBean {

    public int id;
    public int device_type;
    public int app_type;
    public int is_must_update;
    public int need_update;
    public String version;
    public int appstore_id;
    public long apk_size;
    public String apk_url;
    public String web_url;
    public String update_info;
    public int add_time;
    public int update_time;

    @Override
    public String toString() {
        return "UpdateInfoBean{" +
                "id=" + id +
                ", device_type=" + device_type +
                ", app_type=" + app_type +
                ", is_must_update=" + is_must_update +
                ", need_update=" + need_update +
                ", version='" + version + '\'' +
                ", appstore_id=" + appstore_id +
                ", apk_size=" + apk_size +
                ", apk_url='" + apk_url + '\'' +
                ", web_url='" + web_url + '\'' +
                ", update_info='" + update_info + '\'' +
                ", add_time=" + add_time +
                ", update_time=" + update_time +
                '}';
    }
}
