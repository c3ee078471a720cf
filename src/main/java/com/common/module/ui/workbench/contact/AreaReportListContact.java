/*
 * Declares a paged list query filtered by keyword and report status, with the whole page delivered
 * to the View as one AreaReportBean.
 */
package com.common.module.ui.workbench.contact;

import com.common.module.bean.order.AreaReportBean;
import com.common.module.ui.base.BaseView;

/**
 * 销区报备列表
 */
public class AreaReportListContact {

    public interface View extends BaseView {
        void queryReportWorksView(AreaReportBean bean);
    }

    public interface Presenter {

        void queryReportWorks(String keyword, String reportStatus, Integer pageNum, Integer pageSize);

    }
}
