/*
 * Each call takes a cached service from Api.getApi, runs on a new thread, delivers on the main
 * thread and returns the Subscription so the caller can cancel it. The two server calls go through
 * BaseRspObserver, which turns a failure into a response. The two weather calls filter in a lambda
 * and print any error, so their callback may never run.
 */
package com.android.xnn.network;

import com.android.xnn.common.ConstantsX;
import com.android.xnn.network.api.ContentApi;
import com.android.xnn.network.api.UserApi;
import com.android.xnn.network.req.CollectionRequest;
import com.android.xnn.network.req.OpinionRequest;
import com.android.xnn.network.rsp.BaseResponse;
import com.android.xnn.network.rsp.CollectionResponse;
import com.android.xnn.network.rsp.MobCityResponse;
import com.android.xnn.network.rsp.MobWeatherResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Calls of screens that keep no model. Callbacks run on the main thread; the server's run for
 * failures too, the weather ones only on success.
 */
public class NetManager {

    /** The weather service's success code. */
    private static final int MOB_SUCCESS = 200;
    /**
     * Created on the first get(), which is synchronized so two threads cannot each build one.
     */
    private static NetManager sNetManager;

    public static synchronized NetManager get() {
        if (sNetManager == null) {
            sNetManager = new NetManager();
        }
        return sNetManager;
    }

    /**
     * A failed call still reaches the callback, with ErrorCode.NETWORK_ERROR in error_code, so the
     * caller must check the code before using the reply.
     */
    public Subscription opinion(OpinionRequest request, Action1<BaseResponse> callback) {
        return Api.getApi(UserApi.class).opinion(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<>(BaseResponse.class, callback));
    }

    public Subscription getCollection(CollectionRequest request, Action1<CollectionResponse> callback) {
        return Api.getApi(ContentApi.class).getCollection(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<>(CollectionResponse.class, callback));
    }

    /**
     * Both weather calls pass the request URL and key as arguments instead of building them from
     * the service's base address.
     */
    public Subscription getWeatherCities(Action1<MobCityResponse> callback) {
        return Api.getApi(UserApi.class)
                .getWeacherCitys(ConstantsX.Mob.URL_WEACHER_CITYS, ConstantsX.Mob.REST_API_KEY)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // A reply with retCode 200 but null data is dropped like a failure, so the
                    // caller gets no call at all and must not wait on one.
                    if (rsp.retCode == MOB_SUCCESS && rsp.data != null) {
                        callback.call(rsp);
                    }
                }, Throwable::printStackTrace);
    }

    public Subscription getWeather(String city, Action1<MobWeatherResponse> callback) {
        return Api.getApi(UserApi.class)
                .getWeacher(ConstantsX.Mob.URL_WEACHER_QUERY, ConstantsX.Mob.REST_API_KEY, city)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // The isEmpty check also drops a 200 reply whose data list is empty, so the
                    // callback only ever sees a list with at least one entry.
                    if (rsp.retCode == MOB_SUCCESS && rsp.data != null && !rsp.data.isEmpty()) {
                        callback.call(rsp);
                    }
                }, Throwable::printStackTrace);
    }
}
