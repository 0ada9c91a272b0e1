/*
 * Describes one restriction group as a single object: the same id, AppBean list and RuleListBean
 * list as the group beans in AppLimitBean, plus a type value, with plain getters and setters and
 * no Parcel support.
 */
package com.ellerix.talvivex.home.data;

import java.util.List;

public class SingleAppLimitBean {
    private Integer app_restriction_id;
    private Integer type;
    private List<AppBean> application_data;
    /**
     * Reuses AppLimitBean.RuleListBean, so rule objects can move between the two models.
     */
    private List<AppLimitBean.RuleListBean> rule_list;


    public Integer getApp_restriction_id() {
        return app_restriction_id;
    }

    public void setApp_restriction_id(Integer app_restriction_id) {
        this.app_restriction_id = app_restriction_id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<AppBean> getApplication_data() {
        return application_data;
    }

    public void setApplication_data(List<AppBean> application_data) {
        this.application_data = application_data;
    }


    public List<AppLimitBean.RuleListBean> getRule_list() {
        return rule_list;
    }

    public void setRule_list(List<AppLimitBean.RuleListBean> rule_list) {
        this.rule_list = rule_list;
    }


}
