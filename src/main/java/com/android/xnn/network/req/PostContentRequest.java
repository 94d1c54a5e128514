/*
 * Wraps a PostContent under the JSON key "content", so the post's own text ends up at
 * content.content.
 */
package com.android.xnn.network.req;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostContentRequest extends CommonTokenRequest {
    @SerializedName("content")
    public PostContent postContent;

    /**
     * Pre-creates both image lists empty so callers can add images without null checks, and they
     * serialize as [] instead of being omitted.
     */
    public PostContentRequest() {
        postContent = new PostContent();
        postContent.carouselImgs = new ArrayList<>();
        postContent.imgs = new ArrayList<>();
    }

    public static PostContentRequest get() {
        return new PostContentRequest();
    }
}
