/* Stand-in for the iFlytek MSC speech SDK's InitListener (not served on Maven Central; a service). */
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
