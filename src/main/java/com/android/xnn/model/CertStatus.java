/*
 * Carries a certificate's name, code, type, status, three-in-one flag and end time, filled from
 * JSON by Gson and passed between components as a Parcelable. The JSON key cert_end_at is stored
 * in valid_at. The Parcel constructor and writeToParcel must use the same field order: two
 * strings, three ints, then one long. A mismatch on either side shifts every value after it.
 */
package com.android.xnn.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CertStatus implements Parcelable{
    @SerializedName("cert_name")
    public String cert_name;
    @SerializedName("cert_code")
    public String cert_code;
    @SerializedName("cert_type")
    public int cert_type;
    @SerializedName("status")
    public int status;
    @SerializedName("if_three_into_one")
    public int if_three_into_one;
    @SerializedName("cert_end_at")
    public long valid_at;

    protected CertStatus(Parcel in) {
        cert_name = in.readString();
        cert_code = in.readString();
        cert_type = in.readInt();
        status = in.readInt();
        if_three_into_one = in.readInt();
        valid_at = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cert_name);
        dest.writeString(cert_code);
        dest.writeInt(cert_type);
        dest.writeInt(status);
        dest.writeInt(if_three_into_one);
        dest.writeLong(valid_at);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel, and newArray only allocates empty
     * slots.
     */
    public static final Creator<CertStatus> CREATOR = new Creator<CertStatus>() {
        @Override
        public CertStatus createFromParcel(Parcel in) {
            return new CertStatus(in);
        }

        @Override
        public CertStatus[] newArray(int size) {
            return new CertStatus[size];
        }
    };
}
