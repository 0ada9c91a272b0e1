/*
 * Wraps a public list of WebUrlBean entries under url_list.
 */
package com.ellerix.talvivex.main.bean;

import java.util.List;

public class WebListBean {
    public List<WebUrlBean> url_list;
}
