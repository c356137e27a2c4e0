/* Stand-in for NoHttp 1.0.x's Priority (not served on Maven Central): a queue takes the
 * higher priorities first (declaration order), then requests in the order they were added. */
package com.yolanda.nohttp;

public enum Priority {
    HIGHEST, HEIGHT, DEFAULT, LOW
}
