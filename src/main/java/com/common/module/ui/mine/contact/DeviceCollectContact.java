package com.common.module.ui.mine.contact;

import com.common.module.bean.devices.DeviceOtherCompanyBean;
import com.common.module.bean.devices.DevicesCompanyBean;
import com.common.module.ui.base.BaseView;

/**
 * Contract for the device discovery and collection screens. Each presenter query has its own view
 * callback.
 */
public class DeviceCollectContact {

    /**
     * status is a String even though its documented values are numbers, so pass "0", "1" or "2".
     */
    public interface Presenter {

        /**
         * 设备发现管理及采集列表
         *
         * @param page         是                          页数
         * @param pageSize     是                          每页请求条数
         * @param status       否                          0 全部 1已发现 2可采集
         * @param cusCompanyId 是                          设备所属客户ID
         */
        void queryDeviceCollectList(Integer page, Integer pageSize, String status, String cusCompanyId);

        /**
         * 设备发现管理及采集(其他)设备列表
         *
         * @param page       否                          页数
         * @param pageSize   否                          每页请求条数
         * @param deviceName 是                          设备名称
         * @param cusCode    否                          设备所属客户编码
         */
        void queryOtherDeviceCollectList(Integer page, Integer pageSize, String deviceName, String cusCode);


    }

    /**
     * queryOtherDeviceCollectList is answered through queryOtherDeviceListView, whose name does
     * not mirror the request.
     */
    public interface View extends BaseView {

        /**
         * 设备发现管理及采集列表返回
         *
         * @param result
         */
        void queryDeviceCollectListView(DevicesCompanyBean result);

        /**
         * 设备发现管理及采集(其他)设备列表返回
         *
         * @param result
         */
        void queryOtherDeviceListView(DeviceOtherCompanyBean result);

    }

}
