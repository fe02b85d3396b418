/*
 * Adds platform, app version, build and device ID headers to every request, filling in only those
 * the request does not already carry. The device ID comes from a lambda that is called on each
 * request. The injected constructor binds that lambda to AnonymousIdProvider.getOrCreate. The
 * primary constructor's default lambda returns an empty string, so no device header is added.
 */
package com.tortelix.bridavik.network.interceptors

import com.tortelix.bridavik.analytics.id.AnonymousIdProvider
import okhttp3.Interceptor
import okhttp3.Response

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlatformHeaderInterceptor(
    private val deviceId: () -> String = { "" } // 稍后会由 DI 注入提供者
) : Interceptor {

    @Inject
    constructor(anonymousIdProvider: AnonymousIdProvider) : this(
        deviceId = { anonymousIdProvider.getOrCreate() }
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()

        if (originalRequest.headers[HEADER_PLATFORM] == null) {
            builder.header(HEADER_PLATFORM, PLATFORM_VALUE)
        }
        if (originalRequest.headers[HEADER_APP_VERSION] == null) {
            builder.header(HEADER_APP_VERSION, "1.2.174")
        }
        if (originalRequest.headers[HEADER_APP_BUILD] == null) {
            builder.header(HEADER_APP_BUILD, "174")
        }
        if (originalRequest.headers[HEADER_DEVICE_ID] == null) {
            // The value is trimmed, and a blank result skips the header instead of sending an
            // empty value. For example, "  " adds nothing.
            deviceId()
                .trim()
                .takeIf { it.isNotEmpty() }
                ?.let { builder.header(HEADER_DEVICE_ID, it) }
        }

        return chain.proceed(builder.build())
    }

    companion object {
        const val HEADER_PLATFORM = "X-Platform"
        const val HEADER_APP_VERSION = "X-App-Version"
        const val HEADER_APP_BUILD = "X-App-Build"
        const val HEADER_DEVICE_ID = "X-Device-ID"
        const val PLATFORM_VALUE = "android"
    }
}
