package com.tortelix.bridavik.incident

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

class IncidentEvidenceUploadWorker(
    appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {
    /**
     * Does no upload work; the result comes straight from Result.success().
     */
    override suspend fun doWork(): ListenableWorker.Result = ListenableWorker.Result.success()
}
