/* Stand-in for NoHttp 1.0.x's CacheMode (not served on Maven Central): the modes the app sets.
 * REQUEST_NETWORK_FAILED_READ_CACHE keeps each 200 answer and gives it back when the network fails. */
package com.yolanda.nohttp.rest;

public enum CacheMode {
    ONLY_REQUEST_NETWORK, REQUEST_NETWORK_FAILED_READ_CACHE
}
