/*
 * Declares a paged query for orders linked to one device, whose result arrives as an OrderBean.
 */
package com.common.module.ui.devices.contact;

import com.common.module.bean.order.OrderBean;
import com.common.module.ui.base.BaseView;

public class DevicesLinkOrderContact {

    public interface Presenter {
        void queryDevicesLinkOrder(Integer pageNumber, Integer pageSize, String devId);
    }

    public interface View extends BaseView {
        void queryDevicesLinkOrderView(OrderBean baseInfoBean);
    }

}
