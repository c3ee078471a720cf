/*
 * Declares three requests for one device. The real-time monitor returns a DeviceRemoteBean, whose
 * FaultListBean entries feed the remote communication list. The detailed real-time monitor returns
 * a DeviceRealTimeBean. Daily power returns a list of DevicePowerItem.
 */
package com.common.module.ui.devices.contact;

import com.common.module.bean.devices.DevicePowerItem;
import com.common.module.bean.devices.DeviceRealTimeBean;
import com.common.module.bean.devices.DeviceRemoteBean;
import com.common.module.ui.base.BaseView;

import java.util.List;

public class DevicesDetailContact {

    public interface Presenter {
        void getRealTimeMonitor(String devId);

        void getDetailRealTimeMonitor(String devId);

        void getDailyPowerByDeviceId(String devId);
    }

    public interface View extends BaseView {
        void getRealTimeMonitorView(DeviceRemoteBean remoteBean);

        void getDetailRealTimeMonitorView(DeviceRealTimeBean realTimeBean);

        void getDailyPowerByDeviceIdView(List<DevicePowerItem> powerList);

    }

}
