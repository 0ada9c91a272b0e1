/*
 * Constant extra keys shared between modules, so the page that sends route parameters and the page
 * that reads them use identical strings, plus the integer modes passed under APP_AGREEMENT_MODE.
 */
package com.ellerix.talvivex.data.router;

/**
 * 用于封装不同module跳转时，路由要传的通用参数
 */
public interface RouteParam {
    /**
     * 应用协议跳转页面的参数
     */
    String APP_AGREEMENT_MODE = "KEY_MODE_";
    //展示所有协议
    int APP_AGREEMENT_MODE_ALL = 0;
    //展示隐私协议
    int APP_AGREEMENT_MODE_PRIVACY = 1;
    //展示用户协议
    int APP_AGREEMENT_MODE_USER = 2;
    //展示自动续费使用协议
    int APP_AGREEMENT_MODE_AUTO_PAYMENT = 3;

    /**
     * 父母用户绑定的设备信息
     */
    String PARENT_BIND_DEVICE_MESSAGE = "PARENT_BIND_DEVICE_MESSAGE";
    /**
     * 父母用户绑定设备的状态
     */
    String PARENT_BIND_DEVICE_STATUS = "KEY_BIND_STATUS";


    String USER_EMAIL = "USER_EMAIL";

    /**
     * Some keys end with an underscore and some do not; the full literal, underscore included, is
     * what the receiving side must look up.
     */
    String PARENT_PAY_DEVICE_ID = "PARENT_PAY_DEVICE_ID_";
    String PARENT_PAY_FROM = "PARENT_PAY_FROM_";

    /**
     * 地理围栏参数
     */
    String GEOFENCE_ID = "GEOFENCE_ID";
    /**
     * Together with GEOFENCE_ID these form the geofence parameter group.
     */
    String GEOFENCE_NAME = "GEOFENCE_NAME";
    String GEOFENCE_TIME = "GEOFENCE_TIME";
    String GEOFENCE_DEVICE_ID = "GEOFENCE_DEVICE_ID";

    /**
     * 应用监控日报的包名
     */
    String APPLIMIT_DAY_REPORT_PACKAGE = "PACKAGE_NAME";


    /**
     * 打开webview页面
     */
    String KEY_WEB_URL = "KEY_WEB_URL";


    /**
     * 审批中心参数
     */
    String APPROVE_EXCHANGE_CHILD_NAME = "APPROVE_EXCHANGE_CHILD_NAME_";
    String APPROVE_EXCHANGE_DEVICE_ID = "APPROVE_EXCHANGE_DEVICE_ID_";
    String APPROVE_EXCHANGE_APPROVE_ID = "APPROVE_EXCHANGE_APPROVE_ID_";



    /**
     * 兑换礼物
     */
    String EXCHANGE_GIFT_DEVICE_ID = "EXCHANGE_GIFT_DEVICE_ID_";
    String EXCHANGE_GIFT_TYPE = "EXCHANGE_GIFT_TYPE";



    /**
     * 监控月报
     */
    String MONTH_REPORT_DEVICE_ID = "MONTH_REPORT_DEVICE_ID_";
    /**
     * Only the name key in this group lacks a trailing underscore, so the four keys cannot be
     * derived from one pattern.
     */
    String MONTH_REPORT_DEVICE_NAME = "MONTH_REPORT_DEVICE_NAME";
    String MONTH_REPORT_DEVICE_CODE = "MONTH_REPORT_DEVICE_CODE_";
    String MONTH_REPORT_DEVICE_TIME = "MONTH_REPORT_DEVICE_TIME_";
}
