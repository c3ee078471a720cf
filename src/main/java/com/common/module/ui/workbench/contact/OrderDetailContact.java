/*
 * Declares the contract between the order detail screen and its presenter. Each of the three
 * presenter queries, two by order id and one by contract id, has a matching view callback that
 * receives the loaded order, the last visit record or the list of fault alarms.
 */
package com.common.module.ui.workbench.contact;

import com.common.module.bean.faultalarm.FaultAlarmItem;
import com.common.module.bean.order.Order;
import com.common.module.bean.order.OrderVisit;
import com.common.module.ui.base.BaseView;

import java.util.List;

public class OrderDetailContact {
    public interface Presenter {
        //根据id获取订单信息
        void queryOrderDetail(String orderId);
        //根据id获取订单服务记录信息
        void queryOrderLastVisit(String orderId);
        //根据合同号查询故障信息列表
        void queryOrderBindFaultAlarmList(String contractId);


    }
    public interface View extends BaseView {
        //根据id获取订单信息
        void queryOrderDetailView(Order order);
        //根据id获取订单服务记录信息
        void queryOrderLastVisitView(OrderVisit visit);
        //根据合同号查询故障信息列表
        void queryOrderBindFaultAlarmListView(List<FaultAlarmItem> visitList);

    }
}
