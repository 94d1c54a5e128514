/*
 * Body for the shortcut modify call: the ids go out as a JSON array under shortcut_ids, with token
 * and account id.
 */
package com.android.xnn.network.req;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModHomeAppsRequest extends CommonTokenRequest {
    @SerializedName("shortcut_ids")
    List<Integer> homeApps;

    /**
     * Keeps the caller's list itself, so changes made to it before serialization appear in the
     * body.
     */
    public ModHomeAppsRequest(List<Integer> homeApps) {
        this.homeApps = homeApps;
    }

    public List<Integer> getHomeApps() {
        return homeApps;
    }

    public void setHomeApps(List<Integer> homeApps) {
        this.homeApps = homeApps;
    }
}
