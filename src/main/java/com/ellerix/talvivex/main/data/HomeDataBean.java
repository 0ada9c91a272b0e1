package com.ellerix.talvivex.main.data;

import java.util.List;

/** The home page's data for one child: the latest places the device reported. */
public class HomeDataBean {
    public List<HistoryLocations> history_locations;

    public static class HistoryLocations {
        public String time;
        public String address;
    }
}
