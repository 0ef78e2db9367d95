package com.zaldedex.trttv.network

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.zaldedex.trttv.BuildConfig

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import java.net.URI

/**
 * Holds the two Retrofit clients over Requests: content calls on BASE_URL and the sign-in calls
 * (login, logout, QR code, device confirmation) on TOKEN_URL. When the system property
 * trttv.backend is set (e.g. http://127.0.0.1:8080), its scheme and host replace those of both URLs
 * and their paths are kept.
 */
object ApiUtils {
    private var context: Context? = null

    fun setContext(context: Context) {
        this.context = context
    }

    @get:JvmName("requests")
    val requests: Requests
        get() = getRequests()

    @get:JvmName("sso")
    val sso: Requests
        get() = getSso()

    // One client per base URL, so a changed trttv.backend takes effect on the next call.
    private val clients = HashMap<String, Requests>()

    fun getRequests(): Requests = create(BuildConfig.BASE_URL)

    fun getSso(): Requests = create(BuildConfig.TOKEN_URL)

    @Synchronized
    private fun create(url: String): Requests {
        val baseUrl = backendUrl(url)
        return clients.getOrPut(baseUrl) { build(baseUrl) }
    }

    private fun build(baseUrl: String): Requests =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            // Callbacks on the main thread, as Retrofit gives them on a device (not on a plain JVM host).
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(Requests::class.java)

    private fun backendUrl(url: String): String {
        val backend = System.getProperty("trttv.backend")
        if (backend.isNullOrEmpty()) return url
        val base = URI(url)
        val host = URI(backend)
        return URI(host.scheme, null, host.host, host.port, base.path, null, null).toString()
    }
}
