/* Stand-in for the APICloud SuperWebview SDK's WebViewProvider (not served on Maven Central): the
 * page that raised an event; only a parameter type here. */
package com.uzmap.pkg.openapi;

public interface WebViewProvider {
}
