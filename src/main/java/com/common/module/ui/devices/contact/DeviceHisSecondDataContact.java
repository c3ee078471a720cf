/*
 * Declares two requests. One asks for per-second history data for a device measure at a query
 * time. Its callback receives a time string with the raw result string. The other asks for history
 * fault or alarm data types, picked by isFault, and returns a list of HisDataTypesItem.
 */
package com.common.module.ui.devices.contact;

import com.common.module.bean.devices.HisDataTypesItem;
import com.common.module.ui.base.BaseView;

import java.util.List;

public class DeviceHisSecondDataContact {

    public interface Presenter {
        void getDeviceHisSecondData(String deviceId, String measureCode, String queryTime);

        void getHisFaultAlarmDataTypes(String devId, boolean isFault);
    }

    public interface View extends BaseView {
        void getDeviceHisSecondDataView(String time, String result);

        void getHisFaultAlarmDataTypesView(List<HisDataTypesItem> typesList);
    }

}
