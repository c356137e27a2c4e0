/* Stand-in for the Getui push SDK's Tag (not served on Maven Central; push is an outside service). */
package com.igexin.sdk;

public class Tag {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
