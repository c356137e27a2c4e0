/*
 * An OkHttp interceptor that, when the device has no network, rewrites each request to
 * FORCE_CACHE. Online, the request passes through unchanged. When offline and nothing is cached,
 * OkHttp answers with a 504.
 */
package com.kotlin.base.data.net

import com.kotlin.base.common.BaseApplication
import com.kotlin.base.utils.NetWorkUtils
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 网络缓存：无网络时只读缓存
 */
class CacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (!NetWorkUtils.isNetWorkAvailable(BaseApplication.basecontext)) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        }
        return chain.proceed(request)
    }
}
