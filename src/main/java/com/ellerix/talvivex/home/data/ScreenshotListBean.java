package com.ellerix.talvivex.home.data;

import java.util.List;

/**
 * One page of a child device's screenshots (get_screenshot_list), newest first.
 */
public class ScreenshotListBean {
    public List<Screenshot> list;

    public static class Screenshot {
        public String id;
        public String url;
        /** When it was taken, epoch milliseconds. */
        public long time;
    }
}
