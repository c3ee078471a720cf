/*
 * Declares a single-order lookup by ID that delivers an Order; both methods match the first pair
 * in WorkDetailContact.
 */
package com.common.module.ui.workbench.contact;

import com.common.module.bean.order.Order;
import com.common.module.ui.base.BaseView;

/**
 * 根据工单ID获取工单详情
 */
public class WorkDetailByIdContact {

    public interface View extends BaseView {
        void queryOrderDetailView(Order order);
    }

    public interface Presenter {

        void queryOrderDetail(String id);

    }
}
