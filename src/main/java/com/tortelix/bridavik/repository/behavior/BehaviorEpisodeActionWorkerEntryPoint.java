/*
 * Lets code that Hilt does not inject pull the singleton outbox processor and reconciliation
 * directly.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface BehaviorEpisodeActionWorkerEntryPoint {
    BehaviorEpisodeActionOutboxProcessor actionProcessor();

    BehaviorEpisodeActionReconciliation actionReconciliation();
}
