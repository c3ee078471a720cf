/*
 * Moves a fault-alarm unit's values between Android components as a Parcelable. It holds nineteen
 * single FaultAlarmSectionItem fields and two lists of the nested FaultSectionUnitVOSBean; each
 * nested bean holds three more FaultAlarmSectionItem fields. writeToParcel flattens the fields in
 * one fixed order. The Parcel constructor, reached through CREATOR, and readFromParcel both read
 * them back in that same order, so all three sequences must change together when a field is added,
 * removed or moved. The getters and setters only store and hand back references, so no value is
 * checked or copied.
 */
package com.common.module.bean.faultalarm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A Parcel stores no field names, only a sequence of values, so the position of each value in that
 * sequence is the only thing that links a write to its matching read.
 */
public class FaultAlarmUnitBean implements Parcelable {

    /**
    *目标频率
    */
    private FaultAlarmSectionItem targetFrequency;

    /**
    *实时频率
    */
    private FaultAlarmSectionItem realFrequency;

    /**
    *输入功率
    */
    private FaultAlarmSectionItem inputPower;

    /**
    *输出功率
    */
    private FaultAlarmSectionItem outputPower;

    /**
    *输入功率因数
    */
    private FaultAlarmSectionItem inputPowerFactor;

    /**
    *输出功率因数
    */
    private FaultAlarmSectionItem outputPowerFactor;

    /**
    *零线电压
    */
    private FaultAlarmSectionItem zeroVoltage;

    /**
    *输入线电压UAB
    */
    private FaultAlarmSectionItem inputLineVoltageUAB;

    /**
    *输入线电压UBC
    */
    private FaultAlarmSectionItem inputLineVoltageUBC;

    /**
    *输入线电压UCA
    */
    private FaultAlarmSectionItem inputLineVoltageUCA;

    /**
    *输出线电压UAB
    */
    private FaultAlarmSectionItem outputLineVoltageUAB;

    /**
    *输出线电压UBC
    */
    private FaultAlarmSectionItem outputLineVoltageUBC;

    /**
    *输出线电压UCA
    */
    private FaultAlarmSectionItem outputLineVoltageUCA;

    /**
    *A相输入电流
    */
    private FaultAlarmSectionItem ainputCurrent;

    /**
    *B相输入电流
    */
    private FaultAlarmSectionItem binputCurrent;

    /**
    *C相输入电流
    */
    private FaultAlarmSectionItem cinputCurrent;

    /**
    *A相输出电流
    */
    private FaultAlarmSectionItem aoutputCurrent;

    /**
    *B相输出电流
    */
    private FaultAlarmSectionItem boutputCurrent;

    /**
    *C相输出电流
    */
    private FaultAlarmSectionItem coutputCurrent;

    /**
    *单元信息
    */
    private List<FaultSectionUnitVOSBean> unitInfos;

    /**
    *DCV
    */
    private List<FaultSectionUnitVOSBean> dcvs;

    /**
     * Every getter in this class returns the stored reference as it is. A field stays null until
     * its setter runs or a Parcel read fills it, and a null written to a Parcel comes back as
     * null.
     */
    public FaultAlarmSectionItem getTargetFrequency() {
        return targetFrequency;
    }

    public void setTargetFrequency(FaultAlarmSectionItem targetFrequency) {
        this.targetFrequency = targetFrequency;
    }

    public FaultAlarmSectionItem getRealFrequency() {
        return realFrequency;
    }

    public void setRealFrequency(FaultAlarmSectionItem realFrequency) {
        this.realFrequency = realFrequency;
    }

    public FaultAlarmSectionItem getInputPower() {
        return inputPower;
    }

    public void setInputPower(FaultAlarmSectionItem inputPower) {
        this.inputPower = inputPower;
    }

    public FaultAlarmSectionItem getOutputPower() {
        return outputPower;
    }

    public void setOutputPower(FaultAlarmSectionItem outputPower) {
        this.outputPower = outputPower;
    }

    public FaultAlarmSectionItem getInputPowerFactor() {
        return inputPowerFactor;
    }

    public void setInputPowerFactor(FaultAlarmSectionItem inputPowerFactor) {
        this.inputPowerFactor = inputPowerFactor;
    }

    public FaultAlarmSectionItem getOutputPowerFactor() {
        return outputPowerFactor;
    }

    public void setOutputPowerFactor(FaultAlarmSectionItem outputPowerFactor) {
        this.outputPowerFactor = outputPowerFactor;
    }

    public FaultAlarmSectionItem getZeroVoltage() {
        return zeroVoltage;
    }

    public void setZeroVoltage(FaultAlarmSectionItem zeroVoltage) {
        this.zeroVoltage = zeroVoltage;
    }

    public FaultAlarmSectionItem getInputLineVoltageUAB() {
        return inputLineVoltageUAB;
    }

    public void setInputLineVoltageUAB(FaultAlarmSectionItem inputLineVoltageUAB) {
        this.inputLineVoltageUAB = inputLineVoltageUAB;
    }

    public FaultAlarmSectionItem getInputLineVoltageUBC() {
        return inputLineVoltageUBC;
    }

    public void setInputLineVoltageUBC(FaultAlarmSectionItem inputLineVoltageUBC) {
        this.inputLineVoltageUBC = inputLineVoltageUBC;
    }

    public FaultAlarmSectionItem getInputLineVoltageUCA() {
        return inputLineVoltageUCA;
    }

    public void setInputLineVoltageUCA(FaultAlarmSectionItem inputLineVoltageUCA) {
        this.inputLineVoltageUCA = inputLineVoltageUCA;
    }

    public FaultAlarmSectionItem getOutputLineVoltageUAB() {
        return outputLineVoltageUAB;
    }

    public void setOutputLineVoltageUAB(FaultAlarmSectionItem outputLineVoltageUAB) {
        this.outputLineVoltageUAB = outputLineVoltageUAB;
    }

    public FaultAlarmSectionItem getOutputLineVoltageUBC() {
        return outputLineVoltageUBC;
    }

    public void setOutputLineVoltageUBC(FaultAlarmSectionItem outputLineVoltageUBC) {
        this.outputLineVoltageUBC = outputLineVoltageUBC;
    }

    public FaultAlarmSectionItem getOutputLineVoltageUCA() {
        return outputLineVoltageUCA;
    }

    public void setOutputLineVoltageUCA(FaultAlarmSectionItem outputLineVoltageUCA) {
        this.outputLineVoltageUCA = outputLineVoltageUCA;
    }

    public FaultAlarmSectionItem getAinputCurrent() {
        return ainputCurrent;
    }

    public void setAinputCurrent(FaultAlarmSectionItem ainputCurrent) {
        this.ainputCurrent = ainputCurrent;
    }

    public FaultAlarmSectionItem getBinputCurrent() {
        return binputCurrent;
    }

    public void setBinputCurrent(FaultAlarmSectionItem binputCurrent) {
        this.binputCurrent = binputCurrent;
    }

    public FaultAlarmSectionItem getCinputCurrent() {
        return cinputCurrent;
    }

    public void setCinputCurrent(FaultAlarmSectionItem cinputCurrent) {
        this.cinputCurrent = cinputCurrent;
    }

    public FaultAlarmSectionItem getAoutputCurrent() {
        return aoutputCurrent;
    }

    public void setAoutputCurrent(FaultAlarmSectionItem aoutputCurrent) {
        this.aoutputCurrent = aoutputCurrent;
    }

    public FaultAlarmSectionItem getBoutputCurrent() {
        return boutputCurrent;
    }

    public void setBoutputCurrent(FaultAlarmSectionItem boutputCurrent) {
        this.boutputCurrent = boutputCurrent;
    }

    public FaultAlarmSectionItem getCoutputCurrent() {
        return coutputCurrent;
    }

    public void setCoutputCurrent(FaultAlarmSectionItem coutputCurrent) {
        this.coutputCurrent = coutputCurrent;
    }

    /**
     * Returns the list object itself, not a copy, so a caller that adds or removes entries changes
     * what this bean will later write to a Parcel.
     */
    public List<FaultSectionUnitVOSBean> getUnitInfos() {
        return unitInfos;
    }

    /**
     * Keeps the caller's list reference. A null list is allowed and survives a round trip through
     * a Parcel as null.
     */
    public void setUnitInfos(List<FaultSectionUnitVOSBean> unitInfos) {
        this.unitInfos = unitInfos;
    }

    public List<FaultSectionUnitVOSBean> getDcvs() {
        return dcvs;
    }

    public void setDcvs(List<FaultSectionUnitVOSBean> dcvs) {
        this.dcvs = dcvs;
    }

    /**
     * The nested type is a Parcelable in its own right because the outer bean writes its lists
     * with writeTypedList, which calls writeToParcel on each element. Reads go through this type's
     * CREATOR.
     */
    public static class FaultSectionUnitVOSBean implements Parcelable{
        /**
        *A相
        */
        private FaultAlarmSectionItem a;

        /**
        *B相
        */
        private FaultAlarmSectionItem b;

        /**
        *C相
        */
        private FaultAlarmSectionItem c;

        public FaultAlarmSectionItem getA() {
            return a;
        }

        public void setA(FaultAlarmSectionItem a) {
            this.a = a;
        }

        public FaultAlarmSectionItem getB() {
            return b;
        }

        public void setB(FaultAlarmSectionItem b) {
            this.b = b;
        }

        public FaultAlarmSectionItem getC() {
            return c;
        }

        public void setC(FaultAlarmSectionItem c) {
            this.c = c;
        }

        @Override
        public int describeContents() {
            // Returning 0 reports that no file descriptors are written. Only nested parcelables go
            // into the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order a, b, c here must match the order used both in readFromParcel and in the
            // Parcel constructor. If two of them were swapped on one side only, the values would
            // land in the wrong fields without any error.
            dest.writeParcelable(this.a, flags);
            dest.writeParcelable(this.b, flags);
            dest.writeParcelable(this.c, flags);
        }

        /**
         * Refills an instance that already exists and replaces all three fields. It reads in the
         * same order as the Parcel constructor, and the caller must position the Parcel at the
         * start of this bean's data.
         */
        public void readFromParcel(Parcel source) {
            this.a = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
            this.b = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
            this.c = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        }

        /**
         * Leaves a, b and c null. If such a bean is written, three null markers go into the Parcel
         * and read back as null.
         */
        public FaultSectionUnitVOSBean() {
        }

        /**
         * Passing the class loader of FaultAlarmSectionItem lets readParcelable load the class
         * whose name was written by writeParcelable. Without it, that lookup could fail when the
         * Parcel is unmarshalled in another context.
         */
        protected FaultSectionUnitVOSBean(Parcel in) {
            this.a = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
            this.b = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
            this.c = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        }

        /**
         * The Android Parcelable machinery finds this field by its exact name. The outer bean also
         * passes it to createTypedArrayList when it reads unitInfos and dcvs.
         */
        public static final Creator<FaultSectionUnitVOSBean> CREATOR = new Creator<FaultSectionUnitVOSBean>() {
            @Override
            public FaultSectionUnitVOSBean createFromParcel(Parcel source) {
                return new FaultSectionUnitVOSBean(source);
            }

            @Override
            public FaultSectionUnitVOSBean[] newArray(int size) {
                // Used when an array of these beans is rebuilt. The array comes back with every
                // slot null, ready to be filled.
                return new FaultSectionUnitVOSBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written below is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel receives nineteen single items, from targetFrequency through coutputCurrent,
        // then the two lists, twenty-one entries in all. The flags are passed on to each item's
        // own writeToParcel.
        dest.writeParcelable(this.targetFrequency, flags);
        dest.writeParcelable(this.realFrequency, flags);
        dest.writeParcelable(this.inputPower, flags);
        dest.writeParcelable(this.outputPower, flags);
        dest.writeParcelable(this.inputPowerFactor, flags);
        dest.writeParcelable(this.outputPowerFactor, flags);
        dest.writeParcelable(this.zeroVoltage, flags);
        dest.writeParcelable(this.inputLineVoltageUAB, flags);
        dest.writeParcelable(this.inputLineVoltageUBC, flags);
        dest.writeParcelable(this.inputLineVoltageUCA, flags);
        dest.writeParcelable(this.outputLineVoltageUAB, flags);
        dest.writeParcelable(this.outputLineVoltageUBC, flags);
        dest.writeParcelable(this.outputLineVoltageUCA, flags);
        dest.writeParcelable(this.ainputCurrent, flags);
        dest.writeParcelable(this.binputCurrent, flags);
        dest.writeParcelable(this.cinputCurrent, flags);
        dest.writeParcelable(this.aoutputCurrent, flags);
        dest.writeParcelable(this.boutputCurrent, flags);
        dest.writeParcelable(this.coutputCurrent, flags);
        // writeTypedList writes a count and then each element. For example, a list of two beans
        // writes 2 followed by two bean bodies, an empty list writes 0, and a null list writes -1,
        // which reads back as null rather than as an empty list.
        dest.writeTypedList(this.unitInfos);
        // dcvs must stay last, after unitInfos, because the readers build the two lists in that
        // order from the same element type. A swap would not fail; it would silently exchange the
        // two lists.
        dest.writeTypedList(this.dcvs);
    }

    /**
     * Overwrites every field of this instance from the Parcel, using the same twenty-one-step
     * order as the constructor. Both lists are replaced with new ArrayList objects, so earlier
     * list references held elsewhere no longer belong to this bean.
     */
    public void readFromParcel(Parcel source) {
        this.targetFrequency = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.realFrequency = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.inputPower = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.outputPower = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.inputPowerFactor = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.outputPowerFactor = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.zeroVoltage = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.inputLineVoltageUAB = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.inputLineVoltageUBC = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.inputLineVoltageUCA = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.outputLineVoltageUAB = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.outputLineVoltageUBC = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.outputLineVoltageUCA = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.ainputCurrent = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.binputCurrent = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.cinputCurrent = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.aoutputCurrent = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.boutputCurrent = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.coutputCurrent = source.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        // createTypedArrayList reads the count written by writeTypedList and builds each element
        // through the nested CREATOR. A count of -1 gives null, and 0 gives an empty list.
        this.unitInfos = source.createTypedArrayList(FaultSectionUnitVOSBean.CREATOR);
        this.dcvs = source.createTypedArrayList(FaultSectionUnitVOSBean.CREATOR);
    }

    /**
     * Every field starts as null, and both lists stay null until they are set or read.
     */
    public FaultAlarmUnitBean() {
    }

    /**
     * Mirrors writeToParcel step for step. Any field added to the write side needs a matching read
     * here and in readFromParcel, at the same position.
     */
    protected FaultAlarmUnitBean(Parcel in) {
        this.targetFrequency = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.realFrequency = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.inputPower = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.outputPower = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.inputPowerFactor = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.outputPowerFactor = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.zeroVoltage = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.inputLineVoltageUAB = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.inputLineVoltageUBC = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.inputLineVoltageUCA = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.outputLineVoltageUAB = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.outputLineVoltageUBC = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.outputLineVoltageUCA = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.ainputCurrent = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.binputCurrent = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.cinputCurrent = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.aoutputCurrent = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.boutputCurrent = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        this.coutputCurrent = in.readParcelable(FaultAlarmSectionItem.class.getClassLoader());
        // Both lists are rebuilt with the nested bean's CREATOR, so each element is a new
        // FaultSectionUnitVOSBean that has read a, b and c in order.
        this.unitInfos = in.createTypedArrayList(FaultSectionUnitVOSBean.CREATOR);
        this.dcvs = in.createTypedArrayList(FaultSectionUnitVOSBean.CREATOR);
    }

    /**
     * This public static final field named CREATOR is what the Parcelable framework looks for when
     * it unmarshals this type. It hands the work to the Parcel constructor.
     */
    public static final Creator<FaultAlarmUnitBean> CREATOR = new Creator<FaultAlarmUnitBean>() {
        @Override
        public FaultAlarmUnitBean createFromParcel(Parcel source) {
            return new FaultAlarmUnitBean(source);
        }

        @Override
        public FaultAlarmUnitBean[] newArray(int size) {
            return new FaultAlarmUnitBean[size];
        }
    };
}
