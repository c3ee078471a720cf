/*
 * Collects the relative request paths of the app's server endpoints as public static final String
 * constants. The values have no leading slash and no host, so whatever sends a request must supply
 * the base address; this class builds and sends nothing. Paths group by their first segment, such
 * as oauth, user, version, homePage, advancedSearch, operation, serviceManager and the one-letter
 * prefixes. Callers read each constant directly by name, and nothing here looks values up or
 * validates them.
 */
package com.common.module.net;

/**
 * Used only through its static fields; nothing here needs an instance. Each field is a String
 * constant set from a literal, so the compiler copies the value into every class that reads it,
 * and after a path changes those callers must be recompiled as well, not just this class.
 */
public class HttpConstant {
    // 获取用户信息接口
    public static final String API_USER_IN_HOME_URL="oauth/user/getInfo";
    //登录 POST
    public static final String API_LOGIN_PASSWORD_URL = "user/loginByPassword";
    //获取 app 最新版本号
    public static final String API_GET_APP_LATESTVERSION_URL = "version/getLatestVersion";
    //发布用户意见反馈
    public static final String API_ADD_USERFEEDBACK_LATESTVERSION_URL = "userFeedback/createUserFeedback";
    //banner
    public static final String API_GET_ACTIVITY_URL = "homePage/getActivity";
    //获取故障详情
    public static final String API_GET_FAULT_INFO_URL = "f/fault/detail";
    //获取告警详情
    public static final String API_GET_ALARM_INFO_URL = "i/warning/detail";
    //  获取错误详情
    public static final String API_DEVICE_FAULT_DETAIL_GET_URL = "f/fault/getFaultSectionDataByFaultId";
    //  获取告警详情
    public static final String API_DEVICE_ALARM_DETAIL_GET_URL = "i/warning/getAlarmSectionDataByAlarmId";
    //获取故障列表
    public static final String API_GET_FAULT_LIST = "f/fault/list/device";

    //筛选列表属性
    public static final String API_GET_ALL_COLUMN = "advancedSearch/getFilterColumnByTableIdsByPage";
    //获取列表属性中文名称
    public static final String API_GET_COLUMN_BY_VIEWID = "advancedSearch/getColumnByViewId";
    //获取用户视图
    public static final String API_GET_FVIEWID = "advancedSearch/getViewByUserId";
    //添加批量收藏
    public static final String API_ADD_BATCH_COLLECTION = "d/device/updateBatchCollection";
    //加入收藏
    public static final String API_ADD_COLLECTION = "d/device/addCollection";
    //更新APP视图
    public static final String API_UPDATE_APP_VIEW = "advancedSearch/updateAPPView";
    //查询设备实时数据
    public static final String API_QUERY_REAL_COLUMN_DATA = "advancedSearch/queryDeviceRealData";
    //获取用户收藏列表
    public static final String API_GET_USER_COLLECTION_LIST = "advancedSearch/getAPPViewDataGroupByUser";
    //批量删除收藏
    public static final String API_DELETE_BATCH_COLLECTION = "d/device/deleteBatchCollection";
    //删除（单个筛选列表）
    public static final String API_DELETE_COLLECTION = "d/device/deleteCollection";

    // 发送消息给区域规划管理人员
    public static final String API_USER_SEND_MESSAGE = "serviceManager/addMessage";
    // 区域规划管理人员信息
    public static final String API_GET_MANAGER_INFO = "serviceManager/getRegionalManager";

    // 消息列表
    public static final String API_USER_GET_MESSAGE = "serviceManager/getMessage";

    // 首页故障信息
    public static final String API_HOME_FAULT_AND_POWER_DATA_GET = "homePage/getDeviceFaultData";
    /**
     * Shares the homePage prefix with the fault data path above. Nothing in this class checks any
     * string, so a mistyped path shows up only when a request using it runs.
     */
    public static final String API_HOME_DEVICE_LIST_GET = "homePage/getMyDevice";
    /**
     * Also under homePage; unlike the device detail and list paths below it, it has no d/ prefix.
     */
    public static final String API_HOME_WEATHER_GET = "homePage/getWeather";

    // 工单列表
    public static final String API_GET_SERVICE_TICKET_LIST = "operation/getServiceList";
    // 工单详情
    public static final String API_GET_SERVICE_TICKET_DETAIL = "operation/getServiceListInfo";
    // 工单详情更多信息
    public static final String API_GET_SERVICE_TICKET_DETAIL_MORE = "operation/getServiceReportInfo";

    // 取消工单
    public static final String API_CANCEL_SERVICE_TICKET = "operation/cancelServiceList";
    // 审核工单
    public static final String API_CHECK_SERVICE_TICKET = "operation/checkServiceList";
    // 检查工单
    public static final String API_EXAMINE_SERVICE_TICKET = "operation/examineServiceList";
    // 报单
    public static final String API_CREATE_SERVICE_TICKET = "operation/createServiceList";
    // 编辑工单
    public static final String API_EDIT_SERVICE_TICKET = "operation/editServiceReport";

    // 发现页H5地址
    public static final String API_MAIN_FIND_H5_URL_GET = "version/getFindUrl";
    // 修改密码
    public static final String API_MODIFY_PASSWORD_URL = "oauth/user/updateUser";

    // 运维人员列表
    public static final String API_QUERY_OPERATION_PERSONNEL = "operation/queryOperationPersonnelList";

    //device_list
    public static final String API_DEVICE_LIST = "d/device/getUserDeviceList";
    //设备地图信息统计列表
    public static final String API_DEVICE_MAP = "d/device/getUserDeviceMap";
    //device_detail
    public static final String API_DEVICE_DETAIL_URL = "d/device/queryDeviceDetailInfo";
    //device_paramters
    public static final String API_DEVICE_PARAMS_URL = "d/device/selectDeviceControlByDeviceId";
    //device_measurements
    public static final String API_DEVICE_MEASURE_IN_DETAIL_URL = "d/device/queryDeviceMeasureIdByTwin";
    //device_measurement_Detail
    public static final String API_DEVICE_MEASURE_V2_URL = "d/device/getRealTimeMonitor";
    //  获取合同列表
    public static final String API_CONTRACT_LIST_URL = "d/device/queryDeviceContractInfoByCondition";
    //  获取合同设备列表
    public static final String API_QUERY_DEVICE_LIST_BY_CONTRACTID = "d/device/queryDeviceErrorListByContractId";
    //  获取设备详情
    public static final String API_GET_DEVICE_INFO_URL = "d/device/getInfo";

    // 日电量
    public static final String API_DAILY_POWER_CURVE = "d/device/getDailyPowerByDeviceId";
    //按类型查询测点
    public static final String API_DEVICE_QUERYMEASUREBYTYPE = "d/device/selectMeasureListByType";
    /**
     * Differs from API_DEVICE_QUERYMEASUREBYTYPE only by the AndUser suffix, so the two are
     * separate endpoints and are easy to swap by mistake when editing callers.
     */
    public static final String API_DEVICE_QUERYMEASUREBYTYPENOMAL = "d/device/selectMeasureListByTypeAndUser";
    /**
     * Like the lines around it, this has no comment of its own; the path string is the only record
     * of which endpoint it reaches.
     */
    public static final String API_DEVICE_QUERYDEVICERUNNINGINFOBUMEASUREIDS = "d/device/queryDeviceRunningInfoByMeasureIds";
    public static final String API_DEVICE_QUERYLATESTLIFESTATUS = "d/device/queryLatestLifeStatus";

    //异常分析
    public static final String API_FAULT_LIST_GET = "f/fault/getFaultWithCount";
    //用户故障列表
    public static final String API_USER_FAULT_LIST_GET = "f/fault/list";
    //标注错误状态为非故障
    public static final String API_UPDATE_FAULT_CHECK = "f/fault/updateFaultCheck";
    //告警列表
    public static final String API_GET_ALARM_LIST = "i/warning/getListWithDevId";
    //按归属查询设备列表
    public static final String API_QUERY_DEVICE_BY_BELONG_TO = "d/device/querySingelUserDeviceList";
}
