/* Stand-in for NoHttp 1.0.x's response Headers (not served on Maven Central): the status code. */
package com.yolanda.nohttp;

public class Headers {

    private final int responseCode;

    public Headers(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
