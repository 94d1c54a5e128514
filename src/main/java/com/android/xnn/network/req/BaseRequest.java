/*
 * Empty superclass shared by several request bodies; it adds no JSON keys.
 */
package com.android.xnn.network.req;

public class BaseRequest {

}
