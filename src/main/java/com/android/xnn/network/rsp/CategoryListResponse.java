/*
 * Reads the "extra" object of a reply into one CategoryList.
 */
package com.android.xnn.network.rsp;

import com.android.xnn.entity.CategoryList;
import com.google.gson.annotations.SerializedName;

public class CategoryListResponse extends BaseResponse {
    @SerializedName("extra")
    public CategoryList categoryList;
}
