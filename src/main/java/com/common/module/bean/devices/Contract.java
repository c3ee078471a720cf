/*
 * Holds one contract record. It covers ids and names, the company, the production and installation
 * places, the people in charge and their phones, status and industry codes with their display
 * names, warranty, payment and counts. As a Parcelable it copies all thirty fields in one fixed
 * order through writeToParcel and the Parcel constructor. As IPickerViewData it supplies a picker
 * row built from the contract number and a shortened name. Coded values come as an int code plus a
 * separate display name, and both halves are carried independently.
 */
package com.common.module.bean.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;

public class Contract implements Parcelable, IPickerViewData {

    /**
     * Separate from contractId; only contractId appears in the picker text.
     */
    private String id;//合同ID
    private String contractId;//合同号
    private String contractName;//合同名称
    private String applicationCompany;//企业ID
    private String applicationCompanyName;//企业名称
    private int oem;
    private String factoryAddress;//生产地址
    private String factoryPhone;//生产地址联系电话
    private int setsNumber;//套数
    /**
     * projectIndustryName carries the text to show. This class never derives either value from the
     * other, so a caller has to keep the pair consistent.
     */
    private int projectIndustry;//所属行业
    private String projectIndustryName;
    private String salesPic;//项目负责人
    /**
     * Paired with serviceStatusName in the same way as projectIndustry; neither is looked up from
     * the other here.
     */
    private int serviceStatus;//合同状态
    private String serviceStatusName;
    private int debugControl;//调试控制
    private String provinceName;//安装省
    /**
     * Paired with provinceName, just as city is paired with cityName; each half is set on its own.
     */
    private int provice;
    private String cityName;//安装市
    private int city;
    /**
     * Both coordinates share one String, and this class does not split or parse it.
     */
    private String longitudeAndLatitude;//安装地址经纬度
    private int afterSaleArea;//售后区域
    private String afterSaleAreaName;//售后区域名称
    private String areaPic;//区域负责人
    private String picPhone;//负责人电话
    private String guaranteePeriodItem;//保修期
    private String paymentTerm;
    /**
     * Kept apart from setsNumber; nothing here ties the two counts together.
     */
    private int deviceNum;//设备数量
    private String oemCompany;//OEM商家
    private String customerContact;//客户联系人
    private String serviceDisclosure;

    public String getServiceDisclosure() {
        return serviceDisclosure;
    }

    public void setServiceDisclosure(String serviceDisclosure) {
        this.serviceDisclosure = serviceDisclosure;
    }

    public String getCustomerContact() {
        return customerContact;
    }

    public void setCustomerContact(String customerContact) {
        this.customerContact = customerContact;
    }

    public String getOemCompany() {
        return oemCompany;
    }

    public void setOemCompany(String oemCompany) {
        this.oemCompany = oemCompany;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getOem() {
        return oem;
    }

    public void setOem(int oem) {
        this.oem = oem;
    }

    public String getFactoryAddress() {
        return factoryAddress;
    }

    public void setFactoryAddress(String factoryAddress) {
        this.factoryAddress = factoryAddress;
    }

    public String getFactoryPhone() {
        return factoryPhone;
    }

    public void setFactoryPhone(String factoryPhone) {
        this.factoryPhone = factoryPhone;
    }

    public int getSetsNumber() {
        return setsNumber;
    }

    public void setSetsNumber(int setsNumber) {
        this.setsNumber = setsNumber;
    }

    public int getProjectIndustry() {
        return projectIndustry;
    }

    public void setProjectIndustry(int projectIndustry) {
        this.projectIndustry = projectIndustry;
    }

    public String getProjectIndustryName() {
        return projectIndustryName;
    }

    public void setProjectIndustryName(String projectIndustryName) {
        this.projectIndustryName = projectIndustryName;
    }

    public String getSalesPic() {
        return salesPic;
    }

    public void setSalesPic(String salesPic) {
        this.salesPic = salesPic;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getServiceStatusName() {
        return serviceStatusName;
    }

    public void setServiceStatusName(String serviceStatusName) {
        this.serviceStatusName = serviceStatusName;
    }

    public int getDebugControl() {
        return debugControl;
    }

    public void setDebugControl(int debugControl) {
        this.debugControl = debugControl;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getProvice() {
        return provice;
    }

    public void setProvice(int provice) {
        this.provice = provice;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getLongitudeAndLatitude() {
        return longitudeAndLatitude;
    }

    public void setLongitudeAndLatitude(String longitudeAndLatitude) {
        this.longitudeAndLatitude = longitudeAndLatitude;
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

    public String getAreaPic() {
        return areaPic;
    }

    public void setAreaPic(String areaPic) {
        this.areaPic = areaPic;
    }

    public String getPicPhone() {
        return picPhone;
    }

    public void setPicPhone(String picPhone) {
        this.picPhone = picPhone;
    }

    public String getGuaranteePeriodItem() {
        return guaranteePeriodItem;
    }

    public void setGuaranteePeriodItem(String guaranteePeriodItem) {
        this.guaranteePeriodItem = guaranteePeriodItem;
    }

    public String getPaymentTerm() {
        return paymentTerm;
    }

    public void setPaymentTerm(String paymentTerm) {
        this.paymentTerm = paymentTerm;
    }

    public int getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }

    /**
     * Builds a contract through the setters; every String starts as null, including the
     * contractName that getPickerViewText reads.
     */
    public Contract() {
    }

    @Override
    public String getPickerViewText() {
        // The row is the contract number directly followed by the name, with no separator. A null
        // contractId is appended by StringBuilder as the text "null", while a null contractName
        // throws NullPointerException at the length check.
        StringBuilder sb = new StringBuilder();
        sb.append(contractId);
        // 合同名称过长时截断显示
        if (contractName.length() > 8) {
            // A name longer than 8 characters keeps only its first 7 plus "...". For example, a
            // 12-character name shows 7 characters and the ellipsis, 10 characters in all.
            sb.append(contractName.substring(0, 7));
            sb.append("...");
        } else {
            // A name of 8 characters or fewer is shown whole. So an 8-character name stays at 8,
            // while a 9-character one becomes 7 plus "...", or 10 characters.
            sb.append(contractName);
        }
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel layout. Each line here has a matching read at the same
        // position in the Parcel constructor, and the ints and Strings must alternate exactly as
        // listed.
        dest.writeString(this.id);
        dest.writeString(this.contractId);
        dest.writeString(this.contractName);
        dest.writeString(this.applicationCompany);
        dest.writeString(this.applicationCompanyName);
        dest.writeInt(this.oem);
        dest.writeString(this.factoryAddress);
        dest.writeString(this.factoryPhone);
        dest.writeInt(this.setsNumber);
        dest.writeInt(this.projectIndustry);
        dest.writeString(this.projectIndustryName);
        dest.writeString(this.salesPic);
        dest.writeInt(this.serviceStatus);
        dest.writeString(this.serviceStatusName);
        dest.writeInt(this.debugControl);
        dest.writeString(this.provinceName);
        dest.writeInt(this.provice);
        dest.writeString(this.cityName);
        dest.writeInt(this.city);
        dest.writeString(this.longitudeAndLatitude);
        dest.writeInt(this.afterSaleArea);
        dest.writeString(this.afterSaleAreaName);
        dest.writeString(this.areaPic);
        dest.writeString(this.picPhone);
        dest.writeString(this.guaranteePeriodItem);
        dest.writeString(this.paymentTerm);
        dest.writeInt(this.deviceNum);
        // These last three Strings follow deviceNum, as in the field declarations. A new field has
        // to be added to the write and the read at the same position.
        dest.writeString(this.oemCompany);
        dest.writeString(this.customerContact);
        dest.writeString(this.serviceDisclosure);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. A read out of step
     * would shift every later field, for example reading an int where a String was written.
     */
    protected Contract(Parcel in) {
        this.id = in.readString();
        this.contractId = in.readString();
        this.contractName = in.readString();
        this.applicationCompany = in.readString();
        this.applicationCompanyName = in.readString();
        this.oem = in.readInt();
        this.factoryAddress = in.readString();
        this.factoryPhone = in.readString();
        this.setsNumber = in.readInt();
        this.projectIndustry = in.readInt();
        this.projectIndustryName = in.readString();
        this.salesPic = in.readString();
        this.serviceStatus = in.readInt();
        this.serviceStatusName = in.readString();
        this.debugControl = in.readInt();
        this.provinceName = in.readString();
        this.provice = in.readInt();
        this.cityName = in.readString();
        this.city = in.readInt();
        this.longitudeAndLatitude = in.readString();
        this.afterSaleArea = in.readInt();
        this.afterSaleAreaName = in.readString();
        this.areaPic = in.readString();
        this.picPhone = in.readString();
        this.guaranteePeriodItem = in.readString();
        this.paymentTerm = in.readString();
        this.deviceNum = in.readInt();
        this.oemCompany = in.readString();
        this.customerContact = in.readString();
        this.serviceDisclosure = in.readString();
    }

    /**
     * Rebuilds one Contract per createFromParcel call for the platform and for typed-list readers;
     * newArray only allocates the empty array.
     */
    public static final Parcelable.Creator<Contract> CREATOR = new Parcelable.Creator<Contract>() {
        @Override
        public Contract createFromParcel(Parcel source) {
            return new Contract(source);
        }

        @Override
        public Contract[] newArray(int size) {
            return new Contract[size];
        }
    };
}
