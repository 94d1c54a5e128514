/*
 * Maps the reply's "extra" array onto a list of Ads entries.
 */
package com.android.xnn.network.rsp;

import com.android.xnn.entity.Ads;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdsDownloadResponse extends BaseResponse {
    @SerializedName("extra")
    public List<Ads> adsDownloads;
}
