/*
 * Body for one content item selected by content_id, with token and account id from
 * CommonTokenRequest.
 */
package com.android.xnn.network.req;

import com.google.gson.annotations.SerializedName;

public class GetPostContentRequest extends CommonTokenRequest {

    /**
     * Returns a request whose content_id is preset to a fixed number.
     */
    public static GetPostContentRequest get(){
        GetPostContentRequest request = new GetPostContentRequest();

        request.content_id = 300111;
        return request;
    }

    @SerializedName("content_id")
    public Integer content_id;
}
