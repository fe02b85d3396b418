package com.tortelix.bridavik.sync.restore

import com.tortelix.bridavik.network.api.SyncApiService
import com.tortelix.bridavik.network.api.SyncEntry
import com.tortelix.bridavik.network.api.SyncIncrementalData
import com.tortelix.bridavik.network.api.SyncIncrementalResponse
import com.tortelix.bridavik.network.api.SyncSnapshotDownloadData
import com.tortelix.bridavik.sync.operation.SyncOperation
import com.tortelix.bridavik.sync.operation.SyncOperationExecutor
import com.tortelix.bridavik.sync.operation.SyncOperationRequest
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

@Singleton
class RestoreOrchestrator @Inject constructor(
    private val syncApiService: SyncApiService,
    private val operationExecutor: SyncOperationExecutor
) {

    private fun downloadAllIncrementalEntriesBody(body: SyncIncrementalResponse): SyncIncrementalData = body.data

    private suspend fun downloadAllIncrementalEntries(
        snapshot: SyncSnapshotDownloadData?,
        session: RestoreSession
    ): List<SyncEntry> {
        val collected = mutableListOf<SyncEntry>()
        var cursor: String? = null
        var useWatermark = true
        // Cancellation is checked before the first request and again before each later page.
        currentCoroutineContext().ensureActive()
        commitCurrent(session, SyncOperation.RESTORE_INCREMENTAL) {}
        while (true) {
            // Kotlin lambdas capture a var itself, not its value. These copies fix the page
            // position the call sees, even if the executor runs the lambda after cursor and
            // useWatermark change below.
            val capturedCursor = cursor
            val capturedWatermark = useWatermark
            val request = SyncOperationRequest(
                userId = session.userId,
                operation = SyncOperation.RESTORE_INCREMENTAL,
                confirmSucceededOperation = true
            )
            // The first page starts at the snapshot watermark; later pages follow the server cursor.
            val applied = operationExecutor.executeGuarded(
                request = request,
                call = {
                    if (capturedWatermark) {
                        // With no snapshot, both watermark fields are null, so the first page
                        // starts with neither a watermark nor a cursor.
                        syncApiService.getIncrementalEntries(
                            watermarkReceivedAt = snapshot?.entryWatermarkReceivedAt,
                            watermarkId = snapshot?.entryWatermarkId,
                            cursor = null,
                            authorization = "Bearer " + session.token,
                            userId = session.userId,
                            sessionId = session.sessionId
                        )
                    } else {
                        syncApiService.getIncrementalEntries(
                            watermarkReceivedAt = null,
                            watermarkId = null,
                            cursor = capturedCursor,
                            authorization = "Bearer " + session.token,
                            userId = session.userId,
                            sessionId = session.sessionId
                        )
                    }
                },
                transform = ::downloadAllIncrementalEntriesBody
            ) { block ->
                commitCurrent(session, SyncOperation.RESTORE_INCREMENTAL) { block() }
            }.valueOrThrow()
            collected += applied.entries
            // Once hasMore is false, nextCursor is ignored even if present, so the loop cannot
            // request past the last page.
            cursor = if (applied.hasMore) applied.nextCursor else null
            // The watermark is sent only on the first request; every later page is addressed by
            // cursor alone.
            useWatermark = false
            // A null cursor ends paging. A final page with no entries still returns everything
            // collected so far.
            if (cursor == null) return collected
            currentCoroutineContext().ensureActive()
            commitCurrent(session, SyncOperation.RESTORE_INCREMENTAL) {}
        }
    }

    private suspend fun downloadSnapshot(
        session: RestoreSession,
        snapshotTransferId: String?
    ): SyncSnapshotDownloadData? {
        // A missing transfer id means no snapshot, and the incremental download then runs without
        // a watermark.
        snapshotTransferId ?: return null
        commitCurrent(session, SyncOperation.RESTORE_SNAPSHOT) {}
        val request = SyncOperationRequest(
            userId = session.userId,
            operation = SyncOperation.RESTORE_SNAPSHOT,
            confirmSucceededOperation = true
        )
        return operationExecutor.executeGuarded(
            request = request,
            call = {
                syncApiService.downloadSnapshot(
                    transferId = snapshotTransferId,
                    authorization = "Bearer " + session.token,
                    userId = session.userId,
                    sessionId = session.sessionId
                )
            },
            transform = { response -> response.data },
            commitAcceptedFallback = { block ->
                commitCurrent(session, SyncOperation.RESTORE_SNAPSHOT) { block() }
            }
        ).valueOrThrow()
    }

}
