package com.common.module.ui.workbench.contact;

import com.common.module.bean.order.StaffVo;
import com.common.module.ui.base.BaseView;

import java.util.ArrayList;

/**
 * 工单操作，分配、执行、回退
 */
public class WorkOperationContact {

    /**
     * Every operation answers with a single String, and callbacks pair with Presenter methods by
     * name, for example backOrder with backOrderView and finishService with finishServiceView.
     */
    public interface View extends BaseView {
        void dispatchOrderView(String result);
        void executeOrderView(String result);
        void backOrderView(String ruseult);
        void examineOrderView(String ruseult);

        void visitOrderView(String ruseult);

        void completedOrderView(String result);

        void finishServiceView(String result);

        void cancelOrderView(String result);
    }

    /**
     * Arguments are positional, so callers must follow the signatures. dispatchOrder takes staffs
     * second and dispatchTime as a long. finishService takes latitude before logitude. Images are
     * always one String per call, never a list.
     */
    public interface Presenter {

        /**
         * 分配工单
         * @param orderId 工单ID
         * @param dispatchType 分配方式
         * @param dispatchTime 分配时间
         * @param remark 分配备注
         * @param attachments 分配附件
         * @param staffs 派单员工
         */
        void dispatchOrder(String orderId, ArrayList<StaffVo> staffs,
                            long dispatchTime, String dispatchType, String remark, String attachments);

        /**
         * 执行工单
         * @param orderId 工单ID
         * @param type 执行方式
         * @param remark 备注
         */
        void executeOrder(String orderId, Integer type, String remark, String images, String longitude);

        /**
         * 回退工单
         * @param orderId 工单ID
         * @param backReason 回退理由
         */
        void backOrder(String orderId, String backReason);

        /**
         * 工单审核
         * @param orderId 工单ID
         * @param orderResult 审核结果
         * @param auditResult 审核详情
         */
        void examineOrder(String orderId, Integer orderResult,String auditResult);

        /**
         * 工单回访
         * @param orderId 工单ID
         * @param visitResult 结果
         * @param visitType 满意度
         * @param remark 备注
         * @param images 照片
         */
        void visitOrder(String orderId, Integer visitResult,Integer visitType,String remark,String images);

        /**
         * 完工
         * @param orderId 工单ID
         * @param faultDesc 受损原因
         * @param faultRemark 备注
         * @param longitude 手写签名
         * @param images 照片
         * @param workType 维修方式
         */
        void completedOrder(String orderId, String faultDesc,
                           String faultRemark, String longitude,
                           String images, String workType);

        /**
         * 服务完成
         * @param orderId 工单ID
         */
        void finishService(String orderId, Integer status,String latitude, String logitude
                , String signer, String finishServiceTime, String images);

        /**
         * 取消工单
         * @param orderId 工单ID
         */
        void cancelOrder(String orderId);
    }
}
