/*
 * Declares a one-request contract: the Presenter looks up a single report by its ID and the View
 * receives it as an AreaReportItem.
 */
package com.common.module.ui.workbench.contact;

import com.common.module.bean.order.AreaReportItem;
import com.common.module.ui.base.BaseView;

/**
 * 销区报备详情
 */
public class AreaReportDetailContact {

    public interface View extends BaseView {
        void queryReportWorkDetailView(AreaReportItem bean);
    }

    public interface Presenter {

        /**
         * 获取销区报备详情
         * @param reportWorkId 报备ID
         */
        void queryReportWorkDetailById(String reportWorkId);
    }
}
