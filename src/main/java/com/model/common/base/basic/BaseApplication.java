/*
 * At application start, stores the application context in a static field and builds the shared
 * Retrofit instance that RetrofitHelper.DEFAULT exposes. The OkHttp client logs full request and
 * response bodies to Log.e through a network-level LogInterceptor. It times out connects and reads
 * after 13 seconds. Calls go through a ReplaceUrlCallFactory whose getNewUrl returns null for
 * every request, with the completable call adapter and the Gson converter attached.
 */
package com.model.common.base.basic;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.model.common.utils.http.RetrofitHelper;
import com.model.common.utils.http.back.LogInterceptor;
import com.model.common.utils.http.call.CompletableCallAdapterFactory;
import com.model.common.utils.http.call.ReplaceUrlCallFactory;
import com.model.common.utils.http.converter.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class BaseApplication extends MultiDexApplication {

    /**
     * Set in onCreate, and null until the application object has been created.
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        initHttp();
    }

    private void initHttp() {
        LogInterceptor loggingInterceptor = new LogInterceptor(message -> Log.e("httpMessage", message));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(loggingInterceptor)
                .connectTimeout(13, TimeUnit.SECONDS)
                .readTimeout(13, TimeUnit.SECONDS)
                .build();
        RetrofitHelper.DEFAULT = new Retrofit.Builder()
                .baseUrl(Constants.Urls.BASE_URL)
                .callFactory(new ReplaceUrlCallFactory(okHttpClient) {
                    @Override
                    protected HttpUrl getNewUrl(String url, Request request) {
                        return null;
                    }
                })
                .addCallAdapterFactory(CompletableCallAdapterFactory.INSTANCE)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

}
