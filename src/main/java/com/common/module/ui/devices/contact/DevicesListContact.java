/*
 * Declares two paged device queries with the same filters: isOposit, hasRepair, sortByLifeOrErr,
 * hasLife, useLife, hasErr and devId. One returns a DevicesCompanyBean and the other, for other
 * devices, returns a DeviceOtherCompanyBean.
 */
package com.common.module.ui.devices.contact;

import com.common.module.bean.devices.DeviceOtherCompanyBean;
import com.common.module.bean.devices.DevicesCompanyBean;
import com.common.module.ui.base.BaseView;

public class DevicesListContact {

    public interface Presenter {
        /**
         * The two queries take the same nine parameters in the same order. All the filters are
         * strings, and only the page values are Integers.
         */
        void queryDeviceList(Integer pageNumber, Integer pageSize, String isOposit, String hasRepair, String sortByLifeOrErr, String hasLife, String useLife, String hasErr, String devId);

        void queryOtherDeviceList(Integer pageNumber, Integer pageSize, String isOposit, String hasRepair, String sortByLifeOrErr, String hasLife, String useLife, String hasErr, String devId);
    }

    public interface View extends BaseView {
        void queryDeviceListView(DevicesCompanyBean devicesCompanyBean);

        void queryOtherDeviceListView(DeviceOtherCompanyBean devicesCompanyBean);
    }

}
