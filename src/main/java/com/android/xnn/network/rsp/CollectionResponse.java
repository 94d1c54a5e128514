/*
 * Reads "extra" into a CollectionModel; the field name matches the key, so the annotation only
 * restates it.
 */
package com.android.xnn.network.rsp;

import com.android.xnn.model.CollectionModel;
import com.google.gson.annotations.SerializedName;

public class CollectionResponse extends BaseResponse {
    @SerializedName("extra")
    public CollectionModel extra;
}
