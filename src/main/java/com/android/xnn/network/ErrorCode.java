package com.android.xnn.network;

/**
 * Server error codes. 1000 is success; business errors are above it.
 */
public class ErrorCode {
    public static final int SUCCESS = 1000;
    /** Set by BaseRspObserver when no reply arrived. */
    public static final int NETWORK_ERROR = -1;

    public static boolean isSuccess(int code) {
        return code == SUCCESS;
    }
}
