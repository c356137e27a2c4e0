/* Stand-in for ShareSDK (not served on Maven Central; the share and OAuth login services can't be
 * reached here): hands out platforms whose login ends in onError. */
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    public static void removeCookieOnAuthorize(boolean remove) {
    }
}
