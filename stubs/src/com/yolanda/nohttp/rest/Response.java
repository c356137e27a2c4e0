/* Stand-in for NoHttp 1.0.x's Response (not served on Maven Central): a finished request's result. */
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Headers;

public class Response<T> {

    private final T result;
    private final Headers headers;
    private final byte[] byteArray;
    private final long networkMillis;

    Response(T result, Headers headers, byte[] byteArray, long networkMillis) {
        this.result = result;
        this.headers = headers;
        this.byteArray = byteArray;
        this.networkMillis = networkMillis;
    }

    public T get() {
        return result;
    }

    public Headers getHeaders() {
        return headers;
    }

    /** The app's requests carry no tag. */
    public Object getTag() {
        return null;
    }

    public byte[] getByteArray() {
        return byteArray;
    }

    public long getNetworkMillis() {
        return networkMillis;
    }
}
