/*
 * Declares a paged fault-alarm query selected by an Integer type, taking pageNum and pageSize,
 * with the page returned to the View as one FaultAlarmBean.
 */
package com.common.module.ui.workbench.contact;

import com.common.module.bean.faultalarm.FaultAlarmBean;
import com.common.module.ui.base.BaseView;

/**
 * 故障报告列表
 */
public class FaultAlarmLastListContact {

    public interface View extends BaseView {
        void lastFaultAlarmListView(FaultAlarmBean bean);
    }

    public interface Presenter {

        /**
         * @param type 类型
         * @param pageNum 页码
         * @param pageSize 每个页面大小
         */
        void queryLastFaultAlarmList(Integer type, Integer pageNum, Integer pageSize);

    }
}
