/*
 * Adds no fields, so parsed replies carry only what BaseResponse declares.
 */
package com.android.xnn.network.rsp;

public class ModifyPersonInfoRespose extends BaseResponse{
}
