/*
 * Hands out two shared Retrofit `ApiService` instances that differ only in the OkHttp client
 * behind them. One uses 60 second connect, read and write timeouts, and the other uses 6 seconds.
 * Each is built inside its own holder class on the first call to its getter, so the JVM creates
 * each one once, lazily, and under thread-safe initialization.
 */
package com.teldavex.yuyin.http;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class Api {
    /**
     * Client for ordinary calls, giving each connect, read or write phase up to 60 seconds.
     */
    private static OkHttpClient client =
            new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS).build();
    /**
     * Short 6 second timeouts for calls made through `getApiServiceTime`, which fail fast instead
     * of waiting.
     */
    private static OkHttpClient clientTime =
            new OkHttpClient.Builder().connectTimeout(6, TimeUnit.SECONDS)
                    .readTimeout(6, TimeUnit.SECONDS)
                    .writeTimeout(6, TimeUnit.SECONDS).build();

    private static Interceptor testUrlInterceptor = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // 新的请求
            String preUrl = request.url().toString();
            String nextUrl;
            if (preUrl.contains("?")) {
                nextUrl = preUrl + "&XDEBUG_SESSION_START=14050";
            } else {
                nextUrl = preUrl + "?XDEBUG_SESSION_START=14050";
            }
            Request newRequest = request.newBuilder().url(nextUrl).build();
            return chain.proceed(newRequest);
        }
    };

    private static Interceptor logInterceptor = (new HttpLoggingInterceptor(message -> {
        Log.w("retrofit_test", "OkHttp ===== Message:  " + message);
    }
    )).setLevel(HttpLoggingInterceptor.Level.BODY);

    public static ApiService getApiService() {
        return SingletonHolder.apiService;
    }

    /**
     * Loads `SingletonHolderTime` on first use only, so code using just `getApiService` never
     * builds this second Retrofit.
     */
    public static ApiService getApiServiceTime() {
        return SingletonHolderTime.apiServiceTime;
    }

    private static class SingletonHolderTime {
        /**
         * The base URL can be overridden with the system property `yuyin.base_url` and is read
         * once when the holder class loads. Retrofit requires it to end in "/".
         */
        public static final String BASE_URL = System.getProperty("yuyin.base_url", "http://api.voiceapp.example/");
        public static Retrofit retrofitTime =
                new Retrofit.Builder()
                        .baseUrl(BASE_URL)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(clientTime)
                        .build();
        public static ApiService apiServiceTime = retrofitTime.create(ApiService.class);
    }

    private static class SingletonHolder {
        public static final String BASE_URL = System.getProperty("yuyin.base_url", "http://api.voiceapp.example/");
        public static Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl(BASE_URL)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();
        public static ApiService apiService = retrofit.create(ApiService.class);
    }
}
