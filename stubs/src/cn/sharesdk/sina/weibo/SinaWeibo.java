/* Stand-in for ShareSDK's SinaWeibo platform (not served on Maven Central; a service): its name. */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
