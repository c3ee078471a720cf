/*
 * Pairs a paged query for orders, filtered by work status and contract id, with the view callback
 * that receives the resulting OrderBean page.
 */
package com.common.module.ui.workbench.contact;

import com.common.module.bean.order.OrderBean;
import com.common.module.ui.base.BaseView;

public class OrderListContact {
    public interface Presenter {
        void queryOrderList(Integer pageNum, Integer pageSize, Integer workStatus,String contractId);
    }
    public interface View extends BaseView {
        //查询工单列表
        void queryOrderListView(OrderBean orderList);
    }
}
