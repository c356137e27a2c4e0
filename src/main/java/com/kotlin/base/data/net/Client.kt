/*
 * Builds one Retrofit instance per subclass when that subclass is constructed. The subclass
 * supplies baseUrl, and the init block wires a shared disk cache, cache and logging interceptors,
 * the header interceptor, 30-second timeouts, RxJava2 call adapters and a Gson converter using the
 * lenient adapters. Callers then get service proxies through getApi. Because baseUrl is read
 * inside the base init, subclasses must supply it through a getter, not through a field set in
 * their own constructor.
 */
package com.kotlin.base.data.net

import com.google.gson.GsonBuilder
import com.kotlin.base.common.BaseApplication
import android.content.pm.ApplicationInfo
import com.kotlin.base.data.GsonAdapter
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 创建ApiService
 */
abstract class Client protected constructor() {
    abstract val baseUrl: String

    companion object {
        /**
         * 10 * 1024 * 1024 = 10,485,760 bytes cap for the HTTP cache.
         */
        private const val size = 1024 * 1024 * 10 // 10Mb

        private val cacheFile by lazy { "${BaseApplication.basecontext.applicationContext.cacheDir}/http" }
        /**
         * Lazy and in the companion, so every Client subclass shares one Cache on the same
         * directory.
         */
        private val cash by lazy { Cache(File(cacheFile), size.toLong()) }
    }
    private val mRetrofit: Retrofit

    init {
        //日志显示级别
        val debuggable = (BaseApplication.basecontext.applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // Full request and response bodies are logged only when the app is built debuggable.
        val level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        val loggingInterceptor = HttpLoggingInterceptor(OkHttpLogger)
            .apply { setLevel(level) }

        val client = OkHttpClient.Builder()
            .cache(cash)
            .addInterceptor(CacheInterceptor())
            .addNetworkInterceptor(CacheInterceptor())
            .addInterceptor(loggingInterceptor)
            .addInterceptor(AuthInterceptor)
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .build()

        val gson = GsonBuilder().registerTypeAdapterFactory(GsonAdapter()).create()
        val retrofit = Retrofit.Builder().baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        mRetrofit = retrofit
    }


    fun <T> getApi(service: Class<T>): T {
        return mRetrofit.create(service)
    }

    private inline fun <reified T> getApi(): T = getApi(T::class.java)
}
