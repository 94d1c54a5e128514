package com.android.xnn.network.rsp;

/**
 * The reply envelope: error_code (1000 is success) and error_msg. Subclasses declare their own extra.
 */
public class BaseResponse {
    public int error_code;
    public String error_msg;

    public BaseResponse() {
    }

    public BaseResponse(int error_code, String error_msg) {
        this.error_code = error_code;
        this.error_msg = error_msg;
    }
}
