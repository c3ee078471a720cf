/*
 * Declares two requests for a device. One lists its pId choices as TypeItem entries. The other
 * fetches real-time data for one pId, and its callback receives a pId together with a list of
 * DevicePowerItem.
 */
package com.common.module.ui.devices.contact;

import com.common.module.bean.TypeItem;
import com.common.module.bean.devices.DevicePowerItem;
import com.common.module.ui.base.BaseView;

import java.util.List;

public class DeviceRealTimeDataContact {

    public interface Presenter {
        void getRealTimeDataByPid(String devId, String pId);

        void realTimeDataPidList(String devId);
    }

    public interface View extends BaseView {
        void getRealTimeDataByPidView(String pId, List<DevicePowerItem> powerList);

        void realTimeDataPidListView(List<TypeItem> typeList);
    }

}
