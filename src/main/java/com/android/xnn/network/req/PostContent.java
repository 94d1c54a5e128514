/*
 * Carries one post's fields as a Gson-mapped object. It is sent inside PostContentRequest under
 * the key "content" and read back as the "extra" of GetPostContentResponse, so its keys must fit
 * both directions.
 */
package com.android.xnn.network.req;

import com.android.xnn.entity.ImageData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostContent {
    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("cover_img_url")
    public String coverImgUrl;

    @SerializedName("layout")
    public String layout;

    @SerializedName("carousel_imgs")
    public List<ImageData> carouselImgs;

    @SerializedName("imgs")
    public List<ImageData> imgs;

    /**
     * These boxed Integer fields stay null when unset, and under Gson's default settings null
     * fields are left out of the JSON.
     */
    @SerializedName("type")
    public Integer type;

    @SerializedName("product_type")
    public Integer productType;

    @SerializedName("category_id")
    public String categoryId;

    @SerializedName("content_array")
    public List<String> contentArray;

    @SerializedName("id")
    public Integer id;

    @SerializedName("locate")
    public Integer locate;

    @SerializedName("is_commented")
    public Integer isCommented;
}
