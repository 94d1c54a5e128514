/*
 * Body for the news list with one is_hot integer. Because that field is a primitive int, it is
 * always present in the JSON and never dropped as null.
 */
package com.android.xnn.network.req;

import com.google.gson.annotations.SerializedName;

public class GetHotNewsRequest extends MasterKeyRequest {
    @SerializedName("is_hot")
    int isHot;

    public GetHotNewsRequest(int isHot) {
        this.isHot = isHot;
    }

    public int isHot() {
        return isHot;
    }

    public void setHot(int hot) {
        this.isHot = hot;
    }

}
