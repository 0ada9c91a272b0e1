/*
 * Wraps a list of strings held in the public app_list field.
 */
package com.ellerix.talvivex.main.bean;

import java.util.List;

public class AppListBean {
    public List<String> app_list;
}
