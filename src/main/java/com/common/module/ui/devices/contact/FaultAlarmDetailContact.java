/*
 * Declares the contract between a fault-alarm detail screen and its presenter. Loading details by
 * ids, updating a fault's status and looking up a solution by fault code each correspond to one
 * View callback that carries the result.
 */
package com.common.module.ui.devices.contact;

import com.common.module.bean.faultalarm.FaultAlarmItem;
import com.common.module.bean.faultalarm.FaultAlarmSolution;
import com.common.module.ui.base.BaseView;

import java.util.List;

public class FaultAlarmDetailContact {
    public interface View extends BaseView {
        void getFaultAlarmDetailView(List<FaultAlarmItem> itemList);

        void updateFaultStatusView(String msg);

        void getFaultAlarmSolutionView(FaultAlarmSolution itemList);
    }

    public interface Presenter {

        void getFaultAlarmDetailByIds(String ids, Integer alarmFaultKind);

        void updateFaultStatus(String ids, Integer status, Integer processUserId);

        void getFaultAlarmSolution(String faultCode,Integer alarmFaultKind);
    }
}
