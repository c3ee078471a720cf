package com.common.module.ui.mine.contact;

import com.common.module.bean.faultalarm.FaultCollectBean;
import com.common.module.ui.base.BaseView;

/**
 * Contract for the fault and alarm list. These type values are the ones FaultCollectListAdapter
 * passes to its rows, where the default is 1.
 */
public class DeviceFaultCollectContact {

    public interface Presenter {

        /**
         * 故障与告警管理列表
         *
         * @param page              是                          页数
         * @param pageSize          是                          每页请求条数
         * @param faultOrAlarmType  否                          故障与告警类型：101-故障，102-告警
         */
        void queryFaultCollectList(Integer page, Integer pageSize, Integer faultOrAlarmType);

    }

    public interface View extends BaseView {

        /**
         * 故障与告警管理列表返回
         *
         * @param result
         */
        void queryFaultCollectListView(FaultCollectBean result);

    }

}
