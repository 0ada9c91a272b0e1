package com.ellerix.talvivex.home.data;

import java.util.List;

/**
 * The child's installed apps grouped by category (get_app_list).
 */
public class AppListBean {
    public List<ListBean> list;

    public static class ListBean {
        public List<AppBean> app_list;
        public String type_name;
    }
}
