/* Stand-in for ShareSDK's PlatformDb (not served on Maven Central; the OAuth login services can't
 * be reached here): the stored account of a platform, which stays empty. */
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {

    private final Platform platform;
    private final HashMap<String, String> values = new HashMap<>();

    PlatformDb(Platform platform) {
        this.platform = platform;
    }

    public String get(String key) {
        return values.get(key);
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserGender() {
        return get("gender");
    }

    public String getToken() {
        return get("token");
    }

    public String getPlatformNname() {
        return platform.getName();
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }
}
