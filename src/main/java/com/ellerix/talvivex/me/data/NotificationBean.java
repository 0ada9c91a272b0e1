package com.ellerix.talvivex.me.data;

import java.util.List;

/**
 * One page of system messages and the total count (get_system_message). The Me page's unread
 * check reads the same answer through main.bean.NotificationBean.
 */
public class NotificationBean {
    public List<Notification> list;
    public int count;

    public static class Notification {
        public int id;
        public String title;
        public String content;
        /** Seconds. */
        public long add_time;
        /** 0 unseen, 1 seen; the list marks rows seen in place. */
        public int is_see;
        /** Where a tap leads: 1 bind, 3 buy, 4 report, 12 geofence report. */
        public int app_page_id;
        /** JSON text of the page's arguments (12: geofence_id, device_id, date, geofence_name). */
        public String parameter;
    }
}
