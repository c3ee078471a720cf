/*
 * Declares a fault and alarm analysis request for one device, chosen by dateType, date and isDay,
 * all boxed Integers. The result arrives as a DeviceFaultAlarmStatisticalBean.
 */
package com.common.module.ui.devices.contact;

import com.common.module.bean.devices.DeviceFaultAlarmStatisticalBean;
import com.common.module.ui.base.BaseView;

public class DeviceFaultAlarmStatisticalContact {

    public interface Presenter {
        void getFaultAlarmDeviceAnalysisList(String devId, Integer dateType, Integer date, Integer isDay);
    }

    public interface View extends BaseView {
        void getFaultAlarmDeviceAnalysisListView(DeviceFaultAlarmStatisticalBean detailBean);

    }

}
