/* Stand-in for NoHttp 1.0.x's RequestMethod (not served on Maven Central): the methods the app uses. */
package com.yolanda.nohttp;

public enum RequestMethod {
    GET, POST
}
