package com.model.common.utils.http;

import retrofit2.Retrofit;

public class RetrofitHelper {
    /**
     * The app's Retrofit, built by BaseApplication.onCreate.
     */
    public static Retrofit DEFAULT;
}
