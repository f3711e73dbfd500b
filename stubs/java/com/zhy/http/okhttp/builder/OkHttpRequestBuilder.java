/*
 * Stand-in for the com.zhy.http.okhttp ("okhttputils") library, which no package registry here
 * serves: the setters that both request builders share.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected int id;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T params(Map<String, String> params) {
        this.params.putAll(params);
        return self();
    }

    public T addParams(String key, String value) {
        params.put(key, value);
        return self();
    }

    public T addHeader(String key, String value) {
        headers.put(key, value);
        return self();
    }

    /** Handed back to the callback with the result. */
    public T id(int id) {
        this.id = id;
        return self();
    }

    public abstract RequestCall build();

    /** Applies the headers; a null value is left out rather than sent. */
    protected okhttp3.Request.Builder requestBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        return builder;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
