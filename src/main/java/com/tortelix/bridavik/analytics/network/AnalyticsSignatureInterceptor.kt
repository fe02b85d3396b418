/*
 * Adds four headers to each analytics request: the app key, a server-aligned timestamp, a random
 * nonce, and an HMAC from AnalyticsRequestSigner over timestamp, nonce and body hash. The
 * response's Date header then goes back to ServerClockOffset, so later timestamps follow the
 * server clock.
 */
package com.tortelix.bridavik.analytics.network

import javax.inject.Inject
import kotlin.random.Random
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Signs analytics uploads with the analytics key, stamped with the server-corrected time, and
 * learns the server clock from each response.
 */
class AnalyticsSignatureInterceptor @Inject constructor(
    private val serverClock: ServerClockOffset,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Kept as a lambda so observe can read device time again after the response arrives, not
        // only when the request left.
        val deviceSeconds = { System.currentTimeMillis() / 1000L }
        val timestamp = serverClock.serverEpochSeconds(deviceSeconds()).toString()
        val nonce = buildString(NONCE_LENGTH) {
            repeat(NONCE_LENGTH) { append(NONCE_ALPHABET[Random.nextInt(NONCE_ALPHABET.length)]) }
        }
        // Copies the body into a buffer to hash its exact bytes; a request with no body signs an
        // empty byte string.
        val body = Buffer().also { request.body?.writeTo(it) }.readByteString()
        val signature = AnalyticsRequestSigner.sign(APP_SECRET, timestamp, nonce, body)
        val response = chain.proceed(
            request.newBuilder()
                .addHeader("X-App-Key", APP_KEY)
                .addHeader("X-Timestamp", timestamp)
                .addHeader("X-Nonce", nonce)
                .addHeader("X-Signature", signature.signature)
                .build(),
        )
        // OkHttp's getDate gives null when the Date header is missing or unparseable, and that
        // null is passed on as is.
        serverClock.observe(response.headers.getDate("Date"), deviceSeconds)
        return response
    }

    private companion object {
        const val APP_KEY = "YOUR_ANALYTICS_APP_KEY"
        const val APP_SECRET = "YOUR_ANALYTICS_SECRET"
        /**
         * Twenty characters drawn from a 62-symbol alphabet with kotlin.random.Random.
         */
        const val NONCE_LENGTH = 20
        const val NONCE_ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
    }
}
