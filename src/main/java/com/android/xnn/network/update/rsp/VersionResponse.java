package com.android.xnn.network.update.rsp;

import com.android.xnn.network.rsp.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The reply to the upgrade check. extra carries the newest version only when it is newer than the
 * one asked about.
 */
public class VersionResponse extends BaseResponse {
    public Version extra;

    public static class Version {
        @SerializedName("version_name")
        public String versionName;
    }
}
