/* Stand-in for NoHttp 1.0.x's Request (not served on Maven Central): what the app sets on a
 * request; RequestQueue sends it with OkHttp (GET: the parameters in the query, POST: a form). */
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Priority;
import com.yolanda.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

public abstract class Request<T> {

    private final String url;
    private final RequestMethod method;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, List<String>> headers = new LinkedHashMap<>();
    Priority priority = Priority.DEFAULT;
    CacheMode cacheMode = CacheMode.ONLY_REQUEST_NETWORK;
    String cacheKey;
    int connectTimeout = 10000;
    int readTimeout = 10000;

    public Request(String url, RequestMethod requestMethod) {
        this.url = url;
        this.method = requestMethod;
    }

    /** Turns the answer's body into the result handed to the listener. */
    public abstract T parseResponse(String contentType, byte[] body);

    private static void put(Map<String, List<String>> map, String key, String value) {
        List<String> values = map.get(key);
        if (values == null) map.put(key, values = new ArrayList<>());
        values.add(value);
    }

    /** A null value is not sent. */
    public void add(String key, String value) {
        if (value != null) put(params, key, value);
    }

    public void add(String key, int value) {
        add(key, Integer.toString(value));
    }

    public void add(String key, long value) {
        add(key, Long.toString(value));
    }

    public void add(String key, float value) {
        add(key, Float.toString(value));
    }

    public void add(String key, double value) {
        add(key, Double.toString(value));
    }

    public void add(String key, boolean value) {
        add(key, Boolean.toString(value));
    }

    public void addHeader(String key, String value) {
        put(headers, key, value);
    }

    public void setHeader(String key, String value) {
        headers.remove(key);
        put(headers, key, value);
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }

    /** Without one, answers are cached under the url. */
    public void setCacheKey(String key) {
        this.cacheKey = key;
    }

    public void setConnectTimeout(int millis) {
        this.connectTimeout = millis;
    }

    public void setReadTimeout(int millis) {
        this.readTimeout = millis;
    }

    public String url() {
        return url;
    }

    public Map<String, List<String>> getParamKeyValues() {
        return params;
    }

    okhttp3.Request build() {
        okhttp3.Headers.Builder head = new okhttp3.Headers.Builder();
        for (Map.Entry<String, List<String>> e : headers.entrySet())
            for (String v : e.getValue()) head.addUnsafeNonAscii(e.getKey(), v);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().headers(head.build());
        if (method == RequestMethod.GET) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, List<String>> e : params.entrySet())
                for (String v : e.getValue()) query.addQueryParameter(e.getKey(), v);
            return builder.url(query.build()).get().build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.entrySet())
            for (String v : e.getValue()) form.add(e.getKey(), v);
        return builder.url(url).post(form.build()).build();
    }
}
