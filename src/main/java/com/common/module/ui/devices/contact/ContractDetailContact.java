/*
 * Declares two lookups by contract id: the contract itself, delivered as Contract, and its
 * devices, delivered as a list of ContractDevices.
 */
package com.common.module.ui.devices.contact;

import com.common.module.bean.devices.Contract;
import com.common.module.bean.devices.ContractDevices;
import com.common.module.ui.base.BaseView;

import java.util.List;

public class ContractDetailContact {

    public interface Presenter {
        void getContractDetail(String contractId);

        void getContractDevicesList(String contractId);
    }

    public interface View extends BaseView {

        void getContractDetailView(Contract detailBean);

        void getContractDevicesListView(List<ContractDevices> list);

    }

}
