/*
 * Declares two Presenter queries but only one View callback, which receives a list of
 * RegionalManagers; one query is paged, the other takes a region ID.
 */
package com.common.module.ui.workbench.contact;

import com.common.module.bean.order.RegionalManagers;
import com.common.module.ui.base.BaseView;

import java.util.List;

/**
 * 相关人员
 */
public class RegionalManagersContact {

    public interface View extends BaseView {
        void queryRegionalManagersView(List<RegionalManagers> results);
    }

    public interface Presenter {

        /**
         * Takes pageSize before pageNum, the reverse of the argument order in the other paged
         * queries here.
         */
        void queryMaintenancePersonnels(Integer pageSize,Integer pageNum);

        void queryRegionalManagers(Integer regionalId);
    }
}
