/* Stand-in for NoHttp 1.0.x's NotFoundCacheError (not served on Maven Central), passed to OnResponseListener.onFailed. */
package com.yolanda.nohttp.error;

public class NotFoundCacheError extends Exception {

    public NotFoundCacheError(String message) {
        super(message);
    }
}
