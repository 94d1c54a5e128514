package com.android.xnn.network.req;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The list is stored by reference and sent under "cert" in the order given.
 */
public class CompanyAuthRequest extends CommonTokenRequest {
    @SerializedName("cert")
    public List<Cert> certs;

    public CompanyAuthRequest(List<Cert> certs) {
        this.certs = certs;
    }

    public static class Cert {
        @SerializedName("cert_at")
        public Integer certAt;

        @SerializedName("cert_code")
        public String certCode;

        @SerializedName("cert_end_at")
        public Long certEndAt;

        @SerializedName("cert_info")
        public String certInfo;

        @SerializedName("cert_name")
        public String certName;

        @SerializedName("cert_start_at")
        public Long certStartAt;

        @SerializedName("cert_type")
        public Integer certType;

        @SerializedName("img_url")
        public String imgUrl;
        /**
         * Primitive int, so it is always sent, unlike the nullable Integer and Long fields beside
         * it.
         */
        @SerializedName("if_three_into_one")
        public int type;

        /**
         * Integer and Long arguments may be null. With Gson's default settings, those keys are
         * then left out.
         */
        public Cert(Integer certAt, String certCode, Long certEndAt,
                    String certInfo, String certName, Long certStartAt,
                    Integer certType, String imgUrl, int type) {
            this.certAt = certAt;
            this.certCode = certCode;
            this.certEndAt = certEndAt;
            this.certInfo = certInfo;
            this.certName = certName;
            this.certStartAt = certStartAt;
            this.certType = certType;
            this.imgUrl = imgUrl;
            this.type = type;
        }
    }
}
