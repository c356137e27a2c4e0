/* Stand-in for NoHttp 1.0.x's URLError (not served on Maven Central), passed to OnResponseListener.onFailed. */
package com.yolanda.nohttp.error;

public class URLError extends Exception {

    public URLError(String message) {
        super(message);
    }
}
