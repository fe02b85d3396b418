package com.tortelix.bridavik.analytics.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Retries an analytics call that fails with an I/O error, up to [maxAttempts] attempts in all;
 * the last failure is thrown. Added after the signature interceptor's application interceptors,
 * so each retry goes through the network interceptors (and is signed) again.
 */
class RetryInterceptor(private val maxAttempts: Int = 3) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 1
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                if (attempt >= maxAttempts) throw e
                attempt++
            }
        }
    }
}
