/*
 * Declares a factory-parameter lookup by device id, returning a DeviceDebugBean, and a paged
 * control-parameter query for a device and box, returning a DeviceControlParamBean.
 */
package com.common.module.ui.devices.contact;

import com.common.module.bean.devices.DeviceControlParamBean;
import com.common.module.bean.devices.DeviceDebugBean;
import com.common.module.ui.base.BaseView;

public class DeviceParamContact {

    public interface Presenter {
        void getFacParam(String devId);


        /**
         * pageNumber is an Integer while pageSize is a String.
         */
        void queryDeviceControl(String devId, Integer boxId, Integer pageNumber, String pageSize);
    }

    public interface View extends BaseView {
        /**
         * This has the same name as the Presenter request, so a class that implements both
         * interfaces gets two overloads.
         */
        void getFacParam(DeviceDebugBean paramBean);

        void queryDeviceControlView(DeviceControlParamBean goodsDataBean);
    }

}
