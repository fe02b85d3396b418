/*
 * Non-suspending call that accepts a single evidence event.
 */
package com.tortelix.bridavik.incident;

/**
 * 事故证据接收接口。
 */
public interface IncidentEvidenceSink {
    void enqueue(IncidentEvidenceEvent incidentEvidenceEvent);
}
