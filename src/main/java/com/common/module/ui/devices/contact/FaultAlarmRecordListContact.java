/*
 * Declares the View/Presenter contract for a fault-alarm record list, queried one page at a time
 * by device, kind, type and date range.
 */
package com.common.module.ui.devices.contact;

import com.common.module.bean.faultalarm.FaultAlarmBean;
import com.common.module.ui.base.BaseView;

public class FaultAlarmRecordListContact {
    public interface View extends BaseView {
        void getFaultAlarmRecordListView(FaultAlarmBean itemList);
    }

    public interface Presenter {
        void getFaultAlarmRecordList(int pageIndex, String deviceId, Integer alarmFaultKind, Integer deviceType, String startDate, String endDate);
    }
}
