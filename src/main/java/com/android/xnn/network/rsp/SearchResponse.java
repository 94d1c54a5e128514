/*
 * Reads search results from extra.list.
 */
package com.android.xnn.network.rsp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResponse extends BaseResponse {
    @SerializedName("extra")
    public SearchData data;

    /**
     * SearchItem declares no fields, so Gson keeps none of each entry's contents.
     */
    public class SearchItem {

    }

    public class SearchData {
        public List<SearchItem> list;
    }
}
