package com.ellerix.talvivex.map.data.bean;

import java.util.List;

/** The map provider's forward geocoding answer: the places matching a search. */
public class GeoCodingBean {
    public List<Features> features;

    public static class Features {
        public String place_name;
        public Geometry geometry;

        public String getPlace_name() {
            return place_name;
        }
    }

    /** coordinates: longitude, then latitude. */
    public static class Geometry {
        public List<Double> coordinates;
    }
}
