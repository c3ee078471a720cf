/*
 * Declares a paged order-list query filtered by an Integer type and a keyword, returning the page
 * to the View as one OrderBean.
 */
package com.common.module.ui.workbench.contact;

import com.common.module.bean.order.OrderBean;
import com.common.module.ui.base.BaseView;

/**
 * 工单
 */
public class WorkListContact {

    public interface View extends BaseView {
        void queryOrderListView(OrderBean orderBean);
    }

    public interface Presenter {

        void queryOrderList(Integer pageNum, Integer pageSize, Integer type,String keyword);
    }
}
