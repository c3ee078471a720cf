/*
 * Declares a paged device list for one company, filtered by an isMonitor value, and a company
 * detail lookup by id. Their callbacks take CompanyDeviceListBean and Company.
 */
package com.common.module.ui.devices.contact;

import com.common.module.bean.company.Company;
import com.common.module.bean.devices.CompanyDeviceListBean;
import com.common.module.ui.base.BaseView;

public class CompanyDeviceContact {

    public interface Presenter {
        void queryDeviceListByCompanyId(String companyId, Integer pageNumber, Integer pageSize, Integer isMonitor);

        void getCompanyDetailById(String companyId);
    }

    public interface View extends BaseView {
        void queryDeviceListByCompanyIdView(CompanyDeviceListBean companyDeviceListBean);

        void getCompanyDetailByIdView(Company companyDetailBean);
    }

}
