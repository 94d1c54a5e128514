/*
 * Parses the "extra" array into HotNews items, kept in a package-private field behind a getter and
 * setter; a missing key leaves the list null.
 */
package com.android.xnn.network.rsp;

import com.android.xnn.entity.HotNews;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetHotNewsResponse extends BaseResponse {

    @SerializedName("extra")
    List<HotNews> mHotNewsList;

    public List<HotNews> getHotNewsList() {
        return mHotNewsList;
    }

    public void setHotNewsList(List<HotNews> hotNewsList) {
        mHotNewsList = hotNewsList;
    }
}
