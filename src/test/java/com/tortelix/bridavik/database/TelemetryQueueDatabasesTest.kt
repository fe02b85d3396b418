/*
 * Exercises the capacity and counting rules of two telemetry queue databases.
 * IncidentEvidenceDatabase's insertWithinCapacity drops expired rows and evicts whole oldest
 * attempts to stay within count and byte limits. The analytics queue-health DAO numbers its
 * snapshots and counts failures by kind. evidence() varies only the id, attempt, creation time and
 * size, and each row expires 1000 ms after creation.
 */
package com.tortelix.bridavik.database

import androidx.room.Room
import com.tortelix.bridavik.analytics.queue.AnalyticsQueueDatabase
import com.tortelix.bridavik.incident.IncidentEvidenceDatabase
import com.tortelix.bridavik.incident.QueuedIncidentEvidence
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TelemetryQueueDatabasesTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun evidence(id: String, attempt: String, createdAt: Long, bytes: Int) = QueuedIncidentEvidence(
        eventId = id, occurredAtMillis = createdAt, flowInstanceId = "flow", attemptId = attempt, journey = "login",
        dependencyKind = "http", provider = "api", operation = "login", outcome = null, failureReason = null,
        errorDomain = null, errorCode = null, requestId = null, httpStatus = 503, createdAtMillis = createdAt,
        expireAtMillis = createdAt + 1_000, payloadBytes = bytes,
    )

    @Test
    fun incidentEvidenceDropsExpiredRowsAndEvictsWholeOldestAttempts() = runBlocking {
        val db = Room.databaseBuilder(context, IncidentEvidenceDatabase::class.java, "incident_evidence.db").build()
        val dao = db.incidentEvidenceDao()
        // The first three inserts total 30 bytes, well within their limits.
        dao.insertWithinCapacity(evidence("e0", "a0", createdAt = 1, bytes = 10), expiredBefore = 0, maxCount = 10, maxBytes = 100)
        dao.insertWithinCapacity(evidence("e1", "a1", createdAt = 5, bytes = 10), expiredBefore = 0, maxCount = 10, maxBytes = 100)
        dao.insertWithinCapacity(evidence("e2", "a1", createdAt = 6, bytes = 10), expiredBefore = 0, maxCount = 10, maxBytes = 100)
        // The 40-byte e3 under a 50-byte limit would make 70. Whether e0 goes as expired or
        // evicted, dropping only e1 would fit at exactly 50, yet e2 goes too, because attempt a1
        // is evicted as a whole.
        dao.insertWithinCapacity(evidence("e3", "a2", createdAt = 7, bytes = 40), expiredBefore = 2, maxCount = 10, maxBytes = 50)

        assertEquals(listOf("e3"), dao.pending(10).map { it.eventId })
        // The kept row still carries its HTTP status.
        assertEquals(503, dao.pending(10).single().httpStatus)
        db.close()
    }

    @Test
    fun analyticsQueueHealthSequencesSnapshotsAndCountsFailuresByKind() = runBlocking {
        val db = Room.databaseBuilder(context, AnalyticsQueueDatabase::class.java, "analytics_queue.db").build()
        val dao = db.analyticsQueueHealthStatsDao()
        // The first snapshot ever taken has sequence 1.
        assertEquals(1L, dao.nextSnapshot("p1").sequence)
        dao.recordUploadFailure("HTTP_TIMEOUT_FAILURE", atMillis = 10)
        // An unknown failure kind is accepted without raising any named counter, so
        // networkFailureCount stays 0.
        dao.recordUploadFailure("SOMETHING_ELSE", atMillis = 11)
        dao.recordExpired(3, atMillis = 12)

        // Taking the p2 snapshot returns the counts gathered under p1 with sequence 2.
        // lastFailureAtMillis is 12 because recordExpired sets it too.
        val snapshot = dao.nextSnapshot("p2")
        assertEquals(2L, snapshot.sequence)
        assertEquals("p1", snapshot.periodId)
        assertEquals(1L, snapshot.httpTimeoutFailureCount)
        assertEquals(0L, snapshot.networkFailureCount)
        assertEquals(3L, snapshot.expiredCount)
        assertEquals(12L, snapshot.lastFailureAtMillis)
        dao.recordUploadSuccess(atMillis = 20)
        // After the snapshot and a success, the current row's timeout count reads 0.
        assertEquals(0L, dao.current()!!.httpTimeoutFailureCount)
        db.close()
    }
}
