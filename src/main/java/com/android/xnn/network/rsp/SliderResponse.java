/*
 * Reads slider images from extra.images, with each item's image_href and image_url mapped to href
 * and url.
 */
package com.android.xnn.network.rsp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SliderResponse extends BaseResponse {
    @SerializedName("extra")
    public SliderData data;

    public class SliderItem {
        @SerializedName("image_href")
        public String href;

        @SerializedName("image_url")
        public String url;
    }

    /**
     * A missing "images" key leaves list null rather than empty.
     */
    public class SliderData {
        @SerializedName("images")
        public List<SliderItem> list;
    }
}
