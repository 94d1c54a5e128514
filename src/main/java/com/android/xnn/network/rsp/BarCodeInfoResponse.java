/*
 * Parses "extra" into a BarCodeInfo held in a package-private field, which code outside the
 * package reaches only through the getter and setter.
 */
package com.android.xnn.network.rsp;

import com.android.xnn.entity.BarCodeInfo;
import com.google.gson.annotations.SerializedName;

public class BarCodeInfoResponse extends BaseResponse {
    @SerializedName("extra")
    BarCodeInfo mBarCodeInfo;

    public BarCodeInfo getBarCodeInfo() {
        return mBarCodeInfo;
    }

    public void setBarCodeInfo(BarCodeInfo barCodeInfo) {
        mBarCodeInfo = barCodeInfo;
    }
}
