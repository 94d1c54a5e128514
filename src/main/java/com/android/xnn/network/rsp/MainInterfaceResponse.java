/*
 * Reads the reply's "extra" object into one MainInterfaceData value.
 */
package com.android.xnn.network.rsp;

import com.android.xnn.entity.MainInterfaceData;
import com.google.gson.annotations.SerializedName;

public class MainInterfaceResponse extends BaseResponse {
    @SerializedName("extra")
    public MainInterfaceData data;
}
