/*
 * Names string keys for passing and storing values, plus a few integer flags, as interface
 * constants. Only the string values are compared when the program runs. Renaming a constant keeps
 * behaviour the same, but changing a value stops it matching anything written under the old one.
 */
package com.common.module.constants;

public interface KeyConstants {
    int FTYPE = 1;
    String ACCESS_TOKEN = "access_token";
    String TOKEN = "token";
    String DATA="DATA";
    String DATA_LIST="DATA_LIST";

    String DATA_2="DATA2";
    String DATA_3="DATA3";
    String DATA_4="DATA4";
    String DATA_5="DATA5";
    String DATA_6="DATA6";
    String DATA_7="DATA7";
    /**
     * DATA_8 has an underscore, unlike DATA2 to DATA7, so it cannot be built by appending a number
     * to DATA.
     */
    String DATA_8="DATA_8";
    String FIRST_OPEN="FIRST_OPEN";
    String BUNDLE = "bundle";
    String USER_INFO = "USER_INFO";
    String ANDROID = "Android";

    String DATA_TITLE = "data_title";

    String HOME_INFO_STORE = "HOME_INFO_STORE";

    String APK_VERSION = "apkversion";
    String APK_NAME = "apkname";
    String APK_PATH = "apkpath";
    String APK_UPDATE_SERVICE =
            "com.powerclouduser.service.UPDATE_SERVICE";
    /**
     * The upload flags run 1 to 3 and overlap FTYPE's 1, so they form a separate set.
     */
    int FLAG_UPLOAD_FAIL = 1;
    int FLAG_UPLOAD_SUCCESS = 2;
    int FLAG_UPLOAD_IMGS_SUCCESS = 3;
    String REGIONAL_MANAGERS = "regional_managers"; // 区域经理
    String SEARCH_KEYWORDS = "search_keywords"; // 搜索关键字

    String CONFIG_INFO = "config_info"; // 其他本地配置信息

}
