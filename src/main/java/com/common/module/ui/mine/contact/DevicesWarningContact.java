package com.common.module.ui.mine.contact;

import com.common.module.bean.devices.DevicesWarnBean;
import com.common.module.ui.base.BaseView;

/**
 * Contract for the paged device warning list. alertType and equipmentName are optional filters;
 * page and pageSize are required.
 */
public class DevicesWarningContact {

    public interface Presenter {

        /**
         * 获取设备预警数据
         *
         * @param page          是                          页数
         * @param pageSize      是                          每页请求条数
         * @param alertType     否                          预警类型：1-提醒，2-报修，3-保养
         * @param equipmentName 否                          设备名称或型号
         */
        void getDeviceEarlyWarningData(Integer page, Integer pageSize, Integer alertType, String equipmentName);

    }

    public interface View extends BaseView {

        /**
         * 获取设备预警数据返回
         *
         * @param result
         */
        void getDeviceEarlyWarningDataView(DevicesWarnBean result);

    }

}
