/*
 * Reads the reply's "extra" object into a single ArticleList.
 */
package com.android.xnn.network.rsp;

import com.android.xnn.entity.ArticleList;
import com.google.gson.annotations.SerializedName;

public class ArticleListResponse extends BaseResponse {
    @SerializedName("extra")
    public ArticleList articleList;
}
