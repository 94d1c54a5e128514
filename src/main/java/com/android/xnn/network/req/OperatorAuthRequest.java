/*
 * Body for operator certification: token and account id from CommonTokenRequest, plus one Operator
 * nested under "operate". The Operator holds identity, phone, SMS verification data, a type flag
 * and optional registration details.
 */
package com.android.xnn.network.req;

import com.google.gson.annotations.SerializedName;

public class OperatorAuthRequest extends CommonTokenRequest {
    @SerializedName("operate")
    public Operator operator;

    public OperatorAuthRequest(Operator operator) {
        this.operator = operator;
    }

    public static class Operator {
        @SerializedName("idcard")
        public String idcard;
        @SerializedName("phone")
        public String phone;
        @SerializedName("name")
        public String name;
        @SerializedName("sms_code")
        public String smsCode;
        @SerializedName("sms_key")
        public String smsKey;
        /**
         * A primitive int, like start_time and end_time below, so these three keys are always
         * sent, as 0 when unset.
         */
        @SerializedName("if_three_into_one")
        public int type;

        @SerializedName("reg_name")
        public String reg_name;

        @SerializedName("reg_no")
        public String reg_no;

        @SerializedName("img_url")
        public String img_url;

        @SerializedName("start_time")
        public long start_time;

        @SerializedName("end_time")
        public long end_time;

        /**
         * Short form without registration details. reg_name, reg_no and img_url stay null and are
         * left out under Gson's defaults, while start_time and end_time go out as 0.
         */
        public Operator(String idcard, String phone, String name, String smsCode, String smsKey, int type) {
            this.idcard = idcard;
            this.phone = phone;
            this.name = name;
            this.smsCode = smsCode;
            this.smsKey = smsKey;
            this.type = type;
        }

        /**
         * Full form; because the two times are longs, a 0 passed here is sent as 0 rather than
         * treated as absent.
         */
        public Operator(String idcard, String phone, String name, String smsCode, String smsKey, int type,
                        String reg_name, String reg_no, String img_url, long start_time, long end_time) {
            this.idcard = idcard;
            this.phone = phone;
            this.name = name;
            this.smsCode = smsCode;
            this.smsKey = smsKey;
            this.reg_name = reg_name;
            this.reg_no = reg_no;
            this.img_url = img_url;
            this.start_time = start_time;
            this.end_time = end_time;
            this.type = type;
        }
    }
}
