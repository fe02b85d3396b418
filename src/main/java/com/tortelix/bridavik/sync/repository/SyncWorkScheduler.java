/*
 * Starts and cancels push work and snapshot backups, each for one user id.
 */
package com.tortelix.bridavik.sync.repository;

public interface SyncWorkScheduler {
    void cancelPushWork(String userId);

    void cancelSnapshotBackup(String userId);

    void enqueuePushWork(String userId);

    void scheduleSnapshotBackup(String userId);
}
