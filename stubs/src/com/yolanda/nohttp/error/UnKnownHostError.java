/* Stand-in for NoHttp 1.0.x's UnKnownHostError (not served on Maven Central), passed to OnResponseListener.onFailed. */
package com.yolanda.nohttp.error;

public class UnKnownHostError extends Exception {

    public UnKnownHostError(String message) {
        super(message);
    }
}
