/*
 * Declares two requests for a device. Its evaluation entries come back as a list of
 * DeviceLifeEvaluate. Its assessment data comes back as a DeviceEvaluateDataBean.
 */
package com.common.module.ui.devices.contact;

import com.common.module.bean.devices.DeviceEvaluateDataBean;
import com.common.module.bean.devices.DeviceLifeEvaluate;
import com.common.module.ui.base.BaseView;

import java.util.List;

public class DevicesLifeEvaluateContact {

    public interface Presenter {
        void queryDeviceEvaluate(String deviceId);

        void queryDeviceAssessData(String devId);
    }

    public interface View extends BaseView {
        void queryDeviceEvaluateView(List<DeviceLifeEvaluate> list);

        void queryDeviceAssessDataView(DeviceEvaluateDataBean detailBean);
    }

}
