package com.tortelix.bridavik.analytics

/**
 * Adds the assistance action to the button, entry and request id of the base request.
 */
sealed interface RefundAnalyticsRequest : TypedAnalyticsButtonRequest {
    val assistanceAction: RefundAssistanceAction
}
