/*
 * Chainable holder for a dialog's icon, message and button text that can be passed between
 * components as a Parcelable. build starts a chain, and each setter returns the same instance.
 */
package com.common.module.ui.base.manager;

import android.os.Parcel;
import android.os.Parcelable;

public class DialogBuild implements Parcelable {

    public int mIconResId;
    public String mDialogContent;
    public String mDialogBtnText;


    public DialogBuild() {


    }

    /**
     * Reads the fields in the same order writeToParcel writes them: the int, then the two strings.
     * Changing one order without the other mixes up the values.
     */
    protected DialogBuild(Parcel in) {
        mIconResId = in.readInt();
        mDialogContent = in.readString();
        mDialogBtnText = in.readString();

    }

    public static DialogBuild build() {
        return new DialogBuild();
    }

    public DialogBuild setIconResId(int mIconResId) {
        this.mIconResId = mIconResId;
        return this;
    }

    public DialogBuild setContent(String mDialogContent) {
        this.mDialogContent = mDialogContent;
        return this;
    }


    public DialogBuild setBtnText(String mDialogBtnText) {
        this.mDialogBtnText = mDialogBtnText;
        return this;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIconResId);
        dest.writeString(mDialogContent);
        dest.writeString(mDialogBtnText);
    }

    @Override
    public int describeContents() {
        // Zero because only an int and strings are written, with no file descriptors.
        return 0;
    }

    public static final Creator<DialogBuild> CREATOR = new Parcelable.Creator<DialogBuild>() {
        @Override
        public DialogBuild createFromParcel(Parcel in) {
            return new DialogBuild(in);
        }

        @Override
        public DialogBuild[] newArray(int size) {
            return new DialogBuild[size];
        }
    };
}
