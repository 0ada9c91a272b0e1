package com.ellerix.talvivex.main.bean;

import java.util.List;

/** One page of system messages and the total count. */
public class NotificationBean {
    public List<Notification> list;
    public int count;

    public static class Notification {
        public int id;
        public String title;
        public String content;
        public String add_time;
        public int is_see;
        public int app_page_id;
        public String parameter;
    }
}
