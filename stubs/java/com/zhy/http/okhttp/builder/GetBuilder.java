/*
 * Stand-in for the com.zhy.http.okhttp ("okhttputils") library, which no package registry here
 * serves: a GET with the params in the query string.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        HttpUrl httpUrl = HttpUrl.get(url);
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if ("".equals(httpUrl.encodedQuery())) {
            urlBuilder.query(null); // a url ending in "?" gets no empty first pair
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return new RequestCall(requestBuilder().url(urlBuilder.build()).get().build(), id);
    }
}
