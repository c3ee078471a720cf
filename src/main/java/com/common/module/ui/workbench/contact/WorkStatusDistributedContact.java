/*
 * Declares an argument-free query returning a list of OrderStatus entries;
 * WorkBenchHeaderListHolder renders one such entry as an amount and a status label.
 */
package com.common.module.ui.workbench.contact;

import com.common.module.bean.order.OrderStatus;
import com.common.module.ui.base.BaseView;

import java.util.List;

/**
 * 工单状态分布
 */
public class WorkStatusDistributedContact {

    public interface View extends BaseView {

        void  queryWorkStatusDistributedView(List<OrderStatus> result);
    }
    public interface Presenter {

        void  queryWorkStatusDistributed();
    }
}
