/*
 * Declares the View/Presenter contract for loading one device's section data, given its id and
 * device type, as a FaultAlarmSectionBean.
 */
package com.common.module.ui.devices.contact;

import com.common.module.bean.faultalarm.FaultAlarmSectionBean;
import com.common.module.ui.base.BaseView;

public class FaultAlarmSectionContact {
    public interface View extends BaseView {
        void getSectionDataByIdView(FaultAlarmSectionBean faultAlarmSectionBean);
    }

    public interface Presenter {
        void getSectionDataById(String deviceId, int deviceType);
    }
}
