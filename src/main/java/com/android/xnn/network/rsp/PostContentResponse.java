/*
 * Reads an id from the top-level "id" key, not from "extra".
 */
package com.android.xnn.network.rsp;

import com.google.gson.annotations.SerializedName;

public class PostContentResponse extends BaseResponse {
    @SerializedName("id")
    public Integer id;
}
