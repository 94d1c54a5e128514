/*
 * Adds no fields to BaseRequest, so a bare instance serializes as an empty JSON object.
 */
package com.android.xnn.network.req;

public class MasterKeyRequest extends BaseRequest {
}
