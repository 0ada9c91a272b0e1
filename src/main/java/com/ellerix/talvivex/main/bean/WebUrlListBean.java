/*
 * Holds the same url_list of WebUrlBean as WebListBean, but keeps it package-private behind a
 * getter and a setter.
 */
package com.ellerix.talvivex.main.bean;

import java.util.List;

public class WebUrlListBean {
    List<WebUrlBean> url_list;

    public List<WebUrlBean> getUrl_list() {
        return url_list;
    }

    public void setUrl_list(List<WebUrlBean> urlList) {
        this.url_list = urlList;
    }
}
