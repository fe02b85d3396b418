/*
 * Reports how far a conversation has been read. Each call first raises the local read cursor, then
 * folds the value into a per-conversation pending maximum and restarts a 500 ms timer. When the
 * timer fires, the pending value goes over the realtime gateway, or over HTTP if that returns
 * false. Only a confirmed send advances the last-reported value that later calls are filtered
 * against.
 */
package com.tortelix.bridavik.data.im2.repository

import android.util.Log
import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao
import com.tortelix.bridavik.data.im2.remote.Im2Api
import com.tortelix.bridavik.data.im2.remote.dto.Im2ReadUpdateRequestDto
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

@Singleton
/** 负责IM2已读游标上报，使用乐观更新 + 单调递增保护 + 500ms 防抖 + WS 优先通道。 */
class Im2ReadReporter @Inject constructor(
    private val im2Api: Im2Api,
    private val conversationDao: Im2ConversationDao,
    private val realtimeGateway: Im2RealtimeGateway
) {
    private companion object {
        const val TAG = "Im2ReadReporter"
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val lastReportedReadSeq = ConcurrentHashMap<String, Long>()
    private val readSeqDebounceJobs = ConcurrentHashMap<String, Job>()
    private val pendingReadSeq = ConcurrentHashMap<String, Long>()

    suspend fun reportReadSeq(conversationId: String, readSeq: Long) {
        // Optimistic local update (单调递增保护)
        conversationDao.updateReadSeqMonotonic(conversationId, readSeq)

        synchronized(lastReportedReadSeq) {
            val currentLast = lastReportedReadSeq[conversationId] ?: 0L
            if (readSeq <= currentLast) {
                return
            }
            // Keeping the maximum means calls with 5, 8 and then 7 inside 500 ms leave 8 pending,
            // so one flush sends 8.
            pendingReadSeq[conversationId] = maxOf(pendingReadSeq[conversationId] ?: 0L, readSeq)
        }

        // 500ms 防抖
        readSeqDebounceJobs[conversationId]?.cancel()
        readSeqDebounceJobs[conversationId] = scope.launch {
            try {
                delay(500)
                flushPendingReadSeq(conversationId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                Log.w(TAG, "reportReadSeq failed for conversation=$conversationId", e)
            } finally {
                // The two-argument remove clears the entry only while it still holds this job, so
                // a newer job stored by a later call is kept.
                readSeqDebounceJobs.remove(conversationId, coroutineContext.job)
            }
        }
    }

    private suspend fun flushPendingReadSeq(conversationId: String) {
        // The pending value is removed before sending, so a failed send is not retried until
        // another call supplies a value.
        val readSeq = pendingReadSeq.remove(conversationId) ?: return
        val currentLast = lastReportedReadSeq[conversationId] ?: 0L
        if (readSeq <= currentLast) return

        val wsSent = realtimeGateway.sendReadUpdate(conversationId, readSeq)
        if (wsSent) {
            lastReportedReadSeq[conversationId] = readSeq
            return
        }

        val response = im2Api.updateRead(
            conversationId,
            Im2ReadUpdateRequestDto(readSeq = readSeq)
        )
        // A non-success response leaves the last-reported value unchanged, so the same seq can be
        // sent again later.
        if (response.isSuccessful) {
            lastReportedReadSeq[conversationId] = readSeq
        }
    }
}
