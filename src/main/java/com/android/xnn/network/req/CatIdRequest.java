package com.android.xnn.network.req;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the child categories of catid.
 */
public class CatIdRequest extends MasterKeyRequest {
    @SerializedName("catid")
    public Integer catid;

    public CatIdRequest(Integer catid) {
        this.catid = catid;
    }
}
