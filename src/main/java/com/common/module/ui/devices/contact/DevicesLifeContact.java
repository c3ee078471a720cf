/*
 * Declares one lifetime query by device id, whose callback receives a list of DevicesLife.
 */
package com.common.module.ui.devices.contact;

import com.common.module.bean.devices.DevicesLife;
import com.common.module.ui.base.BaseView;

import java.util.List;

public class DevicesLifeContact {

    public interface Presenter {
        void queryDevicesLife(String deviceId);
    }

    public interface View extends BaseView {
        void queryDevicesLifeView(List<DevicesLife> baseInfoBean);
    }

}
