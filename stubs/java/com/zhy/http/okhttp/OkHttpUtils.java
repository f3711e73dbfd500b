/*
 * Stand-in for the com.zhy.http.okhttp ("okhttputils") library, which no package registry here
 * serves. Written from this project's callers only: get()/post() builders, build().execute(callback).
 * The requests are real, made with okhttp3.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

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
