package com.ellerix.talvivex.map.data.bean;

import java.util.List;

/** The map provider's reverse geocoding answer: the places at a point, nearest first. */
public class ReverseGeoCodingBean {
    public List<Features> features;

    public static class Features {
        public String place_name;
    }
}
