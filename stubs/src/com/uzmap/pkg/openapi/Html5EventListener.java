/* Stand-in for the APICloud SuperWebview SDK's Html5EventListener (not served on Maven Central): a
 * listener for one named event raised by a page. */
package com.uzmap.pkg.openapi;

public abstract class Html5EventListener {

    private final String eventName;

    public Html5EventListener(String eventName) {
        this.eventName = eventName;
    }

    public abstract void onReceive(WebViewProvider provider, Object extra);
}
