package com.tortelix.bridavik.analytics.network

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/**
 * Signs a request as HMAC-SHA256, keyed by the secret, over the timestamp, the nonce and the
 * SHA-256 of the exact body bytes, one per line; both values are lowercase hex.
 */
object AnalyticsRequestSigner {
    data class Signature(
        val bodySha256: String,
        val signature: String,
    )

    fun sign(
        secret: String,
        timestamp: String,
        nonce: String,
        body: ByteString,
    ): Signature {
        val bodySha256 = body.sha256().hex()
        val canonical = "$timestamp\n$nonce\n$bodySha256"
        return Signature(bodySha256, canonical.encodeUtf8().hmacSha256(secret.encodeUtf8()).hex())
    }
}
