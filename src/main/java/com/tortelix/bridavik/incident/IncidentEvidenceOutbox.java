/*
 * Suspending local queue of evidence events awaiting upload: add one event, read pending events
 * with a limit, and remove events by a list of ids.
 */
package com.tortelix.bridavik.incident;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * 本地事故证据待上传队列。
 */
public interface IncidentEvidenceOutbox {
    Object enqueue(IncidentEvidenceEvent incidentEvidenceEvent, Continuation<? super Unit> continuation);

    Object pending(int limit, Continuation<? super List<IncidentEvidenceEvent>> continuation);

    Object remove(List<String> ids, Continuation<? super Unit> continuation);
}
