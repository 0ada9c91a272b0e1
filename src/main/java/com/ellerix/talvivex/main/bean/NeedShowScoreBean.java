/*
 * Wraps a single is_show_score flag as a boxed Integer, so a missing value stays null instead of
 * defaulting to 0. Callers must check for null before unboxing.
 */
package com.ellerix.talvivex.main.bean;

public class NeedShowScoreBean {

    private Integer is_show_score;

    public Integer getIs_show_score() {
        return is_show_score;
    }

    public void setIs_show_score(Integer is_show_score) {
        this.is_show_score = is_show_score;
    }

    public NeedShowScoreBean() {
    }

    public NeedShowScoreBean(Integer is_show_score) {
        this.is_show_score = is_show_score;
    }
}
