package com.tortelix.bridavik.utils.recovery

import kotlin.math.max

/**
 * Reconciles a fresh read of the recovery counters against the previously persisted snapshot.
 *
 * - Every counter in the snapshot is a **high-water mark**: a counter may grow, but the persisted
 *   record never forgets it, and an unreadable (negative) value never lowers it.
 * - Journey days are kept within the range implied by the snapshot: at least the recorded
 *   high-water mark, at most that mark plus the whole days elapsed since the last reconciliation
 *   plus a small clock buffer. After any relapse the journey is taken as high-water plus elapsed
 *   days.
 * - Without a usable snapshot, the fresh read is used, with negative values treated as zero.
 *
 * Pure and synchronous.
 */
object RecoveryProgressReconciler {

    /**
     * One raw read of the six recovery counters.
     */
    data class Counters(
        val journeyDays: Int,
        val relapseDays: Int,
        val totalCheckins: Int,
        val totalNaturalDays: Int,
        val totalDiaries: Int,
        val totalEarlyRise: Int,
    )

    /**
     * The persisted high-water marks and the time they were last reconciled.
     */
    data class Snapshot(
        val journeyDaysHighWater: Int,
        val relapseDaysHighWater: Int,
        val totalCheckinsHighWater: Int,
        val totalNaturalDaysHighWater: Int,
        val totalDiariesHighWater: Int,
        val totalEarlyRiseHighWater: Int,
        val lastReconciledAt: Long,
    )

    data class Outcome(
        /** The counters to treat as the truth for this read. */
        val effective: Counters,
        /** The snapshot to persist after this read. */
        val snapshotToPersist: Snapshot,
    )

    private const val DAY_MILLIS = 24L * 60 * 60 * 1000

    /**
     * Slack, in days, added on top of the elapsed-time bound for journey days.
     */
    private const val CLOCK_BUFFER_DAYS = 2

    fun reconcile(fresh: Counters, snapshot: Snapshot?, nowMillis: Long): Outcome {
        val relapseDays = max(fresh.relapseDays, snapshot?.relapseDaysHighWater ?: 0)
        val relapsedEver = relapseDays > 0

        // Journey: bounded by the snapshot when it has a reconciliation time; otherwise the fresh
        // read, never below zero.
        val journeyDays = if (snapshot != null && snapshot.lastReconciledAt > 0L) {
            // A clock set backwards gives a negative gap, clamped to zero. Division drops partial
            // days, so 3.5 days gives 3.
            val elapsedDays = ((nowMillis - snapshot.lastReconciledAt) / DAY_MILLIS).coerceAtLeast(0L)
                .toInt()
            val highWater = snapshot.journeyDaysHighWater
            // The relapse total comes from max() against its high-water mark, so once it is
            // positive this branch is taken on every later read.
            if (relapsedEver) {
                // The fresh journey read is ignored here. High-water 10 and 3 whole days elapsed
                // gives 13.
                highWater + elapsedDays
            } else {
                // The upper bound is never below the lower one, because elapsed days are at least
                // zero. High-water 10, elapsed 3: fresh 20 becomes 15, fresh 4 becomes 10.
                fresh.journeyDays.coerceIn(highWater, highWater + elapsedDays + CLOCK_BUFFER_DAYS)
            }
        } else {
            fresh.journeyDays.coerceAtLeast(0)
        }

        // A missing mark falls back to zero, so a negative fresh value becomes zero.
        fun sticky(current: Int, mark: Int?) = max(current, mark ?: 0)
        val checkins = sticky(fresh.totalCheckins, snapshot?.totalCheckinsHighWater)
        val naturalDays = sticky(fresh.totalNaturalDays, snapshot?.totalNaturalDaysHighWater)
        val diaries = sticky(fresh.totalDiaries, snapshot?.totalDiariesHighWater)
        val earlyRise = sticky(fresh.totalEarlyRise, snapshot?.totalEarlyRiseHighWater)

        val effective = Counters(
            journeyDays = journeyDays,
            relapseDays = relapseDays,
            totalCheckins = checkins,
            totalNaturalDays = naturalDays,
            totalDiaries = diaries,
            totalEarlyRise = earlyRise,
        )
        // Only the whole days counted above move the reconciliation time on, so a read within a
        // day of the last one leaves the part of a day not yet counted to a later read.
        val snapshotToPersist = Snapshot(
            journeyDaysHighWater = journeyDays,
            relapseDaysHighWater = relapseDays,
            totalCheckinsHighWater = checkins,
            totalNaturalDaysHighWater = naturalDays,
            totalDiariesHighWater = diaries,
            totalEarlyRiseHighWater = earlyRise,
            lastReconciledAt = snapshot?.lastReconciledAt?.takeIf { it in 1..nowMillis }
                ?.let { it + (nowMillis - it) / DAY_MILLIS * DAY_MILLIS } ?: nowMillis,
        )
        return Outcome(effective, snapshotToPersist)
    }
}
