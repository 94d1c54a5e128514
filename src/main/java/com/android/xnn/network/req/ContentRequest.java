package com.android.xnn.network.req;

import com.google.gson.annotations.SerializedName;

/**
 * One page of a category's contents. A null sinceId asks for the first page.
 */
public class ContentRequest extends MasterKeyRequest {
    @SerializedName("catid")
    public Integer catid;
    @SerializedName("count")
    public Integer count;
    @SerializedName("since_id")
    public Integer sinceId;

    public ContentRequest(Integer catid, Integer count, Integer sinceId) {
        this.catid = catid;
        this.count = count;
        this.sinceId = sinceId;
    }
}
