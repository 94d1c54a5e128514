package com.android.xnn.network;

import com.android.xnn.common.ConstantsX;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services on the current base address (the first of the config's app_ips) and on the
 * master address. The master address is the server setting, the system property xnn.server; the
 * weather host of ConstantsX.Mob is sent to the same server. Calls run on subscription.
 */
public class Api {

    /** The one server setting; OSSClientService and the backend stand-in read it too. */
    public static final String SERVER = System.getProperty("xnn.server", "http://127.0.0.1:18080/");

    private static final HttpUrl sServer = root(SERVER);
    private static final String sWeatherHost = HttpUrl.parse(ConstantsX.Mob.BASE_URL_REST).host();
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url();
                if (url.host().equals(sWeatherHost)) {
                    url = url.newBuilder().scheme(sServer.scheme()).host(sServer.host()).port(sServer.port()).build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            })
            .build();

    private static String sBaseUrl = sServer.toString();
    private static final Map<Class<?>, Object> sServices = new HashMap<>();
    private static final Map<Class<?>, Object> sMainServices = new HashMap<>();

    private Api() {
    }

    /**
     * The host root of url: scheme, host and port, path "/". An address without a scheme gets http.
     */
    private static HttpUrl root(String url) {
        String u = url.trim();
        if (!u.contains("://")) {
            u = "http://" + u;
        }
        return HttpUrl.get(u).newBuilder().encodedPath("/").query(null).fragment(null).build();
    }

    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(sClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getApi(Class<T> clazz) {
        Object service = sServices.get(clazz);
        if (service == null) {
            service = build(sBaseUrl).create(clazz);
            sServices.put(clazz, service);
        }
        return (T) service;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getMainApi(Class<T> clazz) {
        Object service = sMainServices.get(clazz);
        if (service == null) {
            service = build(sServer.toString()).create(clazz);
            sMainServices.put(clazz, service);
        }
        return (T) service;
    }

    /**
     * Switches the base address to the host root of url and drops the services built on the old one.
     */
    public static synchronized void setBaseApi(String url) {
        String base = root(url).toString();
        if (!base.equals(sBaseUrl)) {
            sBaseUrl = base;
            sServices.clear();
        }
    }

}
