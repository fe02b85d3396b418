/*
 * Bundles the collaborators a restore uses into one injectable holder and exposes each as a public
 * property: behavior coordination, checkpoints, merge application, local data cleanup,
 * diagnostics, local restore points and the personal stats upload queue.
 */
package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.repository.behavior.BehaviorMigrationDiagnostics
import com.tortelix.bridavik.repository.behavior.RestoreBehaviorCoordinator
import com.tortelix.bridavik.repository.dopamine.PersonalStatsUploadQueue
import javax.inject.Inject

class RestoreRuntime @Inject constructor(
    val behaviorCoordinator: RestoreBehaviorCoordinator,
    val checkpointStore: RestoreCheckpointStore,
    val mergeApplier: RestoreMergeApplier,
    val localDataCleaner: RestoreLocalDataCleaner,
    val diagnostics: BehaviorMigrationDiagnostics,
    val localRestorePointStore: LocalRestorePointStore,
    val personalStatsUploadQueue: PersonalStatsUploadQueue,
)
