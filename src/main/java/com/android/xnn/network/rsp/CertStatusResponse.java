/*
 * The field has no annotation, so Gson fills it from the "extra" array by its name.
 */
package com.android.xnn.network.rsp;

import com.android.xnn.model.CertStatus;

import java.util.List;

public class CertStatusResponse extends BaseResponse {
    public List<CertStatus> extra;
}
