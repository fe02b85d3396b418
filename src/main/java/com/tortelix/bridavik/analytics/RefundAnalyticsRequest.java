package com.tortelix.bridavik.analytics;

/**
 * Adds the assistance action to the button, entry and request id of the base request.
 */
public interface RefundAnalyticsRequest extends TypedAnalyticsButtonRequest {
    RefundAssistanceAction getAssistanceAction();
}
