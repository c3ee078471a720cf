/*
 * Declares a query for one order's work log, looked up by order ID and delivered to the View as a
 * list of OrderLog.
 */
package com.common.module.ui.workbench.contact;

import com.common.module.bean.order.OrderLog;
import com.common.module.ui.base.BaseView;

import java.util.List;

/**
 * 工单工作日志
 */
public class WorkLogContact {

    public interface View extends BaseView {
        void queryOrderLogView(List<OrderLog> orderLogs);
    }

    public interface Presenter {

        void queryOrderLog(String orderId);

    }
}
