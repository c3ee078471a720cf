/*
 * Holds one device record (identifiers, contract and company details, responsible people, status
 * codes with their display names, and a list of data readings) and lets it cross Android component
 * or process boundaries as a Parcelable. writeToParcel flattens every field in one fixed sequence.
 * The Parcel constructor, reached through CREATOR, and readFromParcel both read that same sequence
 * back, so all three must change together. The nested SvgDataListBean is a Parcelable reading row
 * with its own write/read pair, and the outer class carries those rows as a typed list. Getters
 * and setters are plain field access with no validation, copying or defaults.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Fields are declared in exactly the order writeToParcel writes them. Adding a field means placing
 * it at the same position in the declaration, the writer, the constructor and readFromParcel.
 * Otherwise each later read consumes the wrong bytes and every field after it is shifted.
 */
public class DevicesInfo implements Parcelable {
    /**
     * 设备id
     **/
    private String deviceId;

    /**
     * 合同id
     **/
    private String trueContractId;

    /**
     * 合同id
     **/
    private String contractId;

    /**
     * 合同名称
     **/
    private String contractName;

    /**
     * 设备型号
     **/
    private String deviceModel;

    /**
     * 出厂编号
     **/
    private String factoryNumber;

    /**
     * 申请单位
     **/
    private String applicationCompany;

    /**
     * 申请单位名称
     **/
    private String applicationCompanyName;

    /**
     * 单位地址
     **/
    private String companyAddress;

    /**
     * 对应负荷
     **/
    private String correspondingLoad;

    /**
     * 对应负荷类型
     **/
    private int correspondingLoadType;

    /**
     * 维保状态
     **/
    private int serviceStatus;

    /**
     * 维保状态描述
     **/
    private String serviceStatusDesc;

    /**
     * 启运时间
     **/
    private long transportTime;

    /**
     * 区域负责人
     **/
    private String areaPic;

    /**
     * 区域负责人name
     **/
    private String areaPicName;

    /**
     * 营销负责人
     **/
    private String salesPic;

    /**
     * 营销负责人name
     **/
    private String salesPicName;

    /**
     * 运行状态
     **/
    private int runStatus;

    /**
     * 在线状态
     **/
    private int onlineStatus;

    /**
     * 故障状态
     **/
    private int faultStatus;

    /**
     * 网关状态
     **/
    private int gatewayStatus;

    /**
     * 运行状态
     **/
    private String runStatusName;

    /**
     * 在线状态
     **/
    private String onlineStatusName;

    /**
     * 故障状态
     **/
    private String faultStatusName;

    /**
     * 网关状态
     **/
    private String gatewayStatusName;

    /**
     * 数据集合
     **/
    private List<SvgDataListBean> svgDataList;

    /**
     * 大区
     **/
    private int afterSaleArea;

    /**
     * 大区名字
     **/
    private String afterSaleAreaName;

    /**
     * 收集状态
     **/
    private int collectStatus;

    /**
     * 产品类型
     */
    private int productType;

    /**
     * 产品类型名称
     */
    private String productTypeName;

    /**
     * 合同号
     */
    private String contractSn;


    /**
     * Numeric area code; its display text lives separately in afterSaleAreaName, and nothing in
     * this class derives one from the other.
     */
    public int getAfterSaleArea() {
        return afterSaleArea;
    }

    public void setAfterSaleArea(int afterSaleArea) {
        this.afterSaleArea = afterSaleArea;
    }

    public String getAfterSaleAreaName() {
        return afterSaleAreaName;
    }

    public void setAfterSaleAreaName(String afterSaleAreaName) {
        this.afterSaleAreaName = afterSaleAreaName;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getContractSn() {
        return contractSn;
    }

    public void setContractSn(String contractSn) {
        this.contractSn = contractSn;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    /**
     * Carried independently of contractId and contractSn; no method here copies or compares them,
     * so each must be set on its own.
     */
    public String getTrueContractId() {
        return trueContractId;
    }

    public void setTrueContractId(String trueContractId) {
        this.trueContractId = trueContractId;
    }

    /**
     * Returned as stored; an instance built with the no-arg constructor and never set reports 0.
     */
    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getFactoryNumber() {
        return factoryNumber;
    }

    public void setFactoryNumber(String factoryNumber) {
        this.factoryNumber = factoryNumber;
    }

    public String getApplicationCompany() {
        return applicationCompany;
    }

    public void setApplicationCompany(String applicationCompany) {
        this.applicationCompany = applicationCompany;
    }

    public String getApplicationCompanyName() {
        return applicationCompanyName;
    }

    public void setApplicationCompanyName(String applicationCompanyName) {
        this.applicationCompanyName = applicationCompanyName;
    }

    public String getCorrespondingLoad() {
        return correspondingLoad;
    }

    public void setCorrespondingLoad(String correspondingLoad) {
        this.correspondingLoad = correspondingLoad;
    }

    /**
     * The int type code and the correspondingLoad string are separate fields that the setters do
     * not keep in step.
     */
    public int getCorrespondingLoadType() {
        return correspondingLoadType;
    }

    public void setCorrespondingLoadType(int correspondingLoadType) {
        this.correspondingLoadType = correspondingLoadType;
    }

    /**
     * serviceStatus and serviceStatusDesc are independent; changing the code through its setter
     * leaves the description text unchanged.
     */
    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getServiceStatusDesc() {
        return serviceStatusDesc;
    }

    public void setServiceStatusDesc(String serviceStatusDesc) {
        this.serviceStatusDesc = serviceStatusDesc;
    }

    /**
     * Returned exactly as stored or as read from the parcel with readLong; this class does no unit
     * or time-zone conversion, and the default is 0.
     */
    public long getTransportTime() {
        return transportTime;
    }

    public void setTransportTime(long transportTime) {
        this.transportTime = transportTime;
    }

    public String getAreaPic() {
        return areaPic;
    }

    public void setAreaPic(String areaPic) {
        this.areaPic = areaPic;
    }

    public String getAreaPicName() {
        return areaPicName;
    }

    public void setAreaPicName(String areaPicName) {
        this.areaPicName = areaPicName;
    }

    public String getSalesPic() {
        return salesPic;
    }

    public void setSalesPic(String salesPic) {
        this.salesPic = salesPic;
    }

    public String getSalesPicName() {
        return salesPicName;
    }

    public void setSalesPicName(String salesPicName) {
        this.salesPicName = salesPicName;
    }

    /**
     * Each of the four status codes (run, online, fault, gateway) has a matching *Name string. The
     * setters update only one side, so a caller that changes a code must also set its name or the
     * two will disagree.
     */
    public int getRunStatus() {
        return runStatus;
    }

    public void setRunStatus(int runStatus) {
        this.runStatus = runStatus;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getFaultStatus() {
        return faultStatus;
    }

    public void setFaultStatus(int faultStatus) {
        this.faultStatus = faultStatus;
    }

    public int getGatewayStatus() {
        return gatewayStatus;
    }

    public void setGatewayStatus(int gatewayStatus) {
        this.gatewayStatus = gatewayStatus;
    }

    public String getRunStatusName() {
        return runStatusName;
    }

    public void setRunStatusName(String runStatusName) {
        this.runStatusName = runStatusName;
    }

    public String getOnlineStatusName() {
        return onlineStatusName;
    }

    public void setOnlineStatusName(String onlineStatusName) {
        this.onlineStatusName = onlineStatusName;
    }

    public String getFaultStatusName() {
        return faultStatusName;
    }

    public void setFaultStatusName(String faultStatusName) {
        this.faultStatusName = faultStatusName;
    }

    public String getGatewayStatusName() {
        return gatewayStatusName;
    }

    public void setGatewayStatusName(String gatewayStatusName) {
        this.gatewayStatusName = gatewayStatusName;
    }

    /**
     * Returns the held list reference itself, not a copy, so edits by the caller change this
     * object. It is null if never set, and a null list survives a parcel round trip as null.
     */
    public List<SvgDataListBean> getSvgDataList() {
        return svgDataList;
    }

    public void setSvgDataList(List<SvgDataListBean> svgDataList) {
        this.svgDataList = svgDataList;
    }

    /**
     * One data reading attached to a device. It is written and read field by field in declaration
     * order, and the Parcel constructor must mirror writeToParcel exactly.
     */
    public static class SvgDataListBean implements Parcelable {
        /**
         * 数据pid
         **/
        private String pid;

        /**
         * 读数顺序
         **/
        private int sn;

        /**
         * 时间戳
         **/
        private long time;

        /**
         * 数据质量
         **/
        private int dqf;

        /**
         * 实时数据值
         **/
        private String val;

        /**
         * 单位
         **/
        private String unit;

        /**
         * 数据描述
         **/
        private String remark;

        /**
         * 设备识别码
         **/
        private String deviceCode;

        /**
         * App设备识别码
         **/
        private String appDeviceCode;

        /**
         * 数据创建时间
         **/
        private long gmtCreate;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        /**
         * Stored as an int with no range check; its meaning as a reading order is not used by any
         * code here.
         */
        public int getSn() {
            return sn;
        }

        public void setSn(int sn) {
            this.sn = sn;
        }

        /**
         * time and gmtCreate are two separate long timestamps; neither is filled from the other.
         */
        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getDqf() {
            return dqf;
        }

        public void setDqf(int dqf) {
            this.dqf = dqf;
        }

        /**
         * The reading value is kept as a String, not a number, so any numeric parsing is left to
         * callers; null is allowed and round-trips as null through writeString/readString.
         */
        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public String getAppDeviceCode() {
            return appDeviceCode;
        }

        public void setAppDeviceCode(String appDeviceCode) {
            this.appDeviceCode = appDeviceCode;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is pid, sn, time, dqf, then the five strings val, unit, remark,
            // deviceCode and appDeviceCode, then gmtCreate. The Parcel constructor reads in this
            // same order.
            dest.writeString(this.pid);
            dest.writeInt(this.sn);
            dest.writeLong(this.time);
            dest.writeInt(this.dqf);
            dest.writeString(this.val);
            dest.writeString(this.unit);
            dest.writeString(this.remark);
            dest.writeString(this.deviceCode);
            dest.writeString(this.appDeviceCode);
            dest.writeLong(this.gmtCreate);
        }

        /**
         * Leaves strings null and numbers 0, for callers that fill the object through setters.
         */
        public SvgDataListBean() {
        }

        /**
         * Reads the fields in the exact order writeToParcel wrote them. Swapping two reads of
         * different types, such as readInt for sn and readLong for time, would misread the bytes
         * and shift every later field.
         */
        protected SvgDataListBean(Parcel in) {
            this.pid = in.readString();
            this.sn = in.readInt();
            this.time = in.readLong();
            this.dqf = in.readInt();
            this.val = in.readString();
            this.unit = in.readString();
            this.remark = in.readString();
            this.deviceCode = in.readString();
            this.appDeviceCode = in.readString();
            this.gmtCreate = in.readLong();
        }

        /**
         * Android looks up this static CREATOR field when rebuilding elements. DevicesInfo passes
         * it to createTypedArrayList to restore svgDataList.
         */
        public static final Parcelable.Creator<SvgDataListBean> CREATOR = new Parcelable.Creator<SvgDataListBean>() {
            @Override
            public SvgDataListBean createFromParcel(Parcel source) {
                return new SvgDataListBean(source);
            }

            @Override
            public SvgDataListBean[] newArray(int size) {
                return new SvgDataListBean[size];
            }
        };
    }

    /**
     * Returns 0 because neither this object nor its readings hold a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceId);
        dest.writeString(this.trueContractId);
        dest.writeString(this.contractId);
        dest.writeString(this.contractName);
        dest.writeString(this.deviceModel);
        dest.writeString(this.factoryNumber);
        dest.writeString(this.applicationCompany);
        dest.writeString(this.applicationCompanyName);
        dest.writeString(this.companyAddress);
        dest.writeString(this.correspondingLoad);
        dest.writeInt(this.correspondingLoadType);
        dest.writeInt(this.serviceStatus);
        dest.writeString(this.serviceStatusDesc);
        dest.writeLong(this.transportTime);
        dest.writeString(this.areaPic);
        dest.writeString(this.areaPicName);
        dest.writeString(this.salesPic);
        dest.writeString(this.salesPicName);
        dest.writeInt(this.runStatus);
        dest.writeInt(this.onlineStatus);
        dest.writeInt(this.faultStatus);
        dest.writeInt(this.gatewayStatus);
        dest.writeString(this.runStatusName);
        dest.writeString(this.onlineStatusName);
        dest.writeString(this.faultStatusName);
        dest.writeString(this.gatewayStatusName);
        // writeTypedList writes the element count followed by each SvgDataListBean's own
        // writeToParcel output, and a null list is written as a marker that createTypedArrayList
        // turns back into null. For example, two readings become a count of 2, then the ten fields
        // of the first, then the ten fields of the second.
        dest.writeTypedList(this.svgDataList);
        dest.writeInt(this.afterSaleArea);
        dest.writeString(this.afterSaleAreaName);
        dest.writeInt(this.collectStatus);
        dest.writeInt(this.productType);
        dest.writeString(this.productTypeName);
        dest.writeString(this.contractSn);
    }

    /**
     * Overwrites every field of an existing instance, using the same read sequence as the Parcel
     * constructor. The parcel must be positioned at the start of data produced by writeToParcel.
     * Any edit to the field order has to be made here as well as in the constructor.
     */
    public void readFromParcel(Parcel source) {
        this.deviceId = source.readString();
        this.trueContractId = source.readString();
        this.contractId = source.readString();
        this.contractName = source.readString();
        this.deviceModel = source.readString();
        this.factoryNumber = source.readString();
        this.applicationCompany = source.readString();
        this.applicationCompanyName = source.readString();
        this.companyAddress = source.readString();
        this.correspondingLoad = source.readString();
        this.correspondingLoadType = source.readInt();
        this.serviceStatus = source.readInt();
        this.serviceStatusDesc = source.readString();
        this.transportTime = source.readLong();
        this.areaPic = source.readString();
        this.areaPicName = source.readString();
        this.salesPic = source.readString();
        this.salesPicName = source.readString();
        this.runStatus = source.readInt();
        this.onlineStatus = source.readInt();
        this.faultStatus = source.readInt();
        this.gatewayStatus = source.readInt();
        this.runStatusName = source.readString();
        this.onlineStatusName = source.readString();
        this.faultStatusName = source.readString();
        this.gatewayStatusName = source.readString();
        // Rebuilds the list through SvgDataListBean.CREATOR. This yields a new ArrayList, or null
        // when null was written.
        this.svgDataList = source.createTypedArrayList(SvgDataListBean.CREATOR);
        this.afterSaleArea = source.readInt();
        this.afterSaleAreaName = source.readString();
        this.collectStatus = source.readInt();
        this.productType = source.readInt();
        this.productTypeName = source.readString();
        this.contractSn = source.readString();
    }

    /**
     * Leaves all strings and the reading list null and all numbers 0.
     */
    public DevicesInfo() {
    }

    /**
     * Called through CREATOR. It reads the same 33 values in the same order as writeToParcel and
     * readFromParcel, so a change to one of these three must be copied to the other two.
     */
    protected DevicesInfo(Parcel in) {
        this.deviceId = in.readString();
        this.trueContractId = in.readString();
        this.contractId = in.readString();
        this.contractName = in.readString();
        this.deviceModel = in.readString();
        this.factoryNumber = in.readString();
        this.applicationCompany = in.readString();
        this.applicationCompanyName = in.readString();
        this.companyAddress = in.readString();
        this.correspondingLoad = in.readString();
        this.correspondingLoadType = in.readInt();
        this.serviceStatus = in.readInt();
        this.serviceStatusDesc = in.readString();
        this.transportTime = in.readLong();
        this.areaPic = in.readString();
        this.areaPicName = in.readString();
        this.salesPic = in.readString();
        this.salesPicName = in.readString();
        this.runStatus = in.readInt();
        this.onlineStatus = in.readInt();
        this.faultStatus = in.readInt();
        this.gatewayStatus = in.readInt();
        this.runStatusName = in.readString();
        this.onlineStatusName = in.readString();
        this.faultStatusName = in.readString();
        this.gatewayStatusName = in.readString();
        // Reads the reading list at the same position where writeTypedList placed it, between
        // gatewayStatusName and afterSaleArea.
        this.svgDataList = in.createTypedArrayList(SvgDataListBean.CREATOR);
        this.afterSaleArea = in.readInt();
        this.afterSaleAreaName = in.readString();
        this.collectStatus = in.readInt();
        this.productType = in.readInt();
        this.productTypeName = in.readString();
        this.contractSn = in.readString();
    }

    /**
     * Android's Parcel machinery finds this static CREATOR field by name to rebuild a DevicesInfo
     * from a parcel or to allocate typed arrays.
     */
    public static final Parcelable.Creator<DevicesInfo> CREATOR = new Parcelable.Creator<DevicesInfo>() {
        @Override
        public DevicesInfo createFromParcel(Parcel source) {
            return new DevicesInfo(source);
        }

        @Override
        public DevicesInfo[] newArray(int size) {
            return new DevicesInfo[size];
        }
    };
}
