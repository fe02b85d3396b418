/*
 * Contract to schedule and cancel episode reminders by an elapsed-realtime deadline; cancel takes
 * episodeId before userId, the reverse of the notifier's cancel.
 */
package com.tortelix.bridavik.repository.behavior;

public interface RelapseRecoveryReminderScheduler {

    void schedule(String episodeId, String userId, long dueAtElapsedRealtime);

    void cancel(String episodeId, String userId);

    void cancelAll(String userId);
}
