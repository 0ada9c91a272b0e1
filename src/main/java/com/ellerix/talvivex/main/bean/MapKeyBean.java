package com.ellerix.talvivex.main.bean;

/** The map provider's access token, from /common/get_mapbox_token. */
public class MapKeyBean {
    public String token;
}
