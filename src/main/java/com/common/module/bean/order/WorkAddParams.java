/*
 * Collects the fields for creating a work item, such as title, manager and contract ids, photos,
 * priority, types, customer details, device ids, related items and a report work id. It carries
 * them across Android Parcels. writeToParcel, the Parcel constructor and readFromParcel must all
 * use the same fifteen-value order, ending with reportworkId. Nested lists are rebuilt through the
 * CREATOR of WorkDeviceIds and of WorkRelationVo.
 */
package com.common.module.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WorkAddParams implements Parcelable {

    private String title;
    private String areaManagerId;
    private String contractMainId;
    /**
     * A single string kept alongside photoUrlsList. The setters do not link the two, so each must
     * be filled on its own.
     */
    private String photoUrls;
    /**
     * An object from the no-arg constructor starts at 4. Reading from a Parcel replaces it with
     * whatever value was written, including 0.
     */
    private int priorityLevel = 4;
    private String productType;
    private String workDesc;
    private String workType;
    private String serviceType;
    private String customer;
    private String customerPhone;
    private List<WorkDeviceIds> deviceIds;
    private List<WorkRelationVo> workRelationVOS;
    private List<String> photoUrlsList;
    private String reportworkId;

    /**
     * Reads the values in writeToParcel's order. title, areaManagerId, contractMainId and
     * photoUrls come first, then priorityLevel as the only int, then seven more strings and lists,
     * and reportworkId last.
     */
    protected WorkAddParams(Parcel in) {
        title = in.readString();
        areaManagerId = in.readString();
        contractMainId = in.readString();
        photoUrls = in.readString();
        priorityLevel = in.readInt();
        productType = in.readString();
        workDesc = in.readString();
        workType = in.readString();
        serviceType = in.readString();
        customer = in.readString();
        customerPhone = in.readString();
        // Device ids and relations are restored through the CREATOR of WorkDeviceIds and of
        // WorkRelationVo. A list written as null comes back as null.
        deviceIds = in.createTypedArrayList(WorkDeviceIds.CREATOR);
        workRelationVOS = in.createTypedArrayList(WorkRelationVo.CREATOR);
        // Pairs with writeStringList. A null photo URL list is written as -1 and read back as null
        // rather than empty.
        photoUrlsList = in.createStringArrayList();
        // reportworkId is the final value in the Parcel, so new fields appended after it must be
        // added last in all three read and write paths.
        reportworkId = in.readString();
    }

    public WorkAddParams() {
    }

    public String getReportworkId() {
        return reportworkId;
    }

    public void setReportworkId(String reportworkId) {
        this.reportworkId = reportworkId;
    }

    public List<String> getPhotoUrlsList() {
        return photoUrlsList;
    }

    public void setPhotoUrlsList(List<String> photoUrlsList) {
        this.photoUrlsList = photoUrlsList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAreaManagerId() {
        return areaManagerId;
    }

    public void setAreaManagerId(String areaManagerId) {
        this.areaManagerId = areaManagerId;
    }

    public String getContractMainId() {
        return contractMainId;
    }

    public void setContractMainId(String contractMainId) {
        this.contractMainId = contractMainId;
    }

    public String getPhotoUrls() {
        return photoUrls;
    }

    public void setPhotoUrls(String photoUrls) {
        this.photoUrls = photoUrls;
    }

    public int getPriorityLevel() {
        return priorityLevel;
    }

    public void setPriorityLevel(int priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getWorkDesc() {
        return workDesc;
    }

    public void setWorkDesc(String workDesc) {
        this.workDesc = workDesc;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public List<WorkDeviceIds> getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(List<WorkDeviceIds> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public List<WorkRelationVo> getWorkRelationVOS() {
        return workRelationVOS;
    }

    public void setWorkRelationVOS(List<WorkRelationVo> workRelationVOS) {
        this.workRelationVOS = workRelationVOS;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the Parcel layout. The Parcel constructor and readFromParcel
     * repeat it exactly, so a change to one of the three must be copied to the other two.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.areaManagerId);
        dest.writeString(this.contractMainId);
        dest.writeString(this.photoUrls);
        dest.writeInt(this.priorityLevel);
        dest.writeString(this.productType);
        dest.writeString(this.workDesc);
        dest.writeString(this.workType);
        dest.writeString(this.serviceType);
        dest.writeString(this.customer);
        dest.writeString(this.customerPhone);
        // Each typed list is written with a count prefix and then each item's own writeToParcel
        // output.
        dest.writeTypedList(this.deviceIds);
        dest.writeTypedList(this.workRelationVOS);
        dest.writeStringList(this.photoUrlsList);
        dest.writeString(this.reportworkId);
    }


    /**
     * Overwrites every field of this instance from the Parcel, including priorityLevel's default
     * of 4. It must read in the same order as writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.areaManagerId = source.readString();
        this.contractMainId = source.readString();
        this.photoUrls = source.readString();
        this.priorityLevel = source.readInt();
        this.productType = source.readString();
        this.workDesc = source.readString();
        this.workType = source.readString();
        this.serviceType = source.readString();
        this.customer = source.readString();
        this.customerPhone = source.readString();
        this.deviceIds = source.createTypedArrayList(WorkDeviceIds.CREATOR);
        this.workRelationVOS = source.createTypedArrayList(WorkRelationVo.CREATOR);
        this.photoUrlsList = source.createStringArrayList();
        this.reportworkId = source.readString();
    }

    /**
     * Lets Parcel, Intent and Bundle APIs rebuild WorkAddParams, using the Parcel constructor
     * rather than readFromParcel.
     */
    public static final Parcelable.Creator<WorkAddParams> CREATOR = new Parcelable.Creator<WorkAddParams>() {
        @Override
        public WorkAddParams createFromParcel(Parcel source) {
            return new WorkAddParams(source);
        }

        @Override
        public WorkAddParams[] newArray(int size) {
            return new WorkAddParams[size];
        }
    };
}
