/*
 * Builds the single Retrofit client the app uses to call its backend and hands out the generated
 * Service implementation. The constructor sets up OkHttp with a connect timeout and one
 * interceptor that adds login headers. It then binds Retrofit to a base URL with Gson conversion
 * and RxJava 3 Observables. getInstance creates that object on its first call and reuses it
 * afterwards.
 */
package com.zaldebex.net;

import com.zaldebex.MainActivity;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Network<T> {

    private static final String TAG = "Network";

    public static final String RES_URL = "https://res.nft-market.example";
    public static final String HTML_URL = "http://org.nft-market.example";
    /**
     * One minute in milliseconds. Only the connect timeout is set, so read and write timeouts stay
     * at OkHttp's defaults.
     */
    private static final int DEFAULT_TIMEOUT = 1000 * 60;
    private Retrofit retrofit;
    private Service service;
    /**
     * Holds the one shared instance; it stays null until the first getInstance call.
     */
    private static Network network;

    /**
     * 在内部构建
     */
    Network() {
        // 构建 OkHttpClient 客户端
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // 设置超时
        okHttpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        //设置拦截器
        okHttpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Converting to java.net.URL and taking getPath drops the query string, so query
                // parameters never affect the token check below.
                String path = request.url().url().getPath();
                // Every request gets Login-Type: app, whether or not a user is logged in.
                Request.Builder requestBuilder = request.newBuilder().addHeader("Login-Type", "app");
                //以下路径不需要token
                if (null != MainActivity.getLoginBean() &&
                        !(path.contains("/transaction/exchangeFee")
                                || path.contains("/nftorder/collections/exchange")
                                || path.contains("/code/code")
                                || path.contains("/front")
                                || path.contains("/nftuser/login")
                                || path.contains("/nftuser/register")
                                || path.contains("/nftuser/forgetPassword"))) {
                    // Reads the current token on every request, so a new login takes effect
                    // without rebuilding the client.
                    requestBuilder.addHeader("Authorization", MainActivity.getLoginBean().getToken());
                }
                Response response = chain.proceed(requestBuilder.build());
                // This header goes on the response passed back to Retrofit, not on the outgoing
                // request.
                return response.newBuilder().addHeader("ContentType", "application/json").build();
            }
        });
        // 构建 Retrofit 客户端
        retrofit = new Retrofit.Builder().
                client(okHttpClientBuilder.build()).
                baseUrl(System.getProperty("api.url", "https://api.nft-market.example")).
                // 支持 GSON
                        addConverterFactory(GsonConverterFactory.create()).
                // 支持 Rxjava3
                        addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io())).
                build();
        // 创建 Service 接口
        service = retrofit.create(Service.class);
    }

    /**
     * 暴露接口返回 Service
     *
     * @return Service
     */
    public static Service getInstance() {
        // Lazy creation: the first caller pays for building OkHttp and Retrofit, and later callers
        // get the same Service.
        if (null == network) {
            network = new Network();
        }
        return network.service;
    }
}
