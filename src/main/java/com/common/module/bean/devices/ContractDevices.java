/*
 * Holds one device record tied to a contract as plain fields with getters and setters, and lets
 * Android pass it between components by flattening it into a Parcel. writeToParcel emits every
 * field in one fixed sequence, and both the Parcel constructor and readFromParcel read them back
 * in that same sequence, so the three lists must always be changed together. Many attributes are
 * stored as an int code next to a separate String name field, and no code here derives one from
 * the other. CREATOR is what the platform calls to rebuild single instances and arrays from a
 * Parcel.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An object made with the no-argument constructor starts with null strings, zero ints and longs,
 * and isSelect false until setters or a Parcel fill it in.
 */
public class ContractDevices implements Parcelable {

    /**
     * Selection flag kept with the device data; although it is declared first, it is written and
     * read as the very last value of the parcel, a single byte after afterSaleAreaName.
     */
    private boolean isSelect;
    //设备编号
    private String deviceId;
    //合同id
    private String contractId;
    //合同名称
    private String contractName;
    //申请单位
    private String applicationCompany;
    //申请单位名称
    private String applicationCompanyName;
    //设备名称
    private String deviceName;
    //设备型号
    private String deviceModel;
    //出厂编号
    private String factoryNumber;
    //生产调度产品
    private String produceSchedulingProducts;
    //对应负载
    private String correspondingLoad;
    //类型
    private int correspondingLoadType;
    //对应负载类型
    private String correspondingLoadTypeName;
    //电机容量
    private String motorCapacity;
    //额定功率
    private String ratedPower;
    //是否有IOT网关
    private int iotGateway;
    //IOT网关编号
    private String iotGatewayNumber;
    //产线型号
    private String plantLineModel;
    //冷却降温方式
    private int coolingDownMode;
    //冷却降温方式
    private String coolingDownModeName;
    //旁路模式
    private int bypassMode;
    //旁路模式
    private String bypassModeName;
    //逆变控制模式
    private int invertControlMode;
    //逆变控制模式
    private String invertControlModeName;
    //主板版本
    private String mainboardVersion;
    //机组型号
    private String unitModel;
    //运行报表
    private int operationReport;
    //其他功能
    private String otherFeature;
    //电机额定电流
    private String motorRatedCurrent;
    //电机额定转速
    private String motorRatedSpeed;
    //原调节方式
    private int originalRegulateMode;
    //原调节方式
    private String originalRegulateModeName;
    //阀门
    private String valve;
    //基地是否符合安全生产环境有无特殊要求
    private int runEnvironmentSafety;
    //基地在发电生产环境有无特殊要求
    private int sendEnvironmentFax;
    //基地环境特殊要求说明
    private String runEnvironmentExplain;
    //基地运行情况说明
    private String runExplain;
    //出厂时间
    private long factoryTime;
    //发货时间
    private long deliveryTime;
    //安装负责人
    private String installer;
    //安装时间：设备送到基地的时间
    private long installTime;
    //过保时间
    private long expirationTime;
    //调试负责人
    private String debugger;
    //调试时间
    private long debugTime;
    //预计转运时间
    private long expectTransportTime;
    //转运负责人：牵头做设备转运的负责人
    private String transportPerson;
    //转运时间
    private long transportTime;
    //流程和计划：流程说明和计划安排，时间
    private String processAndPlan;
    //设备类型
    private int deviceType;
    //设备类型名称
    private String deviceTypeName;
    //设备状态
    private int deviceStatus;
    //设备状态名称
    private String deviceStatusName;
    //在线状态
    private int onlineStatus;
    //在线状态名称
    private String onlineStatusName;
    //运行状态
    private int runStatus;
    //运行状态名称
    private String runStatusName;
    //网关状态
    private int gatewayStatus;
    //网关状态名称
    private String gatewayStatusName;
    //故障状态
    private int faultStatus;
    //故障状态名称
    private String faultStatusName;
    //省份
    private int province;
    //省份名称
    private String provinceName;
    //售后地区
    private int afterSaleArea;
    //售后地区名称
    private String afterSaleAreaName;

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Changes only the selection flag; no other field or method in this class reads it except the
     * parcel code.
     */
    public void setSelect(boolean select) {
        isSelect = select;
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

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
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

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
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

    public String getProduceSchedulingProducts() {
        return produceSchedulingProducts;
    }

    public void setProduceSchedulingProducts(String produceSchedulingProducts) {
        this.produceSchedulingProducts = produceSchedulingProducts;
    }

    public String getCorrespondingLoad() {
        return correspondingLoad;
    }

    public void setCorrespondingLoad(String correspondingLoad) {
        this.correspondingLoad = correspondingLoad;
    }

    /**
     * Returns the stored code as set or as read from a parcel; no range check is applied, so any
     * int, including 0 for an unset value, can come back.
     */
    public int getCorrespondingLoadType() {
        return correspondingLoadType;
    }

    /**
     * Setting the code leaves correspondingLoadTypeName unchanged, so a caller that changes one
     * must set the other itself to keep the pair in step.
     */
    public void setCorrespondingLoadType(int correspondingLoadType) {
        this.correspondingLoadType = correspondingLoadType;
    }

    public String getCorrespondingLoadTypeName() {
        return correspondingLoadTypeName;
    }

    public void setCorrespondingLoadTypeName(String correspondingLoadTypeName) {
        this.correspondingLoadTypeName = correspondingLoadTypeName;
    }

    public String getMotorCapacity() {
        return motorCapacity;
    }

    public void setMotorCapacity(String motorCapacity) {
        this.motorCapacity = motorCapacity;
    }

    public String getRatedPower() {
        return ratedPower;
    }

    public void setRatedPower(String ratedPower) {
        this.ratedPower = ratedPower;
    }

    public int getIotGateway() {
        return iotGateway;
    }

    /**
     * Stored as an int with no check, and independent of iotGatewayNumber: setting this value does
     * not clear or fill the gateway number.
     */
    public void setIotGateway(int iotGateway) {
        this.iotGateway = iotGateway;
    }

    public String getIotGatewayNumber() {
        return iotGatewayNumber;
    }

    public void setIotGatewayNumber(String iotGatewayNumber) {
        this.iotGatewayNumber = iotGatewayNumber;
    }

    public String getPlantLineModel() {
        return plantLineModel;
    }

    public void setPlantLineModel(String plantLineModel) {
        this.plantLineModel = plantLineModel;
    }

    public int getCoolingDownMode() {
        return coolingDownMode;
    }

    /**
     * Like the other code fields, this does not update coolingDownModeName; the code and its name
     * travel as two separate parcel entries.
     */
    public void setCoolingDownMode(int coolingDownMode) {
        this.coolingDownMode = coolingDownMode;
    }

    public String getCoolingDownModeName() {
        return coolingDownModeName;
    }

    public void setCoolingDownModeName(String coolingDownModeName) {
        this.coolingDownModeName = coolingDownModeName;
    }

    public int getBypassMode() {
        return bypassMode;
    }

    /**
     * Does not touch bypassModeName; both are stored and parcelled separately.
     */
    public void setBypassMode(int bypassMode) {
        this.bypassMode = bypassMode;
    }

    public String getBypassModeName() {
        return bypassModeName;
    }

    public void setBypassModeName(String bypassModeName) {
        this.bypassModeName = bypassModeName;
    }

    public int getInvertControlMode() {
        return invertControlMode;
    }

    /**
     * Does not touch invertControlModeName; both are stored and parcelled separately.
     */
    public void setInvertControlMode(int invertControlMode) {
        this.invertControlMode = invertControlMode;
    }

    public String getInvertControlModeName() {
        return invertControlModeName;
    }

    public void setInvertControlModeName(String invertControlModeName) {
        this.invertControlModeName = invertControlModeName;
    }

    public String getMainboardVersion() {
        return mainboardVersion;
    }

    public void setMainboardVersion(String mainboardVersion) {
        this.mainboardVersion = mainboardVersion;
    }

    public String getUnitModel() {
        return unitModel;
    }

    public void setUnitModel(String unitModel) {
        this.unitModel = unitModel;
    }

    public int getOperationReport() {
        return operationReport;
    }

    /**
     * Stored as an int with no check; it is parcelled with writeInt, so a reader must use readInt
     * at the same position.
     */
    public void setOperationReport(int operationReport) {
        this.operationReport = operationReport;
    }

    public String getOtherFeature() {
        return otherFeature;
    }

    public void setOtherFeature(String otherFeature) {
        this.otherFeature = otherFeature;
    }

    public String getMotorRatedCurrent() {
        return motorRatedCurrent;
    }

    public void setMotorRatedCurrent(String motorRatedCurrent) {
        this.motorRatedCurrent = motorRatedCurrent;
    }

    public String getMotorRatedSpeed() {
        return motorRatedSpeed;
    }

    public void setMotorRatedSpeed(String motorRatedSpeed) {
        this.motorRatedSpeed = motorRatedSpeed;
    }

    public int getOriginalRegulateMode() {
        return originalRegulateMode;
    }

    /**
     * Does not touch originalRegulateModeName; the pair is kept consistent only by callers.
     */
    public void setOriginalRegulateMode(int originalRegulateMode) {
        this.originalRegulateMode = originalRegulateMode;
    }

    public String getOriginalRegulateModeName() {
        return originalRegulateModeName;
    }

    public void setOriginalRegulateModeName(String originalRegulateModeName) {
        this.originalRegulateModeName = originalRegulateModeName;
    }

    public String getValve() {
        return valve;
    }

    public void setValve(String valve) {
        this.valve = valve;
    }

    public int getRunEnvironmentSafety() {
        return runEnvironmentSafety;
    }

    /**
     * Stored as an int with no check, and parcelled right before sendEnvironmentFax, which is also
     * an int.
     */
    public void setRunEnvironmentSafety(int runEnvironmentSafety) {
        this.runEnvironmentSafety = runEnvironmentSafety;
    }

    public int getSendEnvironmentFax() {
        return sendEnvironmentFax;
    }

    public void setSendEnvironmentFax(int sendEnvironmentFax) {
        this.sendEnvironmentFax = sendEnvironmentFax;
    }

    public String getRunEnvironmentExplain() {
        return runEnvironmentExplain;
    }

    public void setRunEnvironmentExplain(String runEnvironmentExplain) {
        this.runEnvironmentExplain = runEnvironmentExplain;
    }

    public String getRunExplain() {
        return runExplain;
    }

    public void setRunExplain(String runExplain) {
        this.runExplain = runExplain;
    }

    public long getFactoryTime() {
        return factoryTime;
    }

    /**
     * Time values are plain longs stored exactly as given, with no unit conversion or validation;
     * an unset time stays 0.
     */
    public void setFactoryTime(long factoryTime) {
        this.factoryTime = factoryTime;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getInstaller() {
        return installer;
    }

    public void setInstaller(String installer) {
        this.installer = installer;
    }

    public long getInstallTime() {
        return installTime;
    }

    /**
     * Stored as given with no check against factoryTime, deliveryTime or expirationTime, so no
     * ordering between these times is enforced here.
     */
    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    /**
     * Stored as given; nothing in this class compares it with installTime or any other value.
     */
    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getDebugger() {
        return debugger;
    }

    public void setDebugger(String debugger) {
        this.debugger = debugger;
    }

    public long getDebugTime() {
        return debugTime;
    }

    public void setDebugTime(long debugTime) {
        this.debugTime = debugTime;
    }

    public long getExpectTransportTime() {
        return expectTransportTime;
    }

    /**
     * Stored as given and independent of transportTime; the two are separate longs in the parcel.
     */
    public void setExpectTransportTime(long expectTransportTime) {
        this.expectTransportTime = expectTransportTime;
    }

    public String getTransportPerson() {
        return transportPerson;
    }

    public void setTransportPerson(String transportPerson) {
        this.transportPerson = transportPerson;
    }

    public long getTransportTime() {
        return transportTime;
    }

    public void setTransportTime(long transportTime) {
        this.transportTime = transportTime;
    }

    public String getProcessAndPlan() {
        return processAndPlan;
    }

    public void setProcessAndPlan(String processAndPlan) {
        this.processAndPlan = processAndPlan;
    }

    public int getDeviceType() {
        return deviceType;
    }

    /**
     * Does not touch deviceTypeName; the code and its name are set separately.
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    /**
     * Does not touch deviceStatusName; the code and its name are set separately.
     */
    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getDeviceStatusName() {
        return deviceStatusName;
    }

    public void setDeviceStatusName(String deviceStatusName) {
        this.deviceStatusName = deviceStatusName;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    /**
     * Setting this leaves onlineStatusName and the other status fields unchanged; each status code
     * is independent.
     */
    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getOnlineStatusName() {
        return onlineStatusName;
    }

    public void setOnlineStatusName(String onlineStatusName) {
        this.onlineStatusName = onlineStatusName;
    }

    public int getRunStatus() {
        return runStatus;
    }

    public void setRunStatus(int runStatus) {
        this.runStatus = runStatus;
    }

    public String getRunStatusName() {
        return runStatusName;
    }

    public void setRunStatusName(String runStatusName) {
        this.runStatusName = runStatusName;
    }

    public int getGatewayStatus() {
        return gatewayStatus;
    }

    public void setGatewayStatus(int gatewayStatus) {
        this.gatewayStatus = gatewayStatus;
    }

    public String getGatewayStatusName() {
        return gatewayStatusName;
    }

    public void setGatewayStatusName(String gatewayStatusName) {
        this.gatewayStatusName = gatewayStatusName;
    }

    public int getFaultStatus() {
        return faultStatus;
    }

    /**
     * Does not touch faultStatusName; the code and its name are set separately.
     */
    public void setFaultStatus(int faultStatus) {
        this.faultStatus = faultStatus;
    }

    public String getFaultStatusName() {
        return faultStatusName;
    }

    public void setFaultStatusName(String faultStatusName) {
        this.faultStatusName = faultStatusName;
    }

    public int getProvince() {
        return province;
    }

    /**
     * Does not touch provinceName or afterSaleArea; each location field is stored independently.
     */
    public void setProvince(int province) {
        this.province = province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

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

    /**
     * Returns 0 because the parcel holds only strings, ints, longs and a byte, and no special
     * objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these calls is the parcel layout: the Parcel constructor and readFromParcel
     * read values strictly by position, not by name, and the flags argument is not used. For
     * example, if one extra string were written after deviceId here only, the readers would take
     * it as contractId and every later field would shift by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null; writeString records null so that readString gives null back at the
        // same position.
        dest.writeString(this.deviceId);
        dest.writeString(this.contractId);
        dest.writeString(this.contractName);
        dest.writeString(this.applicationCompany);
        dest.writeString(this.applicationCompanyName);
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceModel);
        dest.writeString(this.factoryNumber);
        dest.writeString(this.produceSchedulingProducts);
        dest.writeString(this.correspondingLoad);
        // First int in the stream, placed between two strings; a reader that used readString here
        // would misread this value and everything after it.
        dest.writeInt(this.correspondingLoadType);
        dest.writeString(this.correspondingLoadTypeName);
        dest.writeString(this.motorCapacity);
        dest.writeString(this.ratedPower);
        // Written as an int, right before iotGatewayNumber is written as a string.
        dest.writeInt(this.iotGateway);
        dest.writeString(this.iotGatewayNumber);
        dest.writeString(this.plantLineModel);
        dest.writeInt(this.coolingDownMode);
        dest.writeString(this.coolingDownModeName);
        dest.writeInt(this.bypassMode);
        dest.writeString(this.bypassModeName);
        dest.writeInt(this.invertControlMode);
        dest.writeString(this.invertControlModeName);
        dest.writeString(this.mainboardVersion);
        dest.writeString(this.unitModel);
        dest.writeInt(this.operationReport);
        dest.writeString(this.otherFeature);
        dest.writeString(this.motorRatedCurrent);
        dest.writeString(this.motorRatedSpeed);
        dest.writeInt(this.originalRegulateMode);
        dest.writeString(this.originalRegulateModeName);
        dest.writeString(this.valve);
        dest.writeInt(this.runEnvironmentSafety);
        dest.writeInt(this.sendEnvironmentFax);
        dest.writeString(this.runEnvironmentExplain);
        dest.writeString(this.runExplain);
        // Times go in as 64-bit longs; reading them with readInt would take only part of the data
        // and misalign every later field.
        dest.writeLong(this.factoryTime);
        dest.writeLong(this.deliveryTime);
        dest.writeString(this.installer);
        dest.writeLong(this.installTime);
        dest.writeLong(this.expirationTime);
        dest.writeString(this.debugger);
        dest.writeLong(this.debugTime);
        dest.writeLong(this.expectTransportTime);
        dest.writeString(this.transportPerson);
        dest.writeLong(this.transportTime);
        dest.writeString(this.processAndPlan);
        // The status block alternates int code and String name for each status, from deviceType
        // through afterSaleArea.
        dest.writeInt(this.deviceType);
        dest.writeString(this.deviceTypeName);
        dest.writeInt(this.deviceStatus);
        dest.writeString(this.deviceStatusName);
        dest.writeInt(this.onlineStatus);
        dest.writeString(this.onlineStatusName);
        dest.writeInt(this.runStatus);
        dest.writeString(this.runStatusName);
        dest.writeInt(this.gatewayStatus);
        dest.writeString(this.gatewayStatusName);
        dest.writeInt(this.faultStatus);
        dest.writeString(this.faultStatusName);
        dest.writeInt(this.province);
        dest.writeString(this.provinceName);
        dest.writeInt(this.afterSaleArea);
        dest.writeString(this.afterSaleAreaName);
        // The boolean is encoded as one byte, 1 for true and 0 for false, and must stay the last
        // value written, matching the final read in both readers.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Overwrites every field of an existing instance from a parcel laid out by writeToParcel,
     * using the same read order as the Parcel constructor. The parcel must be positioned at the
     * start of this object's data; any change to the write order must be copied here and in the
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        this.deviceId = source.readString();
        this.contractId = source.readString();
        this.contractName = source.readString();
        this.applicationCompany = source.readString();
        this.applicationCompanyName = source.readString();
        this.deviceName = source.readString();
        this.deviceModel = source.readString();
        this.factoryNumber = source.readString();
        this.produceSchedulingProducts = source.readString();
        this.correspondingLoad = source.readString();
        // readInt at this position pairs with writeInt of correspondingLoadType; the types must
        // match position by position.
        this.correspondingLoadType = source.readInt();
        this.correspondingLoadTypeName = source.readString();
        this.motorCapacity = source.readString();
        this.ratedPower = source.readString();
        this.iotGateway = source.readInt();
        this.iotGatewayNumber = source.readString();
        this.plantLineModel = source.readString();
        this.coolingDownMode = source.readInt();
        this.coolingDownModeName = source.readString();
        this.bypassMode = source.readInt();
        this.bypassModeName = source.readString();
        this.invertControlMode = source.readInt();
        this.invertControlModeName = source.readString();
        this.mainboardVersion = source.readString();
        this.unitModel = source.readString();
        this.operationReport = source.readInt();
        this.otherFeature = source.readString();
        this.motorRatedCurrent = source.readString();
        this.motorRatedSpeed = source.readString();
        this.originalRegulateMode = source.readInt();
        this.originalRegulateModeName = source.readString();
        this.valve = source.readString();
        this.runEnvironmentSafety = source.readInt();
        this.sendEnvironmentFax = source.readInt();
        this.runEnvironmentExplain = source.readString();
        this.runExplain = source.readString();
        // The first of the long time values; each pairs with a writeLong at the same position.
        this.factoryTime = source.readLong();
        this.deliveryTime = source.readLong();
        this.installer = source.readString();
        this.installTime = source.readLong();
        this.expirationTime = source.readLong();
        this.debugger = source.readString();
        this.debugTime = source.readLong();
        this.expectTransportTime = source.readLong();
        this.transportPerson = source.readString();
        this.transportTime = source.readLong();
        this.processAndPlan = source.readString();
        this.deviceType = source.readInt();
        this.deviceTypeName = source.readString();
        this.deviceStatus = source.readInt();
        this.deviceStatusName = source.readString();
        this.onlineStatus = source.readInt();
        this.onlineStatusName = source.readString();
        this.runStatus = source.readInt();
        this.runStatusName = source.readString();
        this.gatewayStatus = source.readInt();
        this.gatewayStatusName = source.readString();
        this.faultStatus = source.readInt();
        this.faultStatusName = source.readString();
        this.province = source.readInt();
        this.provinceName = source.readString();
        this.afterSaleArea = source.readInt();
        this.afterSaleAreaName = source.readString();
        // Any non-zero byte reads as true, so the byte 1 written for a selected device gives true
        // and 0 gives false.
        this.isSelect = source.readByte() != 0;
    }

    /**
     * Empty constructor for building an object in code and filling it through setters; fields keep
     * their Java defaults.
     */
    public ContractDevices() {
    }

    /**
     * Called by CREATOR to build a new instance straight from a parcel; it repeats the reads of
     * readFromParcel in the same order and must stay identical to it.
     */
    protected ContractDevices(Parcel in) {
        this.deviceId = in.readString();
        this.contractId = in.readString();
        this.contractName = in.readString();
        this.applicationCompany = in.readString();
        this.applicationCompanyName = in.readString();
        this.deviceName = in.readString();
        this.deviceModel = in.readString();
        this.factoryNumber = in.readString();
        this.produceSchedulingProducts = in.readString();
        this.correspondingLoad = in.readString();
        this.correspondingLoadType = in.readInt();
        this.correspondingLoadTypeName = in.readString();
        this.motorCapacity = in.readString();
        this.ratedPower = in.readString();
        this.iotGateway = in.readInt();
        this.iotGatewayNumber = in.readString();
        this.plantLineModel = in.readString();
        this.coolingDownMode = in.readInt();
        this.coolingDownModeName = in.readString();
        this.bypassMode = in.readInt();
        this.bypassModeName = in.readString();
        this.invertControlMode = in.readInt();
        this.invertControlModeName = in.readString();
        this.mainboardVersion = in.readString();
        this.unitModel = in.readString();
        this.operationReport = in.readInt();
        this.otherFeature = in.readString();
        this.motorRatedCurrent = in.readString();
        this.motorRatedSpeed = in.readString();
        this.originalRegulateMode = in.readInt();
        this.originalRegulateModeName = in.readString();
        this.valve = in.readString();
        this.runEnvironmentSafety = in.readInt();
        this.sendEnvironmentFax = in.readInt();
        this.runEnvironmentExplain = in.readString();
        this.runExplain = in.readString();
        this.factoryTime = in.readLong();
        this.deliveryTime = in.readLong();
        this.installer = in.readString();
        this.installTime = in.readLong();
        this.expirationTime = in.readLong();
        this.debugger = in.readString();
        this.debugTime = in.readLong();
        this.expectTransportTime = in.readLong();
        this.transportPerson = in.readString();
        this.transportTime = in.readLong();
        this.processAndPlan = in.readString();
        this.deviceType = in.readInt();
        this.deviceTypeName = in.readString();
        this.deviceStatus = in.readInt();
        this.deviceStatusName = in.readString();
        this.onlineStatus = in.readInt();
        this.onlineStatusName = in.readString();
        this.runStatus = in.readInt();
        this.runStatusName = in.readString();
        this.gatewayStatus = in.readInt();
        this.gatewayStatusName = in.readString();
        this.faultStatus = in.readInt();
        this.faultStatusName = in.readString();
        this.province = in.readInt();
        this.provinceName = in.readString();
        this.afterSaleArea = in.readInt();
        this.afterSaleAreaName = in.readString();
        // The last read, matching the trailing byte written by writeToParcel; true only when that
        // byte is not 0.
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Android locates this field by its name CREATOR to unparcel the class, so it must stay
     * public, static and final under that name.
     */
    public static final Creator<ContractDevices> CREATOR = new Creator<ContractDevices>() {
        @Override
        public ContractDevices createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes exactly the values writeToParcel
            // produced for one device.
            return new ContractDevices(in);
        }

        @Override
        public ContractDevices[] newArray(int size) {
            // Returns an array of the given size whose slots are all null; the platform fills them
            // in.
            return new ContractDevices[size];
        }
    };
}
