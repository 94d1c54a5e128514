package com.android.xnn.network.update.rsp;

import com.android.xnn.network.rsp.BaseResponse;

/**
 * The reply to the upgrade check; only the envelope is read.
 */
public class VersionResponse extends BaseResponse {
}
