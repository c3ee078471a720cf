/*
 * Declares six lookups for filter options: provinces under a parentId, device types, and run,
 * life, fault and online status types. Each has its own View callback. The province and four
 * status callbacks take an ArrayList, and the device-type callback takes a List.
 */
package com.common.module.ui.devices.contact;

import com.common.module.bean.Province;
import com.common.module.bean.TypeItem;
import com.common.module.bean.devices.DevicesTypeBean;
import com.common.module.ui.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypesContact {

    public interface Presenter {
        void provinces(Integer parentId);

        void queryDeviceTypes();

        void runStatusTypes();

        void lifeStatusTypes();

        void faultStatusTypes();

        void onlineStatusTypes();
    }

    public interface View extends BaseView {
        /**
         * The declared type is ArrayList, not List, so implementations must accept that concrete
         * type.
         */
        void provincesView(ArrayList<Province> provinceList);

        void queryDeviceTypesView(List<DevicesTypeBean> typesBeanList);

        void runStatusTypesView(ArrayList<TypeItem> runStatusTypesList);

        void lifeStatusTypesView(ArrayList<TypeItem> lifeStatusTypesList);

        void faultStatusTypesView(ArrayList<TypeItem> faultStatusTypesList);

        void onlineStatusTypesView(ArrayList<TypeItem> onlineStatusTypesList);
    }

}
