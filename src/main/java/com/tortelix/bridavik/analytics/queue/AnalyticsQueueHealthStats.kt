package com.tortelix.bridavik.analytics.queue

class AnalyticsQueueHealthStats(
    private val dao: AnalyticsQueueHealthStatsDao,
    private val periodIdFactory: () -> String
) {
    /**
     * Every period id comes from this one fixed string.
     */
    constructor(dao: AnalyticsQueueHealthStatsDao, periodId: String) : this(dao, { periodId })

    internal suspend fun nextSnapshot(): AnalyticsQueueHealthStatsEntity {
        ensure()
        // Throws IllegalStateException if ensure() still left no current row; the snapshot is
        // keyed by that row's period id.
        return dao.nextSnapshot(checkNotNull(dao.current()).periodId)
    }

    suspend fun recordSchedulerFailure(now: Long) {
        // Each record call creates the row first, so the update has a row to apply to.
        ensure()
        dao.recordSchedulerFailure(now)
    }

    suspend fun recordUploadSuccess(now: Long) {
        ensure()
        dao.recordUploadSuccess(now)
    }

    suspend fun recordUploadFailure(category: AnalyticsUploadFailureCategory, now: Long) {
        ensure()
        // The DAO counts a failure by its name there (network -> NETWORK_FAILURE, http_auth ->
        // HTTP_AUTH_FAILURE ...); the bare wire value matched none, so no failure was ever counted.
        dao.recordUploadFailure(category.wireValue.uppercase() + "_FAILURE", now)
    }

    suspend fun recordExpired(now: Long, count: Int = 1) {
        ensure()
        dao.recordExpired(count, now)
    }

    suspend fun recordRetryExhausted(now: Long, count: Int = 1) {
        ensure()
        dao.recordRetryExhausted(count, now)
    }

    suspend fun recordParseInvalid(now: Long, count: Int = 1) {
        ensure()
        dao.recordParseInvalid(count, now)
    }

    suspend fun recordNonRetryable(now: Long, count: Int = 1) {
        ensure()
        dao.recordNonRetryable(count, now)
    }

    // Creates the stats row for the current period if none exists yet.
    private suspend fun ensure() {
        // The factory is consulted only when no row exists, so an existing row keeps its period
        // id.
        if (dao.current() != null) return
        dao.ensure(
            AnalyticsQueueHealthStatsEntity(
                periodId = periodIdFactory()
            )
        )
    }
}
