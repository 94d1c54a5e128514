/*
 * Parses "extra" as a plain JSON array of integers into homeApps; getHomeApps returns null when
 * the key is missing.
 */
package com.android.xnn.network.rsp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeAppsResponse extends BaseResponse {
    @SerializedName("extra")
    List<Integer> homeApps;

    public List<Integer> getHomeApps() {
        return homeApps;
    }

    public void setHomeApps(List<Integer> homeApps) {
        this.homeApps = homeApps;
    }
}
