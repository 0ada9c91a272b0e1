/*
 * One web category: an int id, a name, an int status and introduction text.
 */
package com.ellerix.talvivex.main.bean;

public class WebCategoryBean {
    public int id;
    public String name;
    public int status;
    public String introduction;
}
