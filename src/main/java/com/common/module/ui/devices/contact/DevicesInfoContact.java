/*
 * Declares two lookups for a device: full information, delivered as DevicesInfo, and base
 * information, delivered as DevicesBaseInfoBean.
 */
package com.common.module.ui.devices.contact;

import com.common.module.bean.devices.DevicesBaseInfoBean;
import com.common.module.bean.devices.DevicesInfo;
import com.common.module.ui.base.BaseView;

public class DevicesInfoContact {

    public interface Presenter {
        void getDevicesInfo(String deviceId);

        void getDevicesBaseInfo(String devId);
    }

    public interface View extends BaseView {
        void getDevicesInfoView(DevicesInfo devicesInfo);

        void getDevicesBaseInfoView(DevicesBaseInfoBean baseInfoBean);
    }

}
