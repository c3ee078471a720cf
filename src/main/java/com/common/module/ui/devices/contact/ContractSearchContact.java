package com.common.module.ui.devices.contact;

import com.common.module.bean.devices.ContractSearchResult;
import com.common.module.ui.base.BaseView;

/**
 * Paged contract search by company name and contract id; one page arrives in searchContractsView.
 */
public class ContractSearchContact {

    public interface Presenter {
        void searchContracts(String companyName, String contractId, Integer pageNum, Integer pageCount);
    }

    public interface View extends BaseView {
        void searchContractsView(ContractSearchResult companyList);
    }

}
