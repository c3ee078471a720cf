/*
 * Pairs a Presenter with two requests, both keyed by a contract ID and an Integer report type,
 * with a BaseView whose result methods carry the request names plus a View suffix.
 */
package com.common.module.ui.workbench.contact;

import com.common.module.bean.order.AreaReportItem;
import com.common.module.ui.base.BaseView;

import java.util.List;

/**
 * 添加销区报备
 */
public class AreaReportContact {

    public interface View extends BaseView {
        void queryReportReminndView(String result);
        /**
         * The add request's result arrives as a full AreaReportItem, while queryReportReminnd's
         * result is a plain String.
         */
        void addReportWorksView(AreaReportItem result);
    }

    public interface Presenter {

        void queryReportReminnd(String contractId,Integer reportType);

        void addReportWorks(Integer reportType,
                            String title, String contractId,
                            List<String> images, Integer workType,
                            String description, String reportUserName, String reportUserPhone,
                            String remark);
    }
}
