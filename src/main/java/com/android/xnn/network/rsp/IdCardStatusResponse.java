/*
 * Without an annotation, the field is filled from the reply key "extra" by its name.
 */
package com.android.xnn.network.rsp;

import com.android.xnn.model.IdCardStatus;

public class IdCardStatusResponse extends BaseResponse {
    public IdCardStatus extra;
}
