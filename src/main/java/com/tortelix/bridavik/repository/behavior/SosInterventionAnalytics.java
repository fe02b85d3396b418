/*
 * Declares a sink that is handed each SOS intervention snapshot to publish.
 */
package com.tortelix.bridavik.repository.behavior;

public interface SosInterventionAnalytics {
    void publish(SosInterventionSnapshot snapshot);
}
