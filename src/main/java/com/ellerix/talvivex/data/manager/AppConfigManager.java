package com.ellerix.talvivex.data.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellerix.talvivex.data.application.BaseApplication;

/**
 * App-wide flags (guide read, child mode, bind guide) and remote texts, kept in SharedPreferences.
 */
public class AppConfigManager {
    public static final AppConfigManager instance = new AppConfigManager();

    public static AppConfigManager getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return BaseApplication.appContext.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return sp().getString(key, "");
    }

    private void put(String key, String value) {
        sp().edit().putString(key, value).commit();
    }

    private void flag(String key) {
        sp().edit().putBoolean(key, true).commit();
    }

    public boolean isSelectChild() {
        return sp().getBoolean("select_child", false);
    }

    public void selectChild() {
        flag("select_child");
    }

    public boolean isReadGuide() {
        return sp().getBoolean("read_guide", false);
    }

    public void setReadGuide() {
        flag("read_guide");
    }

    public boolean isReadTypeGuide() {
        return sp().getBoolean("bind_user", false);
    }

    public void setBindUser() {
        flag("bind_user");
    }

    public String getLastAppUpdateShowDate() {
        return get("last_app_update_show_date");
    }

    public void setLastAppUpdateShowDate(String date) {
        put("last_app_update_show_date", date);
    }

    public String getLastExpiredShowDate(String email) {
        return get("last_expired_show_date_" + email);
    }

    public void setLastExpiredShowDate(String email, String date) {
        put("last_expired_show_date_" + email, date);
    }

    public String getTrialDialogBtnTitle() {
        return get("trial_dialog_btn_title");
    }

    public String getTrialDialogBtnDesc() {
        return get("trial_dialog_btn_desc");
    }

    public String getExpiredDialogBtnTitle() {
        return get("expired_dialog_btn_title");
    }

    public String getExpiredDialogBtnDesc() {
        return get("expired_dialog_btn_desc");
    }

    public String getMapKey() {
        return get("map_key");
    }

    public void setMapKey(String mapKey) {
        put("map_key", mapKey);
    }

    /**
     * Keeps the plan-price texts of the trial and expiry dialogs (keys "trial_dialog" and
     * "expired_dialog": title on the button, value under it), and the bind guide's video address
     * (key "installation_video_url", in value).
     */
    public void savePayDialogInfo(String key, String title, String value) {
        if ("trial_dialog".equals(key)) {
            put("trial_dialog_btn_title", title);
            put("trial_dialog_btn_desc", value);
        } else if ("expired_dialog".equals(key)) {
            put("expired_dialog_btn_title", title);
            put("expired_dialog_btn_desc", value);
        } else if ("installation_video_url".equals(key)) {
            put("installation_video_url", value);
        }
    }

    public String getInstallationVideoUrl() {
        return get("installation_video_url");
    }
}
