/*
 * Carries one area report: its title, status code and description, type, priority, company and
 * contract, description, photos, reporter, times, processing remark and resulting work order id,
 * plus an optional linked device and an optional linked fault or alarm. The outer class and both
 * nested classes are Parcelable. Each writes its fields in a fixed order, and its protected Parcel
 * constructor reads them back in that order, with the two nested objects written last through
 * writeParcelable. All fields can only be read through getters.
 */
package com.common.module.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 区域上报
 */
public class AreaReportItem implements Parcelable {

    /**
     * id is a long here, unlike contractId and workId, which are strings.
     */
    private long id;
    private String title;
    private int status;//0待处理，1已处理，9已关闭
    private String statusDesc;
    private int productType;//1设备
    private String productTypeDesc;
    private String workTypeDesc;
    private String priorityLevelDesc;
    private String companyName;
    private String contractId;
    private String workDesc;
    private String photos;//图片地址，逗号分隔
    private String reportUserName;
    /**
     * modifiedAt is a numeric long, while processTime keeps its value as text, so the two need
     * different handling before formatting.
     */
    private long modifiedAt;
    private String processTime;//处理时间，毫秒数文字
    private String processRemark;
    private String workId;//转成的工单ID
    /**
     * Either linked object can be null, and writeParcelable and readParcelable carry a null
     * through.
     */
    private DeviceInfoBean deviceInfo;
    private FaultAlarmInfoBean faultAlarmInfo;

    public AreaReportItem() {
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public int getProductType() {
        return productType;
    }

    public String getProductTypeDesc() {
        return productTypeDesc;
    }

    public String getWorkTypeDesc() {
        return workTypeDesc;
    }

    public String getPriorityLevelDesc() {
        return priorityLevelDesc;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContractId() {
        return contractId;
    }

    public String getWorkDesc() {
        return workDesc;
    }

    public String getPhotos() {
        return photos;
    }

    public String getReportUserName() {
        return reportUserName;
    }

    public long getModifiedAt() {
        return modifiedAt;
    }

    public String getProcessTime() {
        return processTime;
    }

    public String getProcessRemark() {
        return processRemark;
    }

    public String getWorkId() {
        return workId;
    }

    public DeviceInfoBean getDeviceInfo() {
        return deviceInfo;
    }

    public FaultAlarmInfoBean getFaultAlarmInfo() {
        return faultAlarmInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them back.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.status);
        dest.writeString(this.statusDesc);
        dest.writeInt(this.productType);
        dest.writeString(this.productTypeDesc);
        dest.writeString(this.workTypeDesc);
        dest.writeString(this.priorityLevelDesc);
        dest.writeString(this.companyName);
        dest.writeString(this.contractId);
        dest.writeString(this.workDesc);
        dest.writeString(this.photos);
        dest.writeString(this.reportUserName);
        dest.writeLong(this.modifiedAt);
        dest.writeString(this.processTime);
        dest.writeString(this.processRemark);
        dest.writeString(this.workId);
        // The nested objects go last; writeParcelable also writes the class name, which
        // readParcelable uses with the given class loader to find the CREATOR.
        dest.writeParcelable(this.deviceInfo, flags);
        dest.writeParcelable(this.faultAlarmInfo, flags);
    }

    /**
     * Reads the nineteen values in the exact order and types that writeToParcel wrote them; a
     * mismatch in type or order shifts every later read.
     */
    protected AreaReportItem(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.status = in.readInt();
        this.statusDesc = in.readString();
        this.productType = in.readInt();
        this.productTypeDesc = in.readString();
        this.workTypeDesc = in.readString();
        this.priorityLevelDesc = in.readString();
        this.companyName = in.readString();
        this.contractId = in.readString();
        this.workDesc = in.readString();
        this.photos = in.readString();
        this.reportUserName = in.readString();
        this.modifiedAt = in.readLong();
        this.processTime = in.readString();
        this.processRemark = in.readString();
        this.workId = in.readString();
        // Passing the nested class's loader lets readParcelable find DeviceInfoBean's CREATOR; the
        // result is null if null was written.
        this.deviceInfo = in.readParcelable(DeviceInfoBean.class.getClassLoader());
        // Read last, matching the final writeParcelable call; any change to the order in
        // writeToParcel would make this read the wrong bytes.
        this.faultAlarmInfo = in.readParcelable(FaultAlarmInfoBean.class.getClassLoader());
    }

    /**
     * CREATOR lets a Parcel rebuild single reports and arrays of them.
     */
    public static final Parcelable.Creator<AreaReportItem> CREATOR = new Parcelable.Creator<AreaReportItem>() {
        @Override
        public AreaReportItem createFromParcel(Parcel source) {
            return new AreaReportItem(source);
        }

        @Override
        public AreaReportItem[] newArray(int size) {
            return new AreaReportItem[size];
        }
    };

    /**
     * 上报关联的设备
     */
    public static class DeviceInfoBean implements Parcelable {

        /**
         * The device id, model and factory number are plain strings, written and read in that
         * order.
         */
        private String deviceId;
        private String deviceModel;
        private String factoryNumber;

        public DeviceInfoBean() {
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getFactoryNumber() {
            return factoryNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor reads them back.
            dest.writeString(this.deviceId);
            dest.writeString(this.deviceModel);
            dest.writeString(this.factoryNumber);
        }

        /**
         * Reads the three strings back in the order writeToParcel writes them, so it only works on
         * data written by this class.
         */
        protected DeviceInfoBean(Parcel in) {
            this.deviceId = in.readString();
            this.deviceModel = in.readString();
            this.factoryNumber = in.readString();
        }

        /**
         * CREATOR is what readParcelable in the outer constructor uses to rebuild this object.
         */
        public static final Parcelable.Creator<DeviceInfoBean> CREATOR = new Parcelable.Creator<DeviceInfoBean>() {
            @Override
            public DeviceInfoBean createFromParcel(Parcel source) {
                return new DeviceInfoBean(source);
            }

            @Override
            public DeviceInfoBean[] newArray(int size) {
                return new DeviceInfoBean[size];
            }
        };
    }

    /**
     * 上报关联的故障或报警
     */
    public static class FaultAlarmInfoBean implements Parcelable {

        private String faId;//故障或报警ID
        private boolean faultFlag;//true故障，false报警
        private String deviceId;
        private String reportError;
        /**
         * time is a long and goes last in the Parcel.
         */
        private long time;

        public FaultAlarmInfoBean() {
        }

        public String getFaId() {
            return faId;
        }

        public boolean isFaultFlag() {
            return faultFlag;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getReportError() {
            return reportError;
        }

        public long getTime() {
            return time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor reads them back.
            dest.writeString(this.faId);
            // faultFlag is written as a byte, 1 for a fault and 0 for an alarm, between the id
            // string and the deviceId string.
            dest.writeByte(this.faultFlag ? (byte) 1 : (byte) 0);
            dest.writeString(this.deviceId);
            dest.writeString(this.reportError);
            dest.writeLong(this.time);
        }

        protected FaultAlarmInfoBean(Parcel in) {
            this.faId = in.readString();
            // Any nonzero byte reads back as a fault.
            this.faultFlag = in.readByte() != 0;
            this.deviceId = in.readString();
            this.reportError = in.readString();
            this.time = in.readLong();
        }

        /**
         * Used by readParcelable in AreaReportItem's Parcel constructor to rebuild the linked
         * fault or alarm.
         */
        public static final Parcelable.Creator<FaultAlarmInfoBean> CREATOR = new Parcelable.Creator<FaultAlarmInfoBean>() {
            @Override
            public FaultAlarmInfoBean createFromParcel(Parcel source) {
                return new FaultAlarmInfoBean(source);
            }

            @Override
            public FaultAlarmInfoBean[] newArray(int size) {
                return new FaultAlarmInfoBean[size];
            }
        };
    }
}
