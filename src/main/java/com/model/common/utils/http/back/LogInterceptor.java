/*
 * Wraps OkHttp's HttpLoggingInterceptor in the app's own interceptor type: the constructor builds
 * it around the logger, setLevel passes the level on and returns this for chaining, and intercept
 * hands each chain straight to it.
 */
package com.model.common.utils.http.back;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs each request and response through the given logger, at the level set.
 */
public class LogInterceptor implements Interceptor {
    private final HttpLoggingInterceptor delegate;

    public LogInterceptor(HttpLoggingInterceptor.Logger logger) {
        delegate = new HttpLoggingInterceptor(logger);
    }

    public LogInterceptor setLevel(HttpLoggingInterceptor.Level level) {
        delegate.setLevel(level);
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
