package com.ellerix.talvivex.main.data;

/** What the server knows of an app by its package name. */
public class AppInfo {
    public String package_name;
    public String app_name;
    public String version;
}
