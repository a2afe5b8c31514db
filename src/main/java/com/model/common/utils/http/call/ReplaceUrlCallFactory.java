package com.model.common.utils.http.call;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Lets a subclass send a request to another URL before the call is made.
 */
public abstract class ReplaceUrlCallFactory implements Call.Factory {
    private final Call.Factory delegate;

    public ReplaceUrlCallFactory(Call.Factory delegate) {
        this.delegate = delegate;
    }

    @Override
    public Call newCall(Request request) {
        HttpUrl newUrl = getNewUrl(request.url().toString(), request);
        if (newUrl != null) {
            request = request.newBuilder().url(newUrl).build();
        }
        return delegate.newCall(request);
    }

    /**
     * @return the URL to send the request to, or null to keep its own
     */
    protected abstract HttpUrl getNewUrl(String url, Request request);
}
