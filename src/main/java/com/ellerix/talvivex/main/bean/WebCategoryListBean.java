/*
 * Wraps a list of WebCategoryBean under category_list, with a getter and a setter that pass the
 * list reference through as is.
 */
package com.ellerix.talvivex.main.bean;

import java.util.List;

public class WebCategoryListBean {
    List<WebCategoryBean> category_list;

    public List<WebCategoryBean> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<WebCategoryBean> categoryList) {
        this.category_list = categoryList;
    }
}
