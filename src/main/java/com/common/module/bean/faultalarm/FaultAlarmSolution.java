/*
 * Carries a probable cause and a solution text for a fault alarm and parcels them as two strings,
 * cause first.
 */
package com.common.module.bean.faultalarm;

import android.os.Parcel;
import android.os.Parcelable;

public class FaultAlarmSolution implements Parcelable {
    private String probableCause; // 可能原因
    private String solution;    // 解决方案

    public String getProbableCause() {
        return probableCause;
    }

    public void setProbableCause(String probableCause) {
        this.probableCause = probableCause;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The protected constructor reads these in the same order, so reordering either side swaps
        // the cause and the solution text; null strings come back as null.
        dest.writeString(this.probableCause);
        dest.writeString(this.solution);
    }

    public FaultAlarmSolution() {
    }

    protected FaultAlarmSolution(Parcel in) {
        this.probableCause = in.readString();
        this.solution = in.readString();
    }

    /**
     * Parcel calls such as readParcelable and createTypedArrayList use this to rebuild instances;
     * newArray only allocates, leaving every slot null.
     */
    public static final Creator<FaultAlarmSolution> CREATOR = new Creator<FaultAlarmSolution>() {
        @Override
        public FaultAlarmSolution createFromParcel(Parcel source) {
            return new FaultAlarmSolution(source);
        }

        @Override
        public FaultAlarmSolution[] newArray(int size) {
            return new FaultAlarmSolution[size];
        }
    };
}
