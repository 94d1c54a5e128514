/*
 * Carries search text and a since_id value for a search call.
 */
package com.android.xnn.network.req;

import com.google.gson.annotations.SerializedName;

public class SearchRequest extends BaseRequest {
    @SerializedName("search_text")
    public String searchText;

    @SerializedName("since_id")
    public Integer sinceId;

    /**
     * sinceId may be null; Gson's default settings then omit the since_id key.
     */
    public SearchRequest(String text, Integer sinceId) {
        this.searchText = text;
        this.sinceId = sinceId;
    }
}
