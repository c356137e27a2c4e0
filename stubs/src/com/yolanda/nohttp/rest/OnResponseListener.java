/* Stand-in for NoHttp 1.0.x's OnResponseListener (not served on Maven Central), with the 1.0.x
 * six-argument onFailed. Called on the main thread: onStart, then onSucceed or onFailed, then onFinish. */
package com.yolanda.nohttp.rest;

public interface OnResponseListener<T> {

    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);

    void onFinish(int what);
}
