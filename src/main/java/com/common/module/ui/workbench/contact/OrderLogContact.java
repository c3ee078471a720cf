/*
 * Pairs the request for an order's operation log, made by order id, with the view callback that
 * receives the log entries as a list.
 */
package com.common.module.ui.workbench.contact;

import com.common.module.bean.order.OrderLog;
import com.common.module.ui.base.BaseView;

import java.util.List;

public class OrderLogContact {
    public interface Presenter {
        //查询工单操作记录
        void queryOrderLog(String orderId);
    }
    public interface View extends BaseView {
        /**
         * 查询工单操作记录
         */
        void queryOrderLogView(List<OrderLog> orderLog);
    }
}
