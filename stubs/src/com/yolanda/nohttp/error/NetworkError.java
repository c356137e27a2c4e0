/* Stand-in for NoHttp 1.0.x's NetworkError (not served on Maven Central), passed to OnResponseListener.onFailed. */
package com.yolanda.nohttp.error;

public class NetworkError extends Exception {

    public NetworkError(String message) {
        super(message);
    }
}
