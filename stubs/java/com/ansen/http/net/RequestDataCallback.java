// Stand-in for the com.ansen.http.net HTTP helper: the answer callback.
package com.ansen.http.net;

public interface RequestDataCallback<T> {
    void dataCallback(T result);
}
