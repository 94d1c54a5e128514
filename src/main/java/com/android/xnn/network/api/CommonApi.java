/*
 * Retrofit service with two POST calls. Each request object becomes the JSON body, and the typed
 * reply arrives through an RxJava Observable that starts the HTTP call only when it is subscribed.
 */
package com.android.xnn.network.api;

import com.android.xnn.network.req.BarCodeInfoRequest;
import com.android.xnn.network.req.SearchRequest;
import com.android.xnn.network.rsp.BarCodeInfoResponse;
import com.android.xnn.network.rsp.ContentResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface CommonApi {

    @POST("/api/v1/cms/search")
    Observable<ContentResponse> search(@Body SearchRequest request);

    @POST("/api/v1/cms/barcode2/query")
    Observable<BarCodeInfoResponse> getBarCodeInfo(@Body BarCodeInfoRequest request);
}
