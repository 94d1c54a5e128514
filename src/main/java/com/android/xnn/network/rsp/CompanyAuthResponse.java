/*
 * Reads a company check's status code from extra.status.
 */
package com.android.xnn.network.rsp;

import com.google.gson.annotations.SerializedName;

public class CompanyAuthResponse extends BaseResponse {
    @SerializedName("extra")
    public Status extra;

    /**
     * status is a boxed Integer, so it stays null when the key is absent.
     */
    public static class Status {
        @SerializedName("status")
        public Integer status;
    }
}
