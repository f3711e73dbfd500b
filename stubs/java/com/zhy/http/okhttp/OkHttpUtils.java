/*
 * Stand-in for the com.zhy.http.okhttp ("okhttputils") library, which no package registry here
 * serves. Written from this project's callers only: get()/post() builders, build().execute(callback).
 * The requests are real, made with okhttp3.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    /**
     * With the system property xiaoyu.outside set (to a base address such as
     * http://127.0.0.1:8080/), a call to an outside service (a host other than the backend's,
     * NetField's xiaoyu.server) goes to base + host + path there instead, where the backend
     * stand-in answers it.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String outside = System.getProperty("xiaoyu.outside");
            HttpUrl base = outside == null ? null : HttpUrl.parse(outside);
            HttpUrl server = HttpUrl.parse(System.getProperty("xiaoyu.server", ""));
            HttpUrl url = request.url();
            if (base == null || (server != null && server.host().equals(url.host()) && server.port() == url.port())) {
                return chain.proceed(request);
            }
            HttpUrl.Builder moved = base.newBuilder().addPathSegment(url.host());
            for (String segment : url.pathSegments()) {
                moved.addPathSegment(segment);
            }
            moved.encodedQuery(url.encodedQuery());
            return chain.proceed(request.newBuilder().url(moved.build()).build());
        }
    }).build();

    private OkHttpUtils() {
    }

    /** A GET whose params go into the query string. */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** A POST whose params go into a form body (multipart when a file is added). */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** The client every request runs on. */
    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }
}
