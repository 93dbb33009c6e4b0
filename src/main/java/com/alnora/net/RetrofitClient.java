/*
 * Holds one process-wide Retrofit ApiService. getInstance creates the singleton, and getApi
 * returns null until setInitial has run. setInitial rebuilds the client only when the backend
 * address has changed since the last build. The alnora.backend system property drives both the
 * Retrofit base URL and toBackend, which the Glide loader and the progress interceptor also use to
 * rewrite image addresses.
 */
package com.alnora.net;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求单例。后端地址取系统属性 alnora.backend，未设置时为 APIContent.TEST_BASEURL
 */
public class RetrofitClient {
    private static final String BACKEND = "alnora.backend";
    private static RetrofitClient instance;
    /**
     * The base URL the current api was built with, compared on each setInitial to decide whether
     * to rebuild.
     */
    private String baseUrl;
    private ApiService api;

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /**
     * 按当前后端地址建立 Retrofit，地址未变时沿用
     */
    public synchronized RetrofitClient setInitial() {
        String base = System.getProperty(BACKEND, APIContent.TEST_BASEURL);
        if (api == null || !base.equals(baseUrl)) {
            // 上传图片、通讯录较大，超时放宽
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // Every outgoing request, including absolute URLs on other hosts, is
                        // redirected to the backend when the property is set; without the property
                        // the URL stays as it is.
                        Request request = chain.request();
                        return chain.proceed(request.newBuilder().url(toBackend(request.url().toString())).build());
                    })
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Recorded only after the build succeeds, so a build that throws leaves the old state
            // and is tried again on the next call.
            baseUrl = base;
        }
        return this;
    }

    public ApiService getApi() {
        return api;
    }

    /**
     * 设置了 alnora.backend 时，把 url 的协议、主机、端口换成后端的（路径和参数不变）；未设置时原样返回
     */
    public static String toBackend(String url) {
        // Example: with the property set to scheme http, host h and port 8080, an https address on
        // host a with path /img/1.png and query w=2 becomes http on h:8080 with the same path and
        // query.
        String backend = System.getProperty(BACKEND);
        HttpUrl to = backend == null ? null : HttpUrl.parse(backend);
        HttpUrl from = url == null ? null : HttpUrl.parse(url);
        // If either side fails to parse as an http or https URL, for example a relative path, the
        // input comes back untouched.
        if (to == null || from == null) {
            return url;
        }
        // port() gives the scheme default when the backend omits one, so a backend without a port
        // maps to 80 or 443.
        return from.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }
}
