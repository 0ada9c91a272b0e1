/*
 * Public-field holder for update info: version, device and app type, apk size and url, update
 * text, web url, store id, two times, and integer fields for must-update and need-update.
 */
package com.ellerix.talvivex.me.data;

public class UpdateInfoBean {

    public int id;
    public String version;
    public int device_type;
    public long apk_size;
    public String apk_url;
    public String update_info;
    public String web_url;
    public int appstore_id;
    public int update_time;
    public int add_time;
    public int is_must_update;
    public int app_type;
    public int need_update;
}
