/*
 * Declares an authorization check for one device id, whose View callback receives a single string.
 */
package com.common.module.ui.devices.contact;

import com.common.module.ui.base.BaseView;

public class DeviceAuthContact {

    public interface Presenter {
        void checkDeviceAuth(String devId);
    }

    public interface View extends BaseView {
        void checkDeviceAuthView(String s);
    }

}
