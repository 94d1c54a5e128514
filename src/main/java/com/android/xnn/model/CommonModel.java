package com.android.xnn.model;

import com.android.xnn.network.Api;
import com.android.xnn.network.BaseRspObserver;
import com.android.xnn.network.api.CommonApi;
import com.android.xnn.network.req.BarCodeInfoRequest;
import com.android.xnn.network.rsp.BarCodeInfoResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Calls shared by several screens.
 */
public class CommonModel {

    /**
     * Looks up a 13-digit bar code; the callback runs on the main thread, for failures too.
     */
    public static Subscription queryBarCode(String barcode, Action1<BarCodeInfoResponse> callback) {
        return Api.getApi(CommonApi.class)
                .getBarCodeInfo(new BarCodeInfoRequest(barcode))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<>(BarCodeInfoResponse.class, callback));
    }
}
