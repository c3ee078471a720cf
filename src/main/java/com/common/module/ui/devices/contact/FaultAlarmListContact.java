/*
 * Declares the View/Presenter contract for a filtered, paged fault-alarm list, whose results come
 * back to the View as one FaultAlarmBean.
 */
package com.common.module.ui.devices.contact;

import com.common.module.bean.faultalarm.FaultAlarmBean;
import com.common.module.ui.base.BaseView;

public class FaultAlarmListContact {
    public interface View extends BaseView {
        void faultAlarmListView(FaultAlarmBean item);
    }

    public interface Presenter {
        void queryFaultAlarmList(Integer status, Integer pageId, Integer type, String startTime, String endTime, String faultPosition, String pageIndex);
    }
}
