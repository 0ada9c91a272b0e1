/*
 * Holds a list of help entries, each with a title and content string.
 */
package com.ellerix.talvivex.me.data;

import java.util.List;

public class HelpBean {

    public List<HelpCenter> list;

    public static class HelpCenter {

        public String title;
        public String content;
    }
}
