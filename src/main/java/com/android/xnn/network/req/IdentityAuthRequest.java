/*
 * Body for identity certification: token and account id from CommonTokenRequest plus an IdCardInfo
 * nested under idcard_info, holding the image URLs, id number, name and validity bounds.
 */
package com.android.xnn.network.req;

import com.google.gson.annotations.SerializedName;

public class IdentityAuthRequest extends CommonTokenRequest {
    @SerializedName("idcard_info")
    public IdCardInfo idcardInfo;

    /**
     * Stores the argument as given; a null one leaves idcard_info null, and Gson's default
     * settings then omit that key.
     */
    public IdentityAuthRequest(IdCardInfo idCardInfo) {
        this.idcardInfo = idCardInfo;
    }

    /**
     * Both validity bounds are primitive longs, so they are always sent, as 0 when not given.
     */
    public static class IdCardInfo {
        @SerializedName("valid_start_at")
        public long validStartAt;

        @SerializedName("back_img_url")
        public String backImgUrl;

        @SerializedName("front_img_url")
        public String frontImgUrl;

        @SerializedName("handon_img_url")
        public String handonImgUrl;

        @SerializedName("idcard")
        public String idcard;

        @SerializedName("name")
        public String name;

        @SerializedName("valid_end_at")
        public long validEndAt;

        /**
         * The end bound comes before the start bound, the reverse of the field order. For example,
         * IdCardInfo(b, f, h, id, n, 200L, 100L) gives validEndAt 200 and validStartAt 100.
         */
        public IdCardInfo(String backImgUrl, String frontImgUrl, String handonImgUrl, String idcard, String name,
                          long validEndAt, long validStartAt) {
            this.validStartAt = validStartAt;
            this.backImgUrl = backImgUrl;
            this.frontImgUrl = frontImgUrl;
            this.handonImgUrl = handonImgUrl;
            this.idcard = idcard;
            this.name = name;
            this.validEndAt = validEndAt;
        }
    }
}
