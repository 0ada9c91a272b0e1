/*
 * Route path strings grouped by feature module in nested interfaces, so one module can name
 * another module's page by a constant. The first path segment of every value matches its group,
 * such as /map/ for Module_Map and /pay/ for Module_Pay. Renaming a constant only touches Java
 * references, but changing its string value changes the address that callers and the target page
 * share.
 */
package com.ellerix.talvivex.data.router;

public interface RoutePath {


    /**
     * Nested interfaces are implicitly static and their fields public static final, so paths are
     * written as RoutePath.Module_Map.GEOFENCE_LIST.
     */
    interface Module_Firebase {
        String MANAGER = "/firebase/manager";
    }

    interface Module_Login {
        String LOGIN_PAGE = "/login/loginPage";
        String SPLASH_PAGE = "/login/splash";
    }

    interface Module_Home {
        String HOME_APPLIMIT_PAGE = "/home/applimit";//应用监控页面
        String APPLIMIT_SET_RULE = "/home/applimitsetRule";//应用监控设置应用规则
        String SCREEN_CAPTURE = "/home/screnCapture";//屏幕截图
    }

    interface Module_Map {
        String LOCATION_HISTORY = "/map/locationHistory";
        String REAL_TIME_GPS = "/map/realTimeGps";
        String GEOFENCE_LIST = "/map/geofenceList";
        String GEOFENCE_REPORT = "/map/geofenceReport";//围栏报告
        String SET_GEOFENCE_AREA = "/map/setGeofenceArea";
    }

    interface Module_Me {
        String HELP_CENTER = "/me/helpCenter";
        String ABOUT_PAGE = "/me/about";//关于页面
        String DYNAMIC_CODE = "/me/dynamicCode";
        String ACCOUNT_PAGE = "/me/account";//账户信息页面
        String MESSAGES_PAGE = "/me/messages";//信息中心页面
        String FEEDBACK_PAGE = "/me/feedback";//信息反馈页面
        String PERMISSION_PAGE = "/me/permission";//权限管理页面
    }

    interface Module_Main {
        /**
         * Module_Main mixes nested paths such as /main/device/... with flat ones, and the text is
         * case-sensitive.
         */
        String JR_QCODE_GUIDE = "/main/device/jr/Guide";
        String BUY_PRO_PAGE = "/main/pro_buy";
        String DEVICE_BIND = "/main/device/bind";
        String MAIN_PAGE = "/main/home";//首页
        String DEVICE_SELECT_TYPE = "/main/device/select/type";//选择安装设备类型
        String WEB_FILTER = "/main/web/filter";//网址过滤
        String DEVICE_SELECT_DEVICE_CHILD = "/main/device/select/device/child";
        String DEVICE_SELECT_CHILD = "/main/device/select/child";
        String DEVICE_INSTALL_CHILD = "/main/device/install/child";//安装设备
        String FIREBASE_MSG = "/main/firebase";//firebase消息
        String REPORT = "/main/report";


        /**
         * These two values end in capitalised names, unlike the lowercase paths around them.
         */
        String SCAN_CODE = "/main/ScanActivity";
        String SCAN_CODE_RESULT = "/main/ScanResultActivity";
        String PHONE_EDIT = "/main/phone/edit";//手机编辑
        String PHONE_FILTER = "/main/phone/filter";//手机过滤
        String PHONE_BATCH_ADD = "/main/phone/batch/add";//批量添加
        String PHONE_BATCH_DELETE = "/main/phone/batch/delete";//批量删除


        String UPDATE = "/main/update"; //更新界面
    }

    interface Module_Pay {
        String BUY_PAGE = "/pay/buy";//购买页面
    }

}
