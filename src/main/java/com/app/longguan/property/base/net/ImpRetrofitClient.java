/*
 * Builds and caches Retrofit clients for ApiManager. Each client gets an OkHttp interceptor that
 * adds the login token header, a Gson converter and an RxJava2 call adapter. Instances live in a
 * two-slot array indexed by type and are created on first request under the class lock.
 */
package com.app.longguan.property.base.net;

import com.app.longguan.property.ConfigConstants;
import com.app.longguan.property.LoginInfoUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端。newInstance() 供普通接口使用，newInstance(1) 是文件接口共用的另一个客户端
 */
public class ImpRetrofitClient {
    /**
     * Only indexes 0 and 1 exist; any other type makes newInstance throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final ImpRetrofitClient[] CLIENTS = new ImpRetrofitClient[2];

    public ApiManager mApiManager;

    private ImpRetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // 已登录时每个请求都带上 token 请求头
                    Request.Builder builder = chain.request().newBuilder();
                    // Read on every request, so a login or logout takes effect without rebuilding
                    // the client.
                    String token = LoginInfoUtils.loginToken();
                    if (token != null) {
                        builder.header("token", token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        // The base URL is read once here; a later change to it does not reach a client that is
        // already cached.
        mApiManager = new Retrofit.Builder()
                .baseUrl(ConfigConstants.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiManager.class);
    }

    public static ImpRetrofitClient newInstance() {
        return newInstance(0);
    }

    /**
     * synchronized so that two threads cannot both find an empty slot and build two clients.
     */
    public static synchronized ImpRetrofitClient newInstance(int type) {
        if (CLIENTS[type] == null) {
            CLIENTS[type] = new ImpRetrofitClient();
        }
        return CLIENTS[type];
    }
}
