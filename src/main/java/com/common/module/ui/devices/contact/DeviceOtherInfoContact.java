/*
 * Declares one lookup of other-device information by device id, whose result arrives as a
 * DevicesInfo.
 */
package com.common.module.ui.devices.contact;

import com.common.module.bean.devices.DevicesInfo;
import com.common.module.ui.base.BaseView;

public class DeviceOtherInfoContact {

    public interface Presenter {
        void queryDeviceForOther(String devId);
    }

    public interface View extends BaseView {
        void queryDeviceForOtherView(DevicesInfo detailBean);
    }

}
