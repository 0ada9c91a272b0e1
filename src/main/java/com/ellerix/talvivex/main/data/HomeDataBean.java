package com.ellerix.talvivex.main.data;

import com.ellerix.talvivex.main.bean.DailyReportBean;

import java.util.List;

/** The home page's data for one child: the latest places the device reported and the day's top apps. */
public class HomeDataBean {
    public List<HistoryLocations> history_locations;
    public List<DailyReportBean.Chart.AppTop> app_top;

    public static class HistoryLocations {
        public String time;
        public String address;
    }
}
