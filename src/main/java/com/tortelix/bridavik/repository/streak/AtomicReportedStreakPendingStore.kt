/*
 * Keeps one ReportedStreakLocalState per user as JSON in an AtomicFile under the no-backup
 * directory, working on the IO dispatcher. Both read and save validate the state, and save either
 * commits the whole file or none of it.
 */
package com.tortelix.bridavik.repository.streak

import android.util.AtomicFile
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AtomicReportedStreakPendingStore(
    noBackupDirectory: File
) : ReportedStreakPendingStore {
    private val directory = File(noBackupDirectory, "reported_streak_delivery_v1")
    private val gson = Gson()

    override suspend fun read(userId: String): ReportedStreakLocalState? = withContext(Dispatchers.IO) {
        val atomicFile = atomicFile(userId)
        // AtomicFile may leave only its backup copy after an interrupted write.
        val backup = File(atomicFile.baseFile.path + ".bak")
        // Null means no copy exists; openRead restores a leftover backup before reading.
        if (!atomicFile.baseFile.exists() && !backup.exists()) return@withContext null
        val state = atomicFile.openRead().bufferedReader().use {
            gson.fromJson(it, ReportedStreakLocalState::class.java)
        } ?: error("Required value was null.")
        state.validate()
        return@withContext state
    }

    override suspend fun save(userId: String, state: ReportedStreakLocalState) {
        withContext(Dispatchers.IO) {
            state.validate()
            check(directory.isDirectory || directory.mkdirs())
            val atomicFile = atomicFile(userId)
            val stream = atomicFile.startWrite()
            try {
                stream.write(gson.toJson(state).toByteArray(Charsets.UTF_8))
                // Syncs the bytes to disk before finishWrite commits them.
                stream.fd.sync()
                atomicFile.finishWrite(stream)
            } catch (error: Throwable) {
                // Drops the partial write so the previous file stays, while the error still
                // propagates.
                atomicFile.failWrite(stream)
                throw error
            }
            Unit
        }
    }

    private fun atomicFile(userId: String): AtomicFile {
        // Accepts only positive numbers: "42" passes, while "0", "-3" or "abc" throw.
        require(userId.toLongOrNull()?.let { it > 0L } == true)
        return AtomicFile(File(directory, "user-$userId.json"))
    }
}
