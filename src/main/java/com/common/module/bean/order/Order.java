/*
 * Holds one work order for reading: its number, status, area and contract, the customer, dates,
 * descriptions, photos, the responsible person, the service staff, linked faults and alarms, and
 * linked devices. Every field except staffName and staffPhone has only a getter. Those two are the
 * only values other code can set after the object exists.
 */
package com.common.module.bean.order;

import com.common.module.bean.devices.Devices;
import com.common.module.bean.faultalarm.FaultAlarmLinkOrder;

import java.util.List;

/**
 * 工单
 */
public class Order {

    private String workId;//工单ID
    private String orderId;//工单号
    /**
     * A primitive int, so it reads 0 until it is assigned, while area below can stay null.
     */
    private int workStatus;//工单状态
    /**
     * An Integer, unlike workStatus, so it can be null; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer area;//区域编码
    private String areaManagerName;
    private String areaManagerPhone;
    private String companyName;
    private String contractId;//合同号
    private String contractMainId;//合同ID
    private String contractName;
    /**
     * These three longs read 0 until they are assigned, so a 0 here means no value was set.
     */
    private long createTime;
    private long dispatchTime;//派单时间
    private long expectedCompleteTime;//预计完成时间
    private String customer;//客户联系人
    private String customerPhone;
    private String workDesc;
    private String workTypeDesc;
    private String serviceTypeDesc;
    private List<String> photoUrls;
    /**
     * The same type as the workStaffVOS entries, so one StaffVo shape serves both the lead and the
     * staff list.
     */
    private WorkStaffVOSBean mainStaff;//负责人
    private List<WorkStaffVOSBean> workStaffVOS;//服务人员
    private List<FaultAlarmLinkOrder> workRelationVOS;//关联的故障和报警
    private List<Devices> deviceIds;//关联设备
    private String staffName;//负责人姓名，由详情页从 workStaffVOS 填入
    private String staffPhone;

    public String getWorkId() {
        return workId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public Integer getArea() {
        return area;
    }

    public String getAreaManagerName() {
        return areaManagerName;
    }

    public String getAreaManagerPhone() {
        return areaManagerPhone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContractId() {
        return contractId;
    }

    public String getContractMainId() {
        return contractMainId;
    }

    public String getContractName() {
        return contractName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDispatchTime() {
        return dispatchTime;
    }

    public long getExpectedCompleteTime() {
        return expectedCompleteTime;
    }

    public String getCustomer() {
        return customer;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getWorkDesc() {
        return workDesc;
    }

    public String getWorkTypeDesc() {
        return workTypeDesc;
    }

    public String getServiceTypeDesc() {
        return serviceTypeDesc;
    }

    public List<String> getPhotoUrls() {
        return photoUrls;
    }

    public WorkStaffVOSBean getMainStaff() {
        return mainStaff;
    }

    /**
     * Returns the list object itself, so a caller that changes it changes this order's list.
     */
    public List<WorkStaffVOSBean> getWorkStaffVOS() {
        return workStaffVOS;
    }

    public List<FaultAlarmLinkOrder> getWorkRelationVOS() {
        return workRelationVOS;
    }

    public List<Devices> getDeviceIds() {
        return deviceIds;
    }

    public String getStaffName() {
        return staffName;
    }

    /**
     * Only staffName and staffPhone can be written after construction, so a page can fill them in
     * once it has the staff list.
     */
    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffPhone() {
        return staffPhone;
    }

    public void setStaffPhone(String staffPhone) {
        this.staffPhone = staffPhone;
    }

    /**
     * 工单的一个服务人员，orderLead 为 1 是负责人。字段与 StaffVo 相同。
     */
    public static class WorkStaffVOSBean extends StaffVo {
    }
}
