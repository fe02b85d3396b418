/*
 * Runs reconciliation of one user's custom check-ins as WorkManager background work. The workflow
 * comes from a Hilt entry point on the application, and the result of reconcile decides between
 * success and retry.
 */
package com.tortelix.bridavik.repository.dopamine

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.CancellationException

class CustomCheckinProjectionWorker(
    context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {
        // A missing or blank user id fails for good, because a retry could not supply it.
        val userId = inputData.getString("user_id")
            ?.takeIf(String::isNotBlank)
            ?: return Result.failure()
        return try {
            val entry = EntryPointAccessors.fromApplication(
                applicationContext,
                CustomCheckinSyncEntryPoint::class.java
            )
            val workflow = entry.workflow()
            workflow.reconcile(userId)
            Result.success()
        } catch (error: CancellationException) {
            // Rethrown so that WorkManager treats the stop as a cancellation and not as an error
            // to retry.
            throw error
        } catch (_: Exception) {
            // Any other failure is handed back to WorkManager for a retry.
            Result.retry()
        }
    }
}
