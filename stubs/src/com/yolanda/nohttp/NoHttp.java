/* Stand-in for the NoHttp 1.0.x library (com.yolanda.nohttp; not served on Maven Central):
 * the calls the app makes, carried out over OkHttp. */
package com.yolanda.nohttp;

import android.app.Application;
import android.content.Context;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

import java.nio.charset.Charset;

import okhttp3.MediaType;

public class NoHttp {

    /** Kept for the response cache folder. */
    private static Context sContext;

    public static void initialize(Application application) {
        sContext = application;
    }

    public static Context getContext() {
        return sContext;
    }

    /** A request whose body is read as text, in the charset the server names (UTF-8 if none). */
    public static Request<String> createStringRequest(String url, RequestMethod requestMethod) {
        return new Request<String>(url, requestMethod) {
            @Override
            public String parseResponse(String contentType, byte[] body) {
                MediaType type = contentType == null ? null : MediaType.parse(contentType);
                Charset charset = type == null ? null : type.charset();
                return new String(body, charset == null ? Charset.forName("UTF-8") : charset);
            }
        };
    }

    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(threadPoolSize);
    }
}
