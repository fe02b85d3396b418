package com.tortelix.bridavik.repository.behavior;

public interface BehaviorCaptureSyncGateway {
    Object getSyncSummary(String userId, vd.d_2<? super BehaviorCaptureSyncSummary> continuation);

    /**
     * Fire-and-forget: it returns nothing, so callers get no upload result here.
     */
    void triggerPendingUpload(String userId);
}
