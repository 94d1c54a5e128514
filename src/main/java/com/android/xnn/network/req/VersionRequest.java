/*
 * Sends a version code as a primitive int, so the key is always serialized and never dropped as
 * null.
 */
package com.android.xnn.network.req;

import com.google.gson.annotations.SerializedName;

public class VersionRequest extends BaseRequest {
    @SerializedName("version_code")
    public int versionCode;

    public VersionRequest(int versionCode) {
        this.versionCode = versionCode;
    }
}
