/*
 * A WorkManager job that asks the behavior-episode lifecycle, reached through a Hilt entry point,
 * to prune stored context. It can pass a retention deadline read from the input data. It succeeds
 * only on NoDecision("context_pruned"), and any other outcome, SQLite error or illegal-state error
 * requests a retry.
 */
package com.tortelix.bridavik.repository.behavior

import android.content.Context
import android.database.sqlite.SQLiteException
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.CancellationException

internal class CurrentContextCleanupWorker(
    context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result = try {
        val lifecycle =
            EntryPointAccessors.fromApplication(
                applicationContext,
                CurrentContextWorkerEntryPoint::class.java
            ).lifecycle()
        // A missing key reads as 0, and any value of 0 or below is sent as null rather than as a
        // deadline.
        val requestedRetentionDeadline = inputData.getLong("retention_deadline", 0L)
        val outcome = lifecycle.submit(
            BehaviorEpisodeCommand.PruneContext(
                requestedRetentionDeadline.takeIf { it > 0L }
            )
        )
        // A NoDecision with any other reason also retries.
        if (outcome == LifecycleOutcome.NoDecision("context_pruned")) {
            Result.success()
        } else {
            Result.retry()
        }
    } catch (exception: CancellationException) {
        // Rethrown so that cancellation of the worker is not turned into a retry.
        throw exception
    } catch (_: SQLiteException) {
        Result.retry()
    } catch (_: IllegalStateException) {
        Result.retry()
    }
}
