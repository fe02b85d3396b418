/*
 * Passes requests through unchanged and records the skew from each response's Date header in the
 * shared ServerClockOffset. Device time comes from the epochSeconds lambda, which the injected
 * constructor reads from the system clock in whole seconds.
 */
package com.tortelix.bridavik.analytics.network

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Observes a response's `Date` header so [ServerClockOffset] can estimate the server↔device skew.
 */
class ServerClockObserverInterceptor(
    private val serverClock: ServerClockOffset,
    private val epochSeconds: () -> Long,
) : Interceptor {

    @Inject
    constructor(serverClock: ServerClockOffset) : this(
        serverClock = serverClock,
        epochSeconds = {
            System.currentTimeMillis() / 1000L
        },
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        serverClock.observe(response.headers.getDate("Date"), epochSeconds)
        return response
    }
}
