/*
 * Keeps the process's notification delivery candidates in a concurrent map keyed by candidateId,
 * and hands a snapshot of them to the delivery arbiter through contextFor.
 */
package com.tortelix.bridavik.utils.notifications

import java.util.concurrent.ConcurrentHashMap

/**
 * Process-local registry of notification delivery candidates.
 *
 * Ongoing episode candidates are reported with the requested candidate's scheduled time and an
 * unbounded window end.
 */
internal object CandidateRegistry : NotificationDeliveryConflictSource {
    private val candidates = ConcurrentHashMap<String, NotificationDeliveryCandidate>()

    override fun register(candidate: NotificationDeliveryCandidate) {
        // Registering an id again replaces the earlier candidate.
        candidates[candidate.candidateId] = candidate
    }

    override fun remove(candidateId: String) {
        candidates.remove(candidateId)
    }

    override fun removeKind(kind: String) {
        // Removes every candidate whose kind equals the given one; other kinds stay.
        candidates.entries.removeIf { matchesKind(kind, it) }
    }

    override fun contextFor(candidate: NotificationDeliveryCandidate): NotificationDeliveryConflictContext {
        return NotificationDeliveryConflictContext(
            candidates.values.map { existing ->
                if (existing.kind == "ongoing_episode") {
                    // Only the copy in the returned context changes; the stored candidate keeps
                    // its own times. The requesting candidate also appears in the list if it was
                    // registered first.
                    existing.copy(
                        scheduledAtMs = candidate.scheduledAtMs,
                        expiresAtMs = Long.MAX_VALUE
                    )
                } else {
                    existing
                }
            }
        )
    }

    private fun matchesKind(
        kind: String,
        entry: MutableMap.MutableEntry<String, NotificationDeliveryCandidate>
    ): Boolean {
        return entry.value.kind == kind
    }
}
