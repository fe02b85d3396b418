package com.tortelix.bridavik.analytics

/**
 * Base shape for button analytics requests. Every request carries a button spec, an entry string
 * and a request id.
 */
sealed interface TypedAnalyticsButtonRequest {
    val button: LongTermButtonSpec

    val entry: String

    val requestId: String
}
