/*
 * Declares one request with no arguments, for device types, and a callback that receives a list of
 * DevicesTypeBean.
 */
package com.common.module.ui.devices.contact;

import com.common.module.bean.devices.DevicesTypeBean;
import com.common.module.ui.base.BaseView;

import java.util.List;

public class DeviceCollectTypesContact {

    public interface Presenter {
        void queryDeviceTypes();
    }

    public interface View extends BaseView {
        void queryDeviceTypesView(List<DevicesTypeBean> list);
    }

}
