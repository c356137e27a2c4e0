/* Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk; not served on Maven Central, and
 * WeChat is an outside service). */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();
}
