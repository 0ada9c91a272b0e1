/*
 * Holder for a version string, an app description and a what's-new text, each read and written
 * through its own getter and setter.
 */
package com.ellerix.talvivex.me.data;

public class AboutAppUpdateInfo {

    private String version;
    private String app_desc;
    private String what_is_new;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getApp_desc() {
        return app_desc;
    }

    public void setApp_desc(String app_desc) {
        this.app_desc = app_desc;
    }

    public String getWhat_is_new() {
        return what_is_new;
    }

    public void setWhat_is_new(String what_is_new) {
        this.what_is_new = what_is_new;
    }
}
