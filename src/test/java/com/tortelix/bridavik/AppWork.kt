package com.tortelix.bridavik

import android.app.Application
import android.os.Looper
import androidx.work.Configuration
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import com.tortelix.bridavik.start.StartedApp
import java.util.concurrent.CompletableFuture
import org.robolectric.Shadows.shadowOf

/**
 * The work of the started app, run as WorkManager's own test builders (TestListenableWorkerBuilder)
 * run a worker: made by the app's configured WorkerFactory, with the enqueued request's id, input
 * and attempt count, its result returned. The request's start delay and constraints are not waited
 * for (Robolectric's paused clock and its network would hold them forever).
 */
object AppWork {
    /**
     * A fresh WorkManager for this test's application, configured as the app configures it (or with [configuration]):
     * WorkManager keeps one instance per process, and Robolectric starts a new application per test.
     */
    fun reset(app: Application, configuration: Configuration = (app as Configuration.Provider).workManagerConfiguration) {
        for (field in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        WorkManager.initialize(app, configuration)
    }

    /**
     * Runs once the unfinished work enqueued under [uniqueName]. The main looper keeps running while
     * it waits, as on a device: a screen's coroutine may hold a lock the worker takes (the sync write
     * permit) and resume on the main thread before it lets go.
     */
    fun runUnique(app: Application, uniqueName: String): ListenableWorker.Result {
        val result = start(app) { WorkManager.getInstance(app).getWorkInfosForUniqueWork(uniqueName).get() }
        return StartedApp.offMain { result.get() }
    }

    /** Starts the last unfinished of [works] once there is one; cancelling the result stops the worker. */
    fun start(app: Application, works: () -> List<WorkInfo>): ListenableFuture<ListenableWorker.Result> {
        // Enqueueing finishes on WorkManager's thread, and some of the app's enqueues are posted first.
        val end = System.nanoTime() + 60_000_000_000L // a busy machine may take seconds to open WorkManager's database
        while (works().all { it.state.isFinished } && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val info = checkNotNull(works().lastOrNull { !it.state.isFinished }) { "no work enqueued" }
        val workManager = WorkManagerImpl.getInstance(app)
        val configuration = workManager.configuration
        val spec = CompletableFuture.supplyAsync({ workManager.workDatabase.workSpecDao().getWorkSpec(info.id.toString())!! }, configuration.executor).get()
        val done = SettableFuture.create<Void>().apply { set(null) }
        val parameters = WorkerParameters(
            info.id, spec.input, info.tags, WorkerParameters.RuntimeExtras(), info.runAttemptCount, spec.generation,
            configuration.executor, workManager.workTaskExecutor, configuration.workerFactory,
            ProgressUpdater { _, _, _ -> done }, ForegroundUpdater { _, _, _ -> done },
        )
        return configuration.workerFactory.createWorkerWithDefaultFallback(app, spec.workerClassName, parameters)!!.startWork()
    }
}
