/*
 * Declares three separate queries about one order: its details by ID, its last visit, and its
 * bound fault alarms, the last two by order ID. Each query has its own View callback, taking an
 * Order, an OrderVisit or a list of FaultAlarmItem.
 */
package com.common.module.ui.workbench.contact;

import com.common.module.bean.faultalarm.FaultAlarmItem;
import com.common.module.bean.order.Order;
import com.common.module.bean.order.OrderVisit;
import com.common.module.ui.base.BaseView;

import java.util.List;

/**
 * 工单详情
 */
public class WorkDetailContact {

    public interface View extends BaseView {
        void queryOrderDetailView(Order order);
        void queryOrderLastVisitView(OrderVisit orderVisit);
        void queryOrderBindFaultAlarmListView(List<FaultAlarmItem> faultAlarmItemList);
    }

    public interface Presenter {

        void queryOrderDetail(String id);

        void queryOrderLastVisit(String orderId);

        void queryOrderBindFaultAlarmList(String orderId);
    }
}
