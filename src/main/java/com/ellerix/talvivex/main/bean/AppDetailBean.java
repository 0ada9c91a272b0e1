/*
 * Groups an app's summary stats, its list of usage entries and a filter flag held as an int.
 */
package com.ellerix.talvivex.main.bean;

import java.util.List;

public class AppDetailBean {
    public App stat_info;
    public List<AppUsageBean> app_usage_data;
    public int app_is_filtered;
}
