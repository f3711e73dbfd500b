/*
 * Stand-in for the com.zhy.http.okhttp ("okhttputils") library, which no package registry here
 * serves: the callback that gets a response body as text. Both methods run on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    /** A failed request: no connection, or a status outside 2xx. */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
