/*
 * Reads a stored post back from "extra" using the same PostContent type the request side sends.
 */
package com.android.xnn.network.rsp;

import com.android.xnn.network.req.PostContent;
import com.google.gson.annotations.SerializedName;

public class GetPostContentResponse extends BaseResponse {
    @SerializedName("extra")
    public PostContent postContent;
}
