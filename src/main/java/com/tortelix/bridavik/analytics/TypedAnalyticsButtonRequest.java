package com.tortelix.bridavik.analytics;

/**
 * Base shape for button analytics requests. Every request carries a button spec, an entry string
 * and a request id.
 */
public interface TypedAnalyticsButtonRequest {
    LongTermButtonSpec getButton();

    String getEntry();

    String getRequestId();
}
