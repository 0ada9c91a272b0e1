package com.ellerix.talvivex.map.data.bean;

import java.util.List;

/** The child's latest reported place and the places reported most often. */
public class RealTimeLocation {
    public LatestLocation latest_location;
    public List<MostVisitedList> most_visited_list;

    public static class LatestLocation {
        public String address;
        public String time;
        public double latitude;
        public double longitude;
    }

    public static class MostVisitedList {
        public String address;
        /** When the child was last there. */
        public String time;
        public double latitude;
        public double longitude;
    }
}
