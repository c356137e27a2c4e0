/* Stand-in for NoHttp 1.0.x's TimeoutError (not served on Maven Central), passed to OnResponseListener.onFailed. */
package com.yolanda.nohttp.error;

public class TimeoutError extends Exception {

    public TimeoutError(String message) {
        super(message);
    }
}
