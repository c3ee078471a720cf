/*
 * Defines the contract for work order actions. The presenter offers seven operations on an order:
 * executing, dispatching to staff, cancelling, completing, finishing a fault service, reviewing
 * and returning it. The view has one callback for each operation, and each receives its result as
 * a String. Image references are passed as String parameters, and completedOrder and finishService
 * take different sets of fields for different kinds of order.
 */
package com.common.module.ui.workbench.contact;

import com.common.module.bean.order.StaffVo;
import com.common.module.ui.base.BaseView;

import java.util.ArrayList;

public class OrderOperationContact {
    public interface Presenter {
        //executeOrder启动执行
        void executeOrder(String orderId, Integer enableStatus, String remark);

        //dispatchOrder工单派单
        void dispatchOrder(String orderId, ArrayList<StaffVo> staffList, long dispatchTime, String remark);

        //取消工单
        void cancelOrder(String orderId);

        /*业务呼叫、访问、巡检、技术支持、设备变更、投诉、指引类工单完成工单*/
        void completedOrder(String id, String workType, String remark, String resolveSituation, String solveImgUrls,
                            String signImgUrl);

        /*设备故障工单完成工单*/
        void finishService(String id, Integer status, String faultAnalyse, String modifyRemark, String solveImgUrls,
                           String signImgUrl, String partsUsed);

        /*BU审核服务报告*/
        void examineOrder(String id, Integer enableStatus, String remark);

        /*退单*/
        void backOrder(String id, String remark);

    }

    /**
     * Each callback matches the presenter method with the same stem, such as executeOrder with
     * executeOrderView.
     */
    public interface View extends BaseView {
        //启动执行
        void executeOrderView(String result);

        //派单
        void dispatchOrderView(String result);

        //取消工单
        void cancelOrderView(String  result);

        /*业务呼叫、访问类工单完成工单*/
        void completedOrderView(String result);

        /*设备故障工单完成工单*/
        void finishServiceView(String result);

        /*BU审核服务报告*/
        void examineOrderView(String result);

        /*退单*/
        void backOrderView(String result);
    }
}
