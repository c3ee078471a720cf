/*
 * Defines integer codes that tag events passed between screens, as interface constants, so an
 * implementing class can use them unqualified. The codes must stay distinct to be told apart. All
 * values from 1 to 40 are used once each, except that 3 is unused.
 */
package com.common.module.constants;

public interface EventCode {
    int SEARCH_RESULT_COMPANY_DEVICES_NUMBER = 2; //帅选规则下的公司点位信息数量

    int MAIN_TAB_BACK_KEY_PRESS = 1;

    int MAIN_TAB_DEVICES_PAGE_TOP_STATUSTUCAL_UPDATE = 4;

    int CALEMDAR_DATE_TIME_SELECT = 5; //时间选择完成

    int DEVICES_HISTORY_MEARSURE_SELECT = 6; // 选择某一个日期的数据
    int DEVICES_SECTION_PAGE_JUMP_HISTORY_DATA_PAGE = 7; // 从区间数据跳转到某一天的数据详情

    int ORDER_DISPATCH = 8;
    int ORDER_EXECUTE = 9;
    int ORDER_CANCEL = 10;

    int ORDER_COMPLETE = 11;
    int ORDER_FINISH_SERVICE = 12;
    int ORDER_FINISH_EXAMINE = 13;

    int ORDER_STATUS_OPETION_SUCCESS = 14;

    int LOCATION_ADDRESS_SUCCESS = 15;
    int MINE_PERSONER_NAME_MODIFY = 16;
    int MINE_PERSONER_ROLE_CHANAGE = 17;
    int MINE_PERSONER_HEAD_PHOTO = 18;
    int MINE_PERSONER_INFO_UPDATE = 19;

    int DEVICE_LIST_FILTER_CHANGE = 20;


    int CALEMDAR_ONE_DAY_SELECT = 21;
    int ORDER_STATUS_OPETION_SUCCESS_FOR_FRAGNEBT_LIST = 22;
    int LOCATION_ADDRESS_SUCCESS_FOR_DEVICE = 23;
    int APK_DOWNLOAD_PROGRESS = 24;
    int APK_DOWNLOAD_SUCCESS = 25;
    int APK_DOWNLOAD_FAIL = 26;

    int DEVICE_OTHER_LIST_CHANGE_TYPE = 27; // 点位其他页面变化
    int DEVICE_LIST_OTHER_FILTER_CHANGE = 28; // 二级页面的筛选变化; 需要重新查询数据;
    int DEVICE_OTHER_COLLECT_LIST_CHANGE_TYPE = 29; // 二级页面的收藏点位发生变化;
    int DEVICE_LIST_CHANGE_TYPE = 30; // 点位页面列表变化
    /**
     * 32 and 35 come before 33, 34 and 31 in the listing, so a new code should take the next free
     * value, 41, not the next one in line.
     */
    int DEVICE_MAP_LIST_CHANGE_TYPE = 32; // 点位地图列表变化
    int DEVICE_LIST_MAP_FILTER_CHANGE = 35; // 地图点位列表查询条件变化
    int PUSH_NOTICATION_DATA = 33; // 推送过来的消息
    int PUSH_NOTICATION_MINE_MESSAGE_NUM = 34; // 推送过来的消息数量
    int LOGIN_SUCCESS = 31;
    int WORK_STATUS_UPDATE = 36; // 工单状态变化
    int WORK_ADD_DEVICES_CHANGE = 37; // 防区工单更新
    int AREA_REPORT_TRUN_WORK_CHANGE = 38; // 报警工单变成 工单
    /**
     * Has the same name as Constants.AREA_REPORT_CLOSE but holds 39, not 9, so the two are not
     * interchangeable.
     */
    int AREA_REPORT_CLOSE = 39;
    int ORDER_VISIT=40; //确认过期
}
