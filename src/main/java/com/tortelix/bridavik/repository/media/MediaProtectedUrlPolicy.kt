/*
 * Decides when a protected media URL must be fetched again. isExpired parses an ISO-8601 instant
 * and treats the URL as expired 60 seconds before its stated time. shouldRefreshAfterFailure also
 * returns true when the failure, or any exception in its cause chain, looks like HTTP 403.
 */
package com.tortelix.bridavik.repository.media

import retrofit2.HttpException
import java.time.Instant

internal object MediaProtectedUrlPolicy {
    private const val REFRESH_SKEW_SECONDS = 60L
    private const val HTTP_FORBIDDEN = 403

    // A URL counts as expired once it expires within the refresh skew window
    fun isExpired(
        expiresAt: String?,
        now: Instant = Instant.now()
    ): Boolean {
        // A null, blank or unparseable expiry counts as not expired, so such URLs refresh only
        // after a 403.
        val normalized = expiresAt?.ifBlank { null } ?: return false

        val expires = runCatching { Instant.parse(normalized) }
            .getOrNull()
            ?: return false

        // For example, with an expiry of 12:00:30 and now at 12:00:00, the limit is 12:01:00; the
        // expiry is not after the limit, so the URL is expired.
        return !expires.isAfter(now.plusSeconds(REFRESH_SKEW_SECONDS))
    }

    fun shouldRefreshAfterFailure(
        expiresAt: String?,
        error: Throwable?
    ): Boolean {
        return isExpired(expiresAt) ||
            hasHttpStatus(error, HTTP_FORBIDDEN)
    }

    // Walks the cause chain looking for the given HTTP status
    private fun hasHttpStatus(
        error: Throwable?,
        statusCode: Int
    ): Boolean {
        var current: Throwable? = error
        var matched = false

        while (!matched) {
            val candidate = current ?: break
            val responseCode = reflectedResponseCode(candidate)
            val statusText = candidate.message.orEmpty()

            val exactHttpMatch =
                candidate is HttpException &&
                    candidate.code() == statusCode

            val explicitStatus =
                responseCode == statusCode ||
                    (
                        statusText.contains(statusCode.toString()) &&
                            statusText.contains("HTTP", ignoreCase = true)
                    )

            // Any one of three signals is enough: a Retrofit HttpException code, a reflected
            // responseCode field, or a message that contains both the number and "HTTP".
            matched = exactHttpMatch || explicitStatus

            current = candidate.cause
        }

        return matched
    }

    // Reads a public "responseCode" field if the exception type exposes one
    private fun reflectedResponseCode(error: Throwable): Int? {
        return runCatching {
            error::class.java.fields.firstOrNull {
                it.name == "responseCode"
            }?.getInt(error)
        }.getOrNull()
    }
}
