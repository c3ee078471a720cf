package com.common.module.ui.devices.contact;

import com.common.module.bean.devices.ContractSearchResult;
import com.common.module.ui.base.BaseView;

/**
 * Paged contract search by text (contract id, contract or company name) and product type; one page arrives in searchContractsView.
 */
public class ContractSearchContact {

    public interface Presenter {
        void searchContracts(String searchTxt, String productType, Integer pageNum, Integer pageSize);
    }

    public interface View extends BaseView {
        void searchContractsView(ContractSearchResult companyList);
    }

}
