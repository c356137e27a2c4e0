/* Stand-in for ShareSDK's OnekeyShare (not served on Maven Central; the share services can't be
 * reached here): keeps what is to be shared, and show() only tells the user sharing is unavailable. */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;

public class OnekeyShare {

    private final HashMap<String, String> params = new HashMap<>();

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", "true");
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void show(Context context) {
        Toast.makeText(context, "分享服务不可用：" + params.get("title"), Toast.LENGTH_SHORT).show();
    }
}
