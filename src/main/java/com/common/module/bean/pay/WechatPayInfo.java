/*
 * Carries eight payment parameters as public strings that can move between Android components as a
 * Parcelable. A Parcel is read back in sequence with no field names, so writeToParcel and the
 * Parcel constructor must walk the fields in the same order. Gson maps the JSON key package to
 * packageX, because package is a Java keyword.
 */
package com.common.module.bean.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WechatPayInfo implements Parcelable{

    public String partnerId;
    public String prepayId;
    public String timeStamp;
    public String nonceStr;
    @SerializedName("package")
    public String packageX;
    public String signType;
    public String paySign;
    public String appid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in WechatPayInfo(Parcel); a new field has to go at the
        // same position in both.
        dest.writeString(this.partnerId);
        dest.writeString(this.prepayId);
        dest.writeString(this.timeStamp);
        dest.writeString(this.nonceStr);
        dest.writeString(this.packageX);
        dest.writeString(this.signType);
        dest.writeString(this.paySign);
        dest.writeString(this.appid);
    }

    public WechatPayInfo() {
    }

    protected WechatPayInfo(Parcel in) {
        this.partnerId = in.readString();
        this.prepayId = in.readString();
        this.timeStamp = in.readString();
        this.nonceStr = in.readString();
        this.packageX = in.readString();
        this.signType = in.readString();
        this.paySign = in.readString();
        this.appid = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel, so it must stay public, static and
     * named exactly CREATOR.
     */
    public static final Parcelable.Creator<WechatPayInfo> CREATOR = new Parcelable.Creator<WechatPayInfo>() {
        @Override
        public WechatPayInfo createFromParcel(Parcel source) {
            return new WechatPayInfo(source);
        }

        @Override
        public WechatPayInfo[] newArray(int size) {
            return new WechatPayInfo[size];
        }
    };
}
