/*
 * Bridges Retrofit service methods to CompletableFuture. Retrofit asks get for an adapter once per
 * service method. It declines return types that are not CompletableFuture and takes the body type
 * from the type argument. The adapter then enqueues the call, so the future is completed from
 * Retrofit's callback and not on the calling thread. Cancelling the future also cancels the
 * underlying call.
 */
package com.model.common.utils.http.call;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Adapts service methods that return CompletableFuture&lt;T&gt;: the future completes with the body,
 * or exceptionally with an HttpException or the failure; cancelling it cancels the call.
 */
public final class CompletableCallAdapterFactory extends CallAdapter.Factory {
    public static final CompletableCallAdapterFactory INSTANCE = new CompletableCallAdapterFactory();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit move on to the next adapter factory for any other return
        // type.
        if (getRawType(returnType) != CompletableFuture.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("CompletableFuture return type must be parameterized");
        }
        // For CompletableFuture<? extends User> the upper bound gives User, which Retrofit then
        // uses to choose the body converter.
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, CompletableFuture<Object>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public CompletableFuture<Object> adapt(Call<Object> call) {
                CompletableFuture<Object> future = new CompletableFuture<Object>() {
                    @Override
                    public boolean cancel(boolean mayInterruptIfRunning) {
                        // The call is cancelled first. If its failure callback runs later,
                        // completeExceptionally on the already-cancelled future returns false and
                        // changes nothing.
                        call.cancel();
                        return super.cancel(mayInterruptIfRunning);
                    }
                };
                call.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        if (response.isSuccessful()) {
                            future.complete(response.body());
                        } else {
                            // A non-2xx answer becomes an HttpException that carries the whole
                            // response, so handlers can still read its code and error body.
                            future.completeExceptionally(new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        future.completeExceptionally(t);
                    }
                });
                return future;
            }
        };
    }
}
