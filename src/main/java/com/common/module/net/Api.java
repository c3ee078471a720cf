/*
 * Collects the app's server endpoints as string constants, which an interface makes implicitly
 * public, static and final. Apart from the absolute privacy policy address, every value is a
 * relative path whose first segment is one of the gateway constants: auth, device, worklist, alarm
 * or msg. Values ending in a slash are prefixes that need more path segments appended, so several
 * names share one string. The leading segment shows the gateway, not the section banner; the fault
 * collect list, for example, lies under device.
 */
package com.common.module.net;

/**
 * 接口类
 *
 */
public interface Api {
    /**
     * 隐私政策
     */
    String API_PRIVACY_POLICY_URL = "https://app.example/#/privacyPolicy";

    /**
     * 新版本数据获取字段名
     */
    String API_DEVICES_RUNNING_INFO_BY_MEASUREIDS_NEW = "device/v1/device-his-data/per-minute";
    /**
     * Belongs to the devices/app path family, like API_DEVICE_REALTIME_DATA_BY_PID further down,
     * though it is declared here beside the per-minute history path.
     */
    String API_DEVICE_REALTIME_DATA_PID_LIST = "device/v1/devices/app/realTimeDataPids";
    /**
     * Unlike the app paths, this one sits directly under device/v1/devices, alongside
     * API_DEVICES_INFO and API_REALTIME_MONITOR.
     */
    String API_DEVICES_REAT_TIME_POWER = "device/v1/devices/getDailyPowerByDeviceId";

    /**
     * 长连接网关
     */
    String API_WEBSOCKET_GATEWAY = "websocket";

    /**********************************用户认证********************************************/
    /**
     * 登陆网关
     */
    String API_AUTH_GATEWAY = "auth";
    /**
     * 登陆(刷新token)
     */
    String API_LOGIN_TOKEN_REFRESH = "auth/v1/uaa/refreshToken";
    /**
     * 登陆(密码)
     */
    String API_LOGIN_PASSWORD = "auth/v1/uaa/loginByPassword";

    /**
     * 获取手机验证码
     */
    String API_MOBILE_SENDSMS = "auth/v1/uaa/sendSms";

    /**
     * 通过手机验证码修改密码
     */
    String API_UPDATE_PWD_BY_SMSCODE = "auth/v1/uaa/updatePwdBySmsCode";

    /**
     * 获取用户信息
     */
    String API_LOGIN_USER_INFO = "auth/v1/users/self/info";

    /**
     * 拥有的操作权限
     */
    String API_OPERATIONS = "auth/v1/users/self/operations";


    /**
     * 修改头像
     */
    String API_UPDATE_USER_HEADPHOTO = "auth/v1/users/self/updateHeadPhoto";

    /**
     * 手机验证后修改手机
     */
    String API_UPDATEPHONE = "auth/v1/users/self/updatePhone";

    /**
     * 获取图片验证码
     */
    String API_GET_PIC_VALIDCODE = "auth/v1/uaa/getValidBase64Code";

    /**
     * 根据运维人员配置的区域权限获取相应的区域经理列表
     */
    String API_REGIONAL_MANAGERS = "auth/v1/users/simple/regionalManagers";

    /**
     * 根据用户拥有的区域权限获取相应的运维人员列表
     */
    String API_MAINTENANCE_PERSONELS = "auth/v1/users/simple/maintenancePersonnels";

    /**
     * 修改用户名称
     */
    String API_UPDATE_USER_NAME = "auth/v1/users/self/updateName";


    /**********************************设备接口************************************************/

    /**
     * 设备网关
     */
    String API_DEVICES_GATEWAY = "device";

    /**
     * 设备-获取设备基本信息
     */
    String API_DEVICES_INFO = "device/v1/devices/getDeviceInfo";

    /**
     * 设备-获取设备详细信息
     */
    String API_DEVICES_DETAIL_INFO = "device/v1/devices/queryDeviceDetailInfo";

   /**
     * 设备-获取设备关联的设备
     */
    String API_DEVICES_CONTROL =  "device/v1/devices/queryDeviceControl";


    /**
     * 设备-获取服役情况
     */
    String API_DEVICES_LIFE = "device/v1/deviceLife/getLastDeviceLife";

    /**
     * 设备-上传图片
     */
    String API_UPLOAD_PHOTO = "device/v1/aliYun/uploadPhoto";

    /**
     * 设备-获取设备性能评估数据
     */
    String API_DEVICES_ASSESSDATA = "device/v1/devices/app/getDeviceAssessData";

    /**
     * 设备-收藏与取消收藏
     */
    String API_COLLECT = "device/v1/devices/app/collect";


    /**
     * 设备-设备类型
     */
    String API_DEVICE_TYPES = "device/v1/dicts/deviceTypes";

    /**
     * 设备-运行状态类型
     */
    String API_DEVICE_RUN_STATUS = "device/v1/dicts/runStatusTypes";
    /**
     * 设备-在线状态类型
     */
    String API_DEVICE_ONLINE_STATUS = "device/v1/dicts/onlineStatusTypes";

    /**
     * 设备-故障状态类型
     */
    String API_DEVICE_FAULT_STATUS = "device/v1/dicts/faultStatusTypes";

    /**
     * 设备-寿命状态类型
     */
    String API_DEVICE_LIFE_STATUS = "device/v1/dicts/lifeStatusTypes";

    /**
     * 满意度类型
     */
    String API_SATISFACTION_TYPES = "worklist/v1/dataDic/satisfactionTypes";

    /**
     * 设备-查询省份代码和名称列表
     */
    String API_DEVICE_PROVINCES = "device/v1/areas/provinces";

    /**
     * 设备-按公司搜索设备公司
     */
    String API_COMPANIES_SEARCH = "device/v1/companies";

    /**
     * 设备-枚举 测点
     */
    String API_DEVICES_MEASURELIST_NEW = "device/v1/dicts/hisDataTypes";

    /**
     * 设备-枚举 测点
     */
    String API_DEVICES_MEASURELIST = "device/v1/devices/selectMeasureListByType";

    /**
     * 设备-获取最新版本信息
     */
    String API_LATEST_VERSION_APK = "device/v1/version/getLatestVersion";

    /**
     * 设备-意见反馈
     */
    String API_FEEDBACK_COMMIT = "device/v1/userFeedback/createUserFeedbackForApp";


    /**
     * 设备-设备详情（运行状态）的实时数据查询接口
     */
    String API_DEVICES_RUNNING_INFO_BY_MEASUREIDS = "device/v1/devices/queryDeviceRunningInfoByMeasureIds";

    /**
     * 合同详情
     */
    String API_CONTRACTS_DETAIL = "device/v1/contracts/";

    /**
     * 合同搜索
     */
    String API_CONTRACTS_SEARCH = "device/v1/contracts";

    /**
     * 详情
     */
    String API_COMPANIES_DETAIL = "device/v1/companies/";

    /**
     * 公司下的合同列表
     */
    String API_COMPANIES_CONTRACTS_LIST = "device/v1/companies/";

    /**
     * 合同下的设备搜索
     */
    String API_CONTRACTS_DETAIL_DEVICES = "device/v1/contracts/";

    /**
     * 公司下的设备详情
     */
    String API_DEVICES_COMPANY_DETAIL = "device/v1/devices/app/";

    /**
     * 查询设备数据
     */
    String API_DEVICE_DETAIL_REALTIME_MONITOR = "device/v1/devices/app/getRealTimeMonitor";

    /**
     * 根据设备id查询实时数据
     */
    String API_DEVICE_REALTIME_DATA_BY_PID = "device/v1/devices/app/getRealTimeDataByPid";

    /**
     * 查询设备预警的数据
     */
    String API_DEVICE_EARLY_WARNING = "device/v1/devices/app/getDeviceEarlyWarningData";

    /**
     * 获取历史记录
     */
    String API_API_DEVICES_HIS_SECOND_DATA = "device/v1/device-his-data/per-second";

    /**
     * 设备-获取设备基础信息
     */
    String API_DEVICES_BASE_INFO = "device/v1/devices/findByDeviceId";


    /**
     * 获取设备运行大势
     */
    String API_DEVICES_TREND_CHART = "device/v1/device-evaluate/trend-chart";

    /**
     * 获取收藏列表
     */
    String API_DEVICE_COLLECT_LIST = "device/v1/devices/app/queryDeviceCollectList";
    /**
     * 获取设备列表
     */
    String API_DEVICES_LIST = "device/v1/devices/app/queryDeviceList";
    /**
     * 回显工况参数
     */
    String API_DEVICES_GETFACPARAM = "device/v1/devices/getFacParam";
    /**
     * 跟据公司ID获取设备列表
     */
    String API_DEVICES_LIST_BY_COMPANYID = "device/v1/devices/app/queryDeviceListByCompanyId";

    /**
     * 单独获取设备列表 查询设备间的关系
     */
    String API_DEVICES_OTHER_LIST = "device/v1/devices/app/queryDeviceListForOther";
    /**
     * 查询设备定位
     */
    String API_DEVICE_LOCATION = "device/v1/devices/app/queryDeviceLocation";
    /**
     * 更新设备地址
     */
    String API_DEVICE_LOCATION_UODATE = "device/v1/devices/app/updateDeviceLocation";

    /**
     * 首页设备地图列表
     */
    String API_DEVICES_MAP_LIST = "device/v1/devices/app/queryDeviceMap";

    /**
     * 获取其他设备信息
     */
    String API_DEVICE_OTHER_INFO = "device/v1/devices/app/queryDeviceForOther";

    /**
     * 获取其他设备收藏设备
     */
    String API_DEVICE_OTHER_COLLECT_LIST = "device/v1/devices/app/queryOtherDeviceCollectList";

    /**
     * 校验设备权限
     */
    String API_CHECK_DEVICE_AUTH = "device/v1/devices/checkDeviceAuth";

    /***************************************************报告接口*************************************************************************/

    /**
     * 报告
     */
    String API_REPORT_WORKS = "worklist/v1/reportworks";

    /**
     * 获取报告列表
     */
    String API_REPORT_WORKS_LIST = "worklist/v1/reportworks";

    /**
     * 工单-获取报告详情 Id
     */
    String API_REPORT_WORKS_DETAIL = "worklist/v1/reportworks/";

    /**
     * 关闭报告
     */
    String API_REPORT_WORKS_CLOSE = "worklist/v1/reportworks/";

    /**
     * 获取报告提醒信息
     */
    String API_REPORT_WORKS_REMIND = "worklist/v1/reportworks/get/remind-info";
    /**
     * 新增工单
     */
    String API_ADD_WORKS = "worklist/v1/workList/addWorkOrder";


    /**********************************故障告警**************************************************************************************/
    /**
     * 告警历史数据的的类型
     */
    String API_FAULT_ALARM_HIS_DATA_TYPES = "alarm/v1/dictionary/getHisFaultAlarmDataTypes";

    /**
     * 告警网关
     */
    String API_ALARM_GATEWAY = "alarm";


    /**
     * 获取故障告警的解决方案
     */
    String API_FAULT_ALARM_SOLUTION = "alarm/v1/deviceDetail/getFaultAlarmSolution";

    /**
     * 获取故障告警补充信息
     */
    String API_FAULT_ALARM_BY_ORDER = "alarm/v1/fault/getFASupplementByIds";

    /**
     * 获取故障告警的list
     */
    String API_FAULTALARM_DEVICE_ANALYSISLIST = "alarm/v1/deviceDetail/getFaultAlarmDeviceAnalysisList";

    /**
     * 根据故障 id获取故障详情
     */
    String API_FAULT_ALARM_DETAIL_BY_ID = "alarm/v1/fault/getFaultAlarmDetailByIds";

    /**
     * 告警和故障工作台
     */
    String API_FAULT_OR_ALARM = "alarm/v1/faultAlarmOverview/getFaultOrAlarmList";

    /**
     * 根据故障id 获取area数据
     */
    String API_FAULT_SECTIONDATA = "alarm/v1/fault/getFaultSectionDataByFaultId";

    /**
     * 新 根据故障id 获取area数据
     */
    String API_FAULT_SECTIONDATA_V3 = "alarm/v1/fault/getSectionForAppByFaultId";

    /**
     * 工作台近 7 日故障、告警总数
     */
    String API_WORKBENCH_LAST_7_FAULTALARM = "alarm/v1/faultAlarmOverview/getFaultOrAlarmInLastFewDays";
    /**
     * 告警 获取alarm  area数据
     */
    String API_ALARM_SECTIONDATA = "alarm/v1/alarm/getAlarmSectionDataByAlarmId";

    /**
     * 告警 获取alarm  area数据
     */
    String API_ALARM_SECTIONDATA_V3 = "alarm/v1/alarm/getSectionForAppByAlarmId";

    /**
     * 获取故障列表
     */
    String API_FAULT_RECORDLIST = "alarm/v1/fault/getFaultRecordList";

    /**
     * 获取故障收藏列表
     */
    String API_FAULT_ALARM_COLLECTLIST = "device/v1/devices/app/queryFaultCollectList";

    /**
     * 获取告警列表
     */
    String API_ALARM_RECORDLIST = "alarm/v1/alarm/getAlarmRecordList";

    /**
     * 修改故障数据状态
     */
    String API_FAULT_UPDATE_STATUS = "alarm/v1/fault/updateFaultStatus";

    /**
     * 修改告警数据状态
     */
    String API_ALARM_UPDATE_STATUS = "alarm/v1/alarm/updateAlarmStatus";

    /**
     * 新 根据报警 id 获取area数据
     */
    String API_ALARM_SECTIONDATA_V2 = "alarm/v1/alarm/getSectionByAlarmId";
    /**
     * 获取故障area数据
     */
    String API_FAULT_SECTIONDATA_V2 = "alarm/v1/fault/getSectionByFaultId";

    /**********************************消息接口**************************************************************************************/

    /**
     * 消息网关
     */
    String API_MSG_GATEWAY = "msg";

    /**
     * 分页获取消息
     */
    String API_MESSAGE_LIST = "msg/v1/self/msgs";

    /**
     * 获取消息详情
     */
    String API_MESSAGE_INFO = "msg/v1/self/msgs/get";

    /**
     * 设置消息已读
     */
    String API_MESSAGE_READ = "msg/v1/self/msgs/read";

    /**
     * 获取未读消息数量
     */
    String API_MESSAGE_UNREADUNM = "msg/v1/self/msgs/unreadnum";

    /**
     * 用户一键清空消息
     */
    String API_MESSAGE_CLEAN = "msg/v1/self/msgs/clean";

    /**
     * 根据id 删除消息
     */
    String API_MESSAGE_DELETE_BY_ID = "msg/v1/self/msgs/delete";


    /************************************************************工单接口**************************************************/
    /**
     * 根据Id获取当前订单轨迹
     */
    String API_ORDER_LOG = "worklist/v1/workList/getWorkLog";
    /**
     * 工单-我的工单
     */
    String API_ORDER_LIST = "worklist/v1/workList/getWorkCardList";

    /**
     * 工单网关
     */
    String API_WORKLIST_GATEWAY = "worklist";

    /**
     * 关联工单
     */
    String API_DEVICE_LINK_ORDER = "worklist/v1/workList/getWorkList";

    /**
     * 工单-驳回
     */
    String API_ORDER_BACK = "worklist/v1/workList/back";

    /**
     * 工单-取消
     */
    String API_ORDER_CANCEL = "worklist/v1/workList/cancelOrder";

    /**
     * 工单-审核
     */
    String API_ORDER_EXAMINE = "worklist/v1/workList/examineOrder";

    /**
     * 工单-执行
     */
    String API_ORDER_EXECUTE = "worklist/v1/workList/executeOrder";

    /**
     * 工单-派单
     */
    String API_ORDER_DISPATCH = "worklist/v1/workList/dispatchOrder";

    /**
     * 工单-完成
     */
    String API_ORDER_COMPLETED = "worklist/v1/workList/completedOrder";

    /**
     * 工单-获取工单详情 Id
     */
    String API_ORDER_DETAIL = "worklist/v1/workList/getWorkOrder";

    /**
     * 工单-获取统计信息
     */
    String API_ORDER_STUATUS_DISTRIBUTED = "worklist/v1/workList/getWorkStatusDistributed";


    /**
     * 我的工单（新接口 人员计划 里面包含 工单）
     */
    String API_MY_WORK_SCHEDULE_LIST_FLAG = "worklist/v1/workList/getMyWorkScheduleList";

    /**
     * 新接口 获取我的工作计划
     */
    String API_MY_WORK_SCHECULE = "worklist/v1/workList/getMyWorkSchecule";
    /**
     * 新接口 获取个人轨迹
     */
    String API_MY_ORDER_LOG = "worklist/v1/workList/getMyWorkLog";

    /*****据工单 id 回访结果*******/
    String API_ORDER_VISIT = "worklist/v1/workList/getVisitOrderByWorkId";

    /**
     * 完成回访
     */
    String API_VISIT_ORDER = "worklist/v1/workList/visitOrder";
    /**********************************
     * 服务信息
     ****************************************/
    /**
     * 获取服务类型
     */
    String API_WORK_SERVICE_TYPE = "worklist/v1/dataDic/workServiceTypes";

    /**
     * Shares the worklist/v1/dataDic dictionary prefix with the service-type and satisfaction-type
     * paths, so all three go to the worklist gateway.
     */
    String API_WORK_TYPE = "worklist/v1/dataDic/getWorkType";
    /**
     * 完成服务
     */
    String API_ORDER_FINISH_SERVICE = "worklist/v1/workList/finishService";

    /**
     * 查询设备实时数据
     */
    String API_REALTIME_MONITOR = "device/v1/devices/getRealTimeMonitor";
}
