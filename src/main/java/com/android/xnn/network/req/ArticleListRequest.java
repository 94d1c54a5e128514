/*
 * Body for the article list call. Token and account id come from CommonTokenRequest, and the
 * paging, locate, product and sort fields are boxed, so unset ones stay null.
 */
package com.android.xnn.network.req;

import com.google.gson.annotations.SerializedName;

public class ArticleListRequest extends CommonTokenRequest {
    @SerializedName("category_code")
    public String categoryCode;

    @SerializedName("count")
    public Integer count;

    @SerializedName("since_id")
    public Integer sinceId;

    @SerializedName("locate")
    public Integer locate;

    @SerializedName("product_type")
    public Integer product_type;

    @SerializedName("sort_type")
    public Integer sort_type;

    @SerializedName("sort_desc")
    public Integer sort_desc;

    /**
     * Sets only the code, count and since id; locate, product_type, sort_type and sort_desc stay
     * null until they are assigned.
     */
    public ArticleListRequest(String categoryCode, Integer count, Integer sinceId) {
        this.categoryCode = categoryCode;
        this.count = count;
        this.sinceId = sinceId;
    }

    public ArticleListRequest() {
    }


}
