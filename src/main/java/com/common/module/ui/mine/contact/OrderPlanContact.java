package com.common.module.ui.mine.contact;

import com.common.module.bean.order.OrderPlanBean;
import com.common.module.bean.order.OrderPlanItem;
import com.common.module.ui.base.BaseView;

import java.util.List;

/**
 * Two plan queries: a paged one answered with OrderPlanBean, and an unpaged date-range one
 * answered with a plain list.
 */
public class OrderPlanContact {

    /**
     * Only the unpaged query takes a start date.
     */
    public interface Presenter {

        /**
         * 获取我的工作计划列表
         *
         * @param pageNum  是        页号
         * @param pageSize 是        页数
         * @param endDate  否       结束日期
         */
        void getMyWorkSchecule(Integer pageNum, Integer pageSize, String endDate);

        /**
         * 获取我的工作计划列表(不分页)
         *
         * @param startDate  否       开始日期
         * @param endDate  否       结束日期
         */
        void getMyWorkScheduleList(String startDate, String endDate);

    }

    public interface View extends BaseView {

        /**
         * 获取我的工作计划列表返回
         */
        void getMyWorkScheculeView(OrderPlanBean result);

        /**
         * 获取我的工作计划列表(不分页)返回
         */
        void getMyWorkScheduleListView(List<OrderPlanItem> result);

    }


}
