/*
 * Manages how long terminal next-decision records stay cached. anchoredCachedAt keeps the earliest
 * cache time when a terminal record is replaced by another terminal record of the same instance,
 * so rewriting it does not extend its life. terminalWritten schedules cleanup at the write time
 * plus RETENTION_MILLIS through the schedule function. The internal constructor takes that
 * function directly, while the injected constructor sends it to
 * CurrentContextPersistence.scheduleCleanup.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionPhase
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NextDecisionCacheRetention internal constructor(
    private val schedule: suspend (Long) -> Unit,
) {
    @Inject
    constructor(currentContexts: CurrentContextPersistence) : this(
        schedule = { expiresAt -> currentContexts.scheduleCleanup(expiresAt) },
    )

    /**
     * Example: the existing terminal record was cached at 1000 and a terminal record of the same
     * instance arrives at 5000, so the result is 1000. A different instance id, a non-terminal
     * phase on either side, or a null existingCachedAt gives cachedAt.
     */
    fun anchoredCachedAt(
        resolution: NextDecisionResolution?,
        incoming: NextDecisionRecord,
        existingCachedAt: Long?,
        cachedAt: Long,
    ): Long {
        // A null resolution, or one without a record, leaves existing null, so the id check fails
        // and cachedAt is returned.
        val existing = resolution?.recordOrNull()
        return if (
            existing?.instance?.id == incoming.instance.id &&
            isTerminal(existing) &&
            isTerminal(incoming) &&
            existingCachedAt != null
        ) {
            minOf(existingCachedAt, cachedAt)
        } else {
            cachedAt
        }
    }

    /**
     * Writes of non-terminal records schedule nothing.
     */
    suspend fun terminalWritten(record: NextDecisionRecord, writtenAt: Long) {
        if (isTerminal(record)) {
            schedule(cleanupDeadline(writtenAt))
        }
    }

    internal companion object {
        const val RETENTION_MILLIS = 604_800_000L
        /**
         * Phases in this set count as terminal for both anchoring and cleanup.
         */
        private val TERMINAL_PHASES = setOf(
            NextDecisionPhase.COMPLETED,
            NextDecisionPhase.DISMISSED,
            NextDecisionPhase.SWITCHED,
            NextDecisionPhase.CONTINUED,
            NextDecisionPhase.INTERRUPTED,
            NextDecisionPhase.RESTARTED,
        )

        fun isTerminal(record: NextDecisionRecord): Boolean =
            record.state.phase in TERMINAL_PHASES

        /**
         * Saturates instead of overflowing. For example, writtenAt = Long.MAX_VALUE - 1 gives
         * Long.MAX_VALUE, while writtenAt = 0 gives 604,800,000.
         */
        fun cleanupDeadline(writtenAt: Long): Long =
            if (writtenAt > Long.MAX_VALUE - RETENTION_MILLIS) {
                Long.MAX_VALUE
            } else {
                writtenAt + RETENTION_MILLIS
            }
    }
}
