package com.tortelix.bridavik.repository.behavior;

import rd.q_2;
import vd.d_2;

/**
 * Methods returning Object report their result through the trailing continuation parameter.
 */
public interface RelapseRecoveryReminderOwner {

    Object enterFlow(String episodeId, String userId, d_2<? super q_2> continuation);

    Object scheduleAfterLeaving(String episodeId, String userId, d_2<? super q_2> continuation);

    Object deliver(
            String episodeId,
            String userId,
            long dueAtElapsedRealtime,
            d_2<? super Boolean> continuation
    );

    Object resolveNotificationRoute(
            String episodeId,
            String userId,
            d_2<? super String> continuation
    );

    /**
     * Argument order is episodeId, then userId; both are Strings, so a swap compiles.
     */
    void cancel(String episodeId, String userId);

    void cancelAll(String userId);

    void clearDeletedAccount(String userId);
}
