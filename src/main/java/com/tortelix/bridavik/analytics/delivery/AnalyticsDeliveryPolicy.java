/*
 * Implementers must supply protocolV2Enabled; canUpload returns true unless an implementer
 * overrides it.
 */
package com.tortelix.bridavik.analytics.delivery;

public interface AnalyticsDeliveryPolicy {
    boolean protocolV2Enabled();

    default boolean canUpload() {
        return true;
    }
}
