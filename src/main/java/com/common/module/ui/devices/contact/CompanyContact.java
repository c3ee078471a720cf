/*
 * Pairs three Presenter requests with View callbacks. A paged, keyword-filtered company list comes
 * back as CompanyListBean. A company's contracts come back as a list of Contract. A company's
 * details come back as Company.
 */
package com.common.module.ui.devices.contact;

import com.common.module.bean.company.Company;
import com.common.module.bean.company.CompanyListBean;
import com.common.module.bean.devices.Contract;
import com.common.module.ui.base.BaseView;

import java.util.List;

public class CompanyContact {

    public interface Presenter {
        void getCompanyList(String keyword, Integer pageNumber, Integer pageSize);

        void getCompanyContracts(String devId);

        void getCompanyDetail(String devId);
    }

    public interface View extends BaseView {

        void getCompanyListView(CompanyListBean companyList);

        void getCompanyContractView(List<Contract> contractList);

        void getCompanyDetailView(Company companyDetail);

    }

}
