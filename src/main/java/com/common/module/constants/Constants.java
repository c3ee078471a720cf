/*
 * Collects app-wide constants in one class: image sizes, paging defaults, order and report status
 * codes, operation names sent as strings, device status codes, share targets, notification types
 * and push routes, and network timeouts. They are compile-time constants, so callers inline them,
 * and any class using them must be rebuilt after a change. Several groups reuse the same integers,
 * so a value alone does not tell which group it belongs to.
 */
package com.common.module.constants;

public class Constants {
    /**
     * Both defaults are 720, so the default product shape is square.
     */
    public static final float PRODUCT_DEFAULT_WIDTH = 720.0F;
    public static final float PRODUCT_DEFAULT_HEIGHT = 720.0F;

    public static final int PRODUCT_PICTURE_DEFAULT_SIZE = 300;
    public static final int PRODUCT_PICTURE_DEFAULT_SIZE_500 = 500;

    public static final int PRODUCT_PICTURE_HEAD_DEFAULT_SIZE = 100;

    public static final String PUSH_ALIAS_TYPE="app";
    public static final String PUSH_ALIAS_TYPE_DEV="dev_app";

    public static final int TYPE_SHARE_STORE = 100;
    public static final int TYPE_SHARE_GOODS = 101;
    public static final int TYPE_SHARE_APP = 102;

    /**
     * If pages are counted from PAGE_NO 1 with PAGE_SIZE 20, page 3 spans items 41 to 60.
     */
    public static final int PAGE_SIZE = 20;

    public static final int PAGE_NO = 1;

    /**
     * Is -1, which keeps it distinct from the operation codes 1 and 2 that follow.
     */
    public static final int COLLECT_TYPE_COMPANY_DEVICES = -1;
    public static final int OPERATION_COLLECT = 1;
    public static final int OPERATION_UNCOLLECT = 2;


    /**
     * The status codes run 0, then 2 to 6, with no constant for 1.
     */
    public static final int ORDER_EXPIRE = 0; //已过期
    public static final int ORDER_WAIT_FOR_DEAL = 2;  //待处理
    public static final int ORDER_IS_DISPATCHED = 3;  // 待执行
    public static final int ORDER_IN_DEAL = 4;  // 待核验
    public static final int ORDER_COMPLETED = 5; // 已完成
    public static final int ORDER_NOT_DEAL_WITH = 6; // 未处理

    /**
     * All three timeouts are the same 15000, declared separately so each can change on its own.
     */
    public static final long NET_CONNECT_TIMEOUT = 15000L;
    public static final long NET_READ_TIMEOUT = 15000L;
    public static final long NET_WRITE_TIMEOUT = 15000L;

    /**
     * TYPE_FAULT and TYPE_ALARM share 101 and 102 with TYPE_SHARE_GOODS and TYPE_SHARE_APP, so
     * values from these groups must not be compared with each other.
     */
    public static final int TYPE_FAULT = 101;
    public static final int TYPE_ALARM = 102;
    public static final int WRITE_EXTERNAL_STORAGE = 103;
    /**
     * Holds -1, the same value as COLLECT_TYPE_COMPANY_DEVICES.
     */
    public static final int NET_REQUEST_ERROR_CODE = -1;
    /**
     * URL_USER_NAME begins with &, so it is appended after an existing query parameter, as in
     * URL_APPFIND_TOKEN_PRE + token + URL_USER_NAME + name.
     */
    public static final String URL_USER_NAME = "&username=";
    public static final String URL_APPFIND_TOKEN_PRE = "sappFind?platform=sapp&token=";
    public static final String URL_APPFIND_LIST = "appFindList";
    /**
     * Operation names are case-sensitive strings, so a change of letter case gives a different
     * value.
     */
    public static final String OPERATION_DISPATCHORDER = "dispatchOrder";
    public static final String OPERATION_CANCELORDER = "cancelOrder";
    public static final String OPERATION_EXECUTEORDER = "executeOrder";
    public static final String OPERATION_COMPLETEDORDER = "completedOrder";
    public static final String OPERATION_FINISHSERVICE = "finishService";
    public static final String OPERATION_EXAMINEORDER = "examineOrder";
    public static final String OPERATION_AREA_REPORT="reportworks";
    public static final String OPERATION_BACKORDER = "backOrder";
    public static final String OPERATION_AREA_REPORT_CLOSE = "reportClose";
    public static final String OPERATION_ADD_WORK = "addWork";
    public static final String OPERATION_VISITORDER = "visitOrder";
    public static final String OPERATION_AREA_REPORT_TURN_WORK = "reportTurnWork";


    //工单的类型
    public static final int AREA_REPORT_DEAL = 0; // 未处置
    /**
     * The closed state is 9, leaving a gap after 1.
     */
    public static final int AREA_REPORT_DEALED = 1; // 已处置
    public static final int AREA_REPORT_CLOSE = 9; // 已关闭


    public static final int BUSINESS_TYPE_DEVICE = 1;
    public static final int BUSINESS_TYPE_FAULT = 2;
    public static final int BUSINESS_TYPE_ALARM = 3;


    /**
     * The fault, online and run groups each use 99 for their unknown or none case, apart from
     * their small values 1 to 3.
     */
    public static final int FAULT_STSTUS_NORMAL = 1;
    public static final int FAULT_STSTUS_ALARM = 2;
    public static final int FAULT_STSTUS_FAULT = 3;
    public static final int FAULT_STSTUS_UNKNOW = 99;

    public static final int ONLINE_STSTUS_OFFLINE= 1;
    public static final int ONLINE_STSTUS_ONLINE = 2;
    public static final int ONLINE_STSTUS_NONE = 99;

    public static final int RUN_STATUS_STOP= 1;
    public static final int RUN_STATUS_RUN = 2;
    public static final int RUN_STATUS_UNKNOW = 99;

    /**
     * Each display name pairs with the package constant of the same prefix, for example QQ_NAME
     * with QQ_PACKAGENAME.
     */
    public static final String WECHAT_NAME = "微信";
    public static final String WHATSAPP_NAME = "Whatsapp";
    public static final String FACEBOOK_NAME = "Facebook";
    public static final String INSTAGRAM_NAME = "Instagram";
    public static final String SINA_NAME = "微博";
    public static final String QQ_NAME = "QQ";

    public static final String WECHAT_PACKAGENAME = "com.tencent.mm";
    public static final String WHATSAPP_PACKAGENAME = "com.whatsapp";
    public static final String FACEBOOK_PACKAGENAME = "com.facebook.katana";
    public static final String INSTAGRAM_PACKAGENAME = "com.instagram.android";
    public static final String SINA_PACKAGENAME = "com.sina.weibo";
    public static final String QQ_PACKAGENAME = "com.tencent.mobileqq";

    /**
     * Notification types pair by suffix with the PUSH_TYPE routes below. web is the same string in
     * both groups, the others map to scheme routes, and NOTICATION_TYPE_NOMAL has no matching
     * route.
     */
    public static final String NOTICATION_TYPE_ALARM = "alarm";
    public static final String NOTICATION_TYPE_DEVICE_WARNING = "device-warning";
    public static final String NOTICATION_TYPE_FAULT = "fault";
    public static final String NOTICATION_TYPE_WORKLIST = "worklist";
    public static final String NOTICATION_TYPE_WEB = "web";
    public static final String NOTICATION_TYPE_WORKLIST_OPTLOGS = "optlogs";
    public static final String NOTICATION_TYPE_NOMAL = "nomal";

    public static final String PUSH_TYPE_ALARM = "zgapp://alarm/detail";
    public static final String PUSH_TYPE_DEVICE_WARNING = "zgapp://device-warning/detail";
    public static final String PUSH_TYPE_FAULT = "zgapp://fault/detail";
    public static final String PUSH_TYPE_WORKLIST = "zgapp://worklist/detail";
    public static final String PUSH_TYPE_WEB = "web";
    public static final String PUSH_TYPE_WORKLIST_OPTLOGS = "zgapp://worklist/optlogs";

    /**
     * There is one login address for debug builds and one for release builds, and the caller picks
     * between them.
     */
    public static final String URL_WEB_LOGIN_DEBUG = "http://app.dev.example/#/login";
    public static final String URL_WEB_LOGIN_RELEASE = "https://app.example/#/login";
}
