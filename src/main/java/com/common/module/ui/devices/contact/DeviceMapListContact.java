/*
 * Declares three map requests. One lists devices filtered by province, city, area, type, isOposit
 * and devId, and returns a MapDeviceBean. One updates a device's location and returns a string.
 * One looks up a device's location and returns a DeviceLocationBean.
 */
package com.common.module.ui.devices.contact;

import com.common.module.bean.devices.DeviceLocationBean;
import com.common.module.bean.devices.MapDeviceBean;
import com.common.module.ui.base.BaseView;

public class DeviceMapListContact {

    public interface Presenter {
        void queryMapDeviceList(String province, String city, String area, String type, String isOposit, String devId);

        /**
         * Longitude, latitude and address are all passed as strings.
         */
        void updateDeviceLocation(String devId, String lng, String lat, String address);

        void queryDeviceLocation(String devId);
    }

    public interface View extends BaseView {
        void queryMapDeviceListView(MapDeviceBean mapDeviceList);

        void updateDeviceLocationView(String s);

        void queryDeviceLocationView(DeviceLocationBean deviceLocationBean);
    }

}
