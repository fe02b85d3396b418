/*
 * Gates analytics storage writes and uploads behind a block flag. The flag is kept both in
 * SharedPreferences and in an in-process AtomicBoolean. Writes and uploads run under separate
 * mutexes and return null when blocked.
 */
package com.tortelix.bridavik.analytics.queue

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class PersistentAnalyticsUploadGate @Inject constructor(
    @ApplicationContext context: Context,
    private val database: AnalyticsQueueDatabase
) : AnalyticsUploadGate {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    /**
     * Starts from the stored flag, so a block that was set before the process restarted still
     * applies.
     */
    private val processBlocked = AtomicBoolean(preferences.getBoolean(KEY_UPLOADS_BLOCKED, false))
    private val storageMutex = Mutex()
    private val uploadMutex = Mutex()

    override suspend fun blockUploads() {
        // Set before waiting on the locks, so permits requested while it waits already see the
        // block.
        processBlocked.set(true)
        // Holding both mutexes means the persist waits for any upload or write already running to
        // finish.
        uploadMutex.withLock {
            storageMutex.withLock {
                check(preferences.edit().putBoolean(KEY_UPLOADS_BLOCKED, true).commit()) {
                    "Failed to persist analytics upload block"
                }
            }
        }
    }

    override suspend fun clearQueue() {
        storageMutex.withLock {
            // Takes no block check, so the queue can be cleared while uploads are blocked.
            database.clearAllTables()
        }
    }

    /**
     * Clears the stored flag, then the in-process one, so uploads resume in this process too.
     */
    override fun unblockUploads() {
        check(preferences.edit().putBoolean(KEY_UPLOADS_BLOCKED, false).commit()) {
            "Failed to clear analytics upload block"
        }
        processBlocked.set(false)
    }

    override fun uploadsBlocked(): Boolean {
        // True if either flag is set, so a block in either place stops work.
        return processBlocked.get() || preferences.getBoolean(KEY_UPLOADS_BLOCKED, false)
    }

    override suspend fun <T> withStorageWrite(block: suspend () -> T): T? {
        return storageMutex.withLock {
            // The check runs inside the lock, so a block made during the wait is seen; null means
            // block never ran.
            if (uploadsBlocked()) null else block()
        }
    }

    override suspend fun <T> withUploadPermit(block: suspend () -> T): T? {
        return uploadMutex.withLock {
            if (uploadsBlocked()) null else block()
        }
    }

    companion object {
        private const val PREFERENCES_NAME = "analytics_account_deletion_gate"
        private const val KEY_UPLOADS_BLOCKED = "uploads_blocked"
    }
}
