/* Stand-in for NoHttp 1.0.x's RequestQueue (not served on Maven Central): worker threads send the
 * requests with OkHttp (which follows the JVM's proxy settings) and call the listener back on the
 * main looper. */
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;

import java.io.File;
import java.io.IOException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.OkHttpClient;

public class RequestQueue {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final AtomicLong SEQUENCE = new AtomicLong();
    private final PriorityBlockingQueue<Job<?>> jobs = new PriorityBlockingQueue<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Thread> workers = new ArrayList<>();

    public RequestQueue(int threadPoolSize) {
        for (int i = 0; i < threadPoolSize; i++) {
            Thread worker = new Thread(() -> {
                while (true) {
                    try {
                        jobs.take().run();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }, "NoHttp-" + i);
            worker.setDaemon(true);
            workers.add(worker);
            worker.start();
        }
    }

    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        jobs.add(new Job<>(what, request, listener));
    }

    /** Ends the worker threads; requests not yet sent stay unsent. */
    public void stop() {
        for (Thread worker : workers) worker.interrupt();
    }

    /** Drops the requests not yet sent. */
    public void cancelAll() {
        // Only the waiting jobs are dropped: a request a worker has already taken still goes out
        // and calls its listener back, unlike NoHttp's cancelAll, which cancels requests in flight
        // as well.
        jobs.clear();
    }

    private static File cacheFile(Request<?> request) {
        String key = request.cacheKey != null ? request.cacheKey : request.url();
        return new File(NoHttp.getContext().getCacheDir(), "nohttp/" + UUID.nameUUIDFromBytes(key.getBytes()));
    }

    private class Job<T> implements Comparable<Job<?>> {
        final int what;
        final Request<T> request;
        final OnResponseListener<T> listener;
        final long sequence = SEQUENCE.getAndIncrement();

        Job(int what, Request<T> request, OnResponseListener<T> listener) {
            this.what = what;
            this.request = request;
            this.listener = listener;
        }

        @Override
        public int compareTo(Job<?> o) {
            int c = request.priority.compareTo(o.request.priority);
            return c != 0 ? c : Long.compare(sequence, o.sequence);
        }

        void run() {
            main.post(() -> listener.onStart(what));
            long start = System.currentTimeMillis();
            int code = -1;
            boolean useCache = request.cacheMode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
            try {
                OkHttpClient client = CLIENT.newBuilder()
                        .connectTimeout(request.connectTimeout, TimeUnit.MILLISECONDS)
                        .readTimeout(request.readTimeout, TimeUnit.MILLISECONDS).build();
                byte[] body;
                String type;
                try (okhttp3.Response res = client.newCall(request.build()).execute()) {
                    code = res.code();
                    body = res.body().bytes();
                    type = res.header("Content-Type");
                }
                if (useCache && code == 200) {
                    File file = cacheFile(request);
                    file.getParentFile().mkdirs();
                    Files.write(file.toPath(), body);
                }
                succeed(new Response<>(request.parseResponse(type, body), new Headers(code), body,
                        System.currentTimeMillis() - start));
            } catch (Exception e) {
                long millis = System.currentTimeMillis() - start;
                Exception error = e;
                if (useCache) {
                    File file = cacheFile(request);
                    try {
                        byte[] body = Files.readAllBytes(file.toPath());
                        succeed(new Response<>(request.parseResponse(null, body), new Headers(200), body, millis));
                        error = null;
                    } catch (IOException noCache) {
                        error = new NotFoundCacheError("No cache for " + request.url() + " after " + e);
                    }
                } else if (e instanceof SocketTimeoutException) {
                    error = new TimeoutError(e.toString());
                } else if (e instanceof UnknownHostException) {
                    error = new UnKnownHostError(e.toString());
                } else if (e instanceof IllegalArgumentException) {
                    error = new URLError(e.toString());
                } else if (e instanceof IOException && !(e instanceof ProtocolException)) {
                    error = new NetworkError(e.toString());
                }
                if (error != null) {
                    Exception failure = error;
                    int responseCode = code;
                    // The tag passed to onFailed is always null in this stub, since its Request
                    // has no tag to set; NoHttp passes the request's own tag here.
                    main.post(() -> listener.onFailed(what, request.url(), null, failure, responseCode, millis));
                }
            }
            main.post(() -> listener.onFinish(what));
        }

        private void succeed(Response<T> response) {
            main.post(() -> listener.onSucceed(what, response));
        }
    }
}
