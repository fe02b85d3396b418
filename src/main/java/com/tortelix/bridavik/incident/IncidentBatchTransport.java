/*
 * Uploads a batch of evidence events with one shared context as a Kotlin suspend call.
 */
package com.tortelix.bridavik.incident;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * 事故证据批量上传传输边界。
 */
public interface IncidentBatchTransport {
    Object upload(List<IncidentEvidenceEvent> events, IncidentEventContext context, Continuation<? super IncidentTransportResponse> continuation);
}
