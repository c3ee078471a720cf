/*
 * Declares a paged running-info query for measure ids between bDate and eDate, whose result comes
 * back as a raw string. It also declares a measure list lookup by type and typeId, which returns
 * HisDataTypesItem entries.
 */
package com.common.module.ui.devices.contact;

import com.common.module.bean.devices.HisDataTypesItem;
import com.common.module.ui.base.BaseView;

import java.util.List;

public class DevicesHistoryContact {

    public interface Presenter {
        /**
         * Every argument is a String, and that includes the page type and page size.
         */
        void queryDeviceRunningInfoByMeasureIds(String measureIds, String bDate, String eDate, String pageType, String pageSize, String devId);

        void queryMeasureListByType(String type, String typeId);
    }

    public interface View extends BaseView {
        void queryDeviceRunningInfoView(String s);

        void queryMeasureListView(List<HisDataTypesItem> historyItemList);
    }

}
