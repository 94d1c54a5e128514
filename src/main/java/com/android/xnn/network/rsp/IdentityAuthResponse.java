/*
 * Reads extra.status as a primitive int, which stays 0 when the key is absent.
 */
package com.android.xnn.network.rsp;

public class IdentityAuthResponse extends BaseResponse {
    public ExtraBean extra;

    public static class ExtraBean {
        public int status;
    }
}
