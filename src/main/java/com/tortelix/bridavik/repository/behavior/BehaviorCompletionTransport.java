package com.tortelix.bridavik.repository.behavior;

/**
 * Sends one completed submission, identified by its user id and submission id.
 */
public interface BehaviorCompletionTransport {
    Object submit(String userId, String submissionId, vd.d_2<? super BehaviorTransportResult> continuation);
}
