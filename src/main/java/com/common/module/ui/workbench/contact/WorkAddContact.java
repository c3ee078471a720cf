/*
 * Declares work-order creation: every input travels in one WorkAddParams object and the View
 * receives the result as a String.
 */
package com.common.module.ui.workbench.contact;

import com.common.module.bean.order.WorkAddParams;
import com.common.module.ui.base.BaseView;

/**
 * 添加工单
 */
public class WorkAddContact {

    public interface View extends BaseView {
        void addWorkOrderView(String result);
    }

    public interface Presenter {
        void addWorkOrder(WorkAddParams params);
    }
}
