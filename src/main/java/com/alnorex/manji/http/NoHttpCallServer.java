/*
 * Shared request queue. getInstance creates the single instance lazily under a lock, and the
 * RequestQueue is built along with it, so every caller adds to the same queue.
 */
package com.alnorex.manji.http;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

/**
 * NoHttp 请求队列的单例，所有请求都经它发出
 */
public class NoHttpCallServer {
    private static NoHttpCallServer instance;
    private final RequestQueue requestQueue = NoHttp.newRequestQueue(3);

    public static synchronized NoHttpCallServer getInstance() {
        if (instance == null)
            instance = new NoHttpCallServer();
        return instance;
    }

    /**
     * what is handed back to the listener, so one listener can tell its requests apart.
     */
    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        requestQueue.add(what, request, listener);
    }

    /**
     * Because the queue is shared, this cancels the queued requests of every caller, not just one
     * screen's.
     */
    public void cancelAll() {
        requestQueue.cancelAll();
    }
}
