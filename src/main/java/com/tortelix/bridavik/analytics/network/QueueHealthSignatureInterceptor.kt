/*
 * Signs each outgoing request by combining a server-adjusted timestamp, a nonce and the body bytes
 * with the secret through AnalyticsRequestSigner, then adding the results as four headers. The
 * response's Date header is fed back into the shared ServerClockOffset, so later requests use the
 * learned skew.
 */
package com.tortelix.bridavik.analytics.network

import javax.inject.Inject
import kotlin.random.Random
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class QueueHealthSignatureInterceptor private constructor(
    private val appKey: () -> String,
    private val secret: () -> String,
    private val epochSeconds: () -> Long,
    private val nonce: () -> String,
    private val serverClock: ServerClockOffset,
) : Interceptor {
    @Inject
    constructor(serverClock: ServerClockOffset) : this(
        appKey = { "YOUR_QUEUE_HEALTH_APP_KEY" },
        secret = { "YOUR_QUEUE_HEALTH_SECRET" },
        epochSeconds = { System.currentTimeMillis() / 1000L },
        nonce = { randomNonce() },
        serverClock = serverClock,
    )

    /**
     * Fixed values give a repeatable signature, and the fresh ServerClockOffset starts at zero, so
     * the first timestamp equals the given epochSeconds.
     */
    constructor(
        appKey: String,
        secret: String,
        epochSeconds: Long,
        nonce: String,
    ) : this(
        { appKey },
        { secret },
        { epochSeconds },
        { nonce },
        ServerClockOffset(),
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val appKey = appKey()
        val secret = secret()
        // Without a key or secret the request goes out unsigned.
        if (appKey.isBlank() || secret.isBlank()) {
            return chain.proceed(request)
        }

        // With a device time of 1000 and a learned offset of 5, both the header and the signature
        // carry "1005".
        val timestamp = serverClock.serverEpochSeconds(epochSeconds()).toString()
        val nonce = nonce()
        val bodyBuffer = Buffer()
        // The signer sees the exact body bytes; a request without a body signs an empty byte
        // string.
        request.body?.writeTo(bodyBuffer)
        val signature =
            AnalyticsRequestSigner.sign(
                secret = secret,
                timestamp = timestamp,
                nonce = nonce,
                body = bodyBuffer.readByteString(),
            )
        val signedRequest =
            request.newBuilder()
                .addHeader("X-App-Key", appKey)
                .addHeader("X-Timestamp", timestamp)
                .addHeader("X-Nonce", nonce)
                .addHeader("X-Signature", signature.signature)
                .build()
        val response = chain.proceed(signedRequest)
        // The clock is passed as a lambda, so device time is read after the response arrives; a
        // missing Date header leaves the offset unchanged.
        serverClock.observe(response.headers.getDate("Date"), epochSeconds)
        return response
    }

    private companion object {
        fun randomNonce(): String {
            val alphabet = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
            return buildString(20) {
                repeat(20) {
                    append(alphabet[Random.nextInt(alphabet.length)])
                }
            }
        }
    }
}
