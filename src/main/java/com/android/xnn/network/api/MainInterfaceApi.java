/*
 * Single endpoint that posts a field-less MasterKeyRequest to /apis/master and emits the parsed
 * MainInterfaceResponse through an Observable.
 */
package com.android.xnn.network.api;

import com.android.xnn.network.req.MasterKeyRequest;
import com.android.xnn.network.rsp.MainInterfaceResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MainInterfaceApi {

    @POST("/apis/master")
    Observable<MainInterfaceResponse> getMainInterface(@Body MasterKeyRequest request);
}
