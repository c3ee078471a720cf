/*
 * Defines the contract for paging through the work log list: the presenter takes a page number and
 * page size, and the view receives the resulting OrderLogBean.
 */
package com.common.module.ui.mine.contact;

import com.common.module.bean.order.OrderLogBean;
import com.common.module.ui.base.BaseView;

public class OrderRemarkListContact {

    public interface Presenter {

        /**
         * 获取我的工作日志列表
         *
         * @param pageNum   是        页号
         * @param pageSize  是        页数
         */
        void getMyWorkLog(Integer pageNum, Integer pageSize);

    }

    public interface View extends BaseView {

        /**
         * 获取我的工作日志列表返回
         */
        void getMyWorkLogView(OrderLogBean result);

    }


}
