// Stand-in for the com.ansen.http.net HTTP helper: HTTP GET and form POST through OkHttp, the JSON
// answer parsed with Gson into the class asked for. Fields without a value are left out of a form.
// The callback runs on the main thread, with null on any failure.
package com.ansen.http.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HTTPCaller {
    private static final HTTPCaller INSTANCE = new HTTPCaller();
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HTTPCaller getInstance() {
        return INSTANCE;
    }

    public <T> void get(Class<T> clazz, String url, Header[] headers, RequestDataCallback<T> callback) {
        send(clazz, url, headers, null, callback);
    }

    public <T> void post(Class<T> clazz, String url, Header[] headers, List<NameValuePair> params,
                         RequestDataCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (NameValuePair param : params) {
            if (param.getValue() != null) {
                form.add(param.getName(), param.getValue());
            }
        }
        send(clazz, url, headers, form.build(), callback);
    }

    private <T> void send(Class<T> clazz, String url, Header[] headers, RequestBody body,
                          RequestDataCallback<T> callback) {
        Request.Builder request = new Request.Builder();
        try {
            request.url(url);
        } catch (IllegalArgumentException e) {
            deliver(callback, null);
            return;
        }
        if (headers != null) {
            for (Header header : headers) {
                request.addHeader(header.getName(), header.getValue());
            }
        }
        if (body != null) {
            request.post(body);
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                T result = null;
                try (ResponseBody responseBody = response.body()) {
                    if (response.isSuccessful()) {
                        result = gson.fromJson(responseBody.string(), clazz);
                    }
                } catch (Exception e) {
                    result = null;
                }
                deliver(callback, result);
            }
        });
    }

    private <T> void deliver(RequestDataCallback<T> callback, T result) {
        mainHandler.post(() -> callback.dataCallback(result));
    }
}
