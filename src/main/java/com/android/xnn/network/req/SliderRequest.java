/*
 * Requests one slider by id; the int constructor argument is boxed, so slider_id is never null.
 */
package com.android.xnn.network.req;

import com.google.gson.annotations.SerializedName;

public class SliderRequest extends BaseRequest {
    @SerializedName("slider_id")
    public Integer sliderid;

    public SliderRequest(int sliderid) {
        this.sliderid = sliderid;
    }
}
