/*
 * Declares one operation that closes a report with a given cause; the View gets the outcome as a
 * String rather than a typed bean.
 */
package com.common.module.ui.workbench.contact;

import com.common.module.ui.base.BaseView;

/**
 * 销区报备操作
 */
public class AreaReportOperationContact {

    public interface View extends BaseView {
        void closeReportView(String result);
    }

    public interface Presenter {

        /**
         * 关闭报备
         * @param reportId 报备ID
         * @param closeCause 关闭原因
         */
        void closeReport(String reportId, String closeCause);

    }
}
