/*
 * Adds signing headers to each outgoing request. Each request gets a fresh timestamp and nonce.
 * The signature covers the secret, the timestamp, the nonce and the exact body bytes.
 */
package com.tortelix.bridavik.incident

import com.tortelix.bridavik.analytics.id.AnonymousIdProvider
import com.tortelix.bridavik.analytics.network.AnalyticsRequestSigner
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Signs evidence uploads with the incident key and names the installation by its anonymous id.
 * Without configured credentials the request goes out unsigned.
 */
class IncidentSignatureInterceptor(
    private val credentials: IncidentCredentials,
    private val anonymousIdProvider: AnonymousIdProvider,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!credentials.isConfigured) return chain.proceed(request)
        // The timestamp is in whole seconds, not milliseconds.
        val timestamp = (System.currentTimeMillis() / 1000L).toString()
        val nonce = UUID.randomUUID().toString()
        // Copies the body into a buffer to get its bytes; a request with no body is signed over an
        // empty byte string.
        val body = Buffer().also { request.body?.writeTo(it) }.readByteString()
        val signature = AnalyticsRequestSigner.sign(credentials.secret, timestamp, nonce, body)
        // The original request is rebuilt with the five headers added; its body and URL are left
        // as they were.
        return chain.proceed(
            request.newBuilder()
                .addHeader("X-App-Key", credentials.appKey)
                .addHeader("X-Anonymous-Id", anonymousIdProvider.getOrCreate())
                .addHeader("X-Timestamp", timestamp)
                .addHeader("X-Nonce", nonce)
                .addHeader("X-Signature", signature.signature)
                .build(),
        )
    }
}
