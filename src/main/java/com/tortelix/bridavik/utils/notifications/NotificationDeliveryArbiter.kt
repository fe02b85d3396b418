/*
 * Decides whether one notification candidate may be delivered, given the other candidates in its
 * conflict context. The candidate is first validated on its own. Competitors within two hours of
 * its scheduled time are then gathered and checked for validity. Finally one winner is picked by
 * priority, then earliest time, then ID, and only the winner is allowed.
 */
package com.tortelix.bridavik.utils.notifications

import javax.inject.Inject
import javax.inject.Singleton

/**
 * 通知仲裁最小契约。
 *
 * 冲突策略（固定、确定、可复现）：
 * - 时间冲突窗口：±2 小时。
 * - allow 语义：抑制低优先级通知，仅保留当前最高优先级候选。
 * - 高优先级候选永不被低优先级抑制。
 * - 同优先级冻结规则：按 scheduledAtMs 升序（更早的获胜），再按 candidateId 升序破平。
 */
@Singleton
class NotificationDeliveryArbiter @Inject constructor() {

    fun decide(
        candidate: NotificationDeliveryCandidate,
        context: NotificationDeliveryConflictContext,
        nowMs: Long
    ): NotificationDeliveryDecision {
        validationFailure(candidate, nowMs)?.let { return NotificationDeliveryDecision.Suppress(it) }

        // Candidates sharing this ID are left out, so a context that already holds the candidate
        // itself does not make it compete with itself.
        val competitors = context.candidates
            .filterNot { it.candidateId == candidate.candidateId }
            .filter { isWithinConflictWindow(candidate.scheduledAtMs, it.scheduledAtMs) }

        // A single malformed or unknown-kind competitor suppresses the candidate being decided,
        // not just that competitor.
        competitors.forEach { other ->
            if (!isStructurallyValid(other)) {
                return NotificationDeliveryDecision.Suppress(NotificationDeliverySuppressReason.INVALID_CANDIDATE)
            }
        }

        competitors.forEach { other ->
            if (NotificationDeliveryKind.priorityOf(other.kind) == null) {
                return NotificationDeliveryDecision.Suppress(NotificationDeliverySuppressReason.UNKNOWN_KIND)
            }
        }

        val allCandidates = competitors + candidate
        // Descending priority makes the highest priority the minimum. For example, two
        // equal-priority candidates at 09:00 and 10:00 resolve to the 09:00 one. requireNotNull
        // cannot fail here, because every kind was checked above.
        val winner = allCandidates.minWith(
            compareByDescending<NotificationDeliveryCandidate> {
                requireNotNull(NotificationDeliveryKind.priorityOf(it.kind))
            }
                .thenBy { it.scheduledAtMs }
                .thenBy { it.candidateId }
        )

        return if (winner.candidateId == candidate.candidateId) {
            NotificationDeliveryDecision.Allow
        } else {
            NotificationDeliveryDecision.Suppress(NotificationDeliverySuppressReason.CONFLICT)
        }
    }

    private fun validationFailure(
        candidate: NotificationDeliveryCandidate,
        nowMs: Long
    ): NotificationDeliverySuppressReason? {
        if (!isStructurallyValid(candidate)) return NotificationDeliverySuppressReason.INVALID_CANDIDATE
        if (NotificationDeliveryKind.priorityOf(candidate.kind) == null) return NotificationDeliverySuppressReason.UNKNOWN_KIND
        // Both bounds are inclusive: nowMs equal to scheduledAtMs or expiresAtMs still passes.
        if (nowMs > candidate.expiresAtMs || candidate.scheduledAtMs > nowMs) return NotificationDeliverySuppressReason.OUTSIDE_WINDOW
        return null
    }

    private fun isStructurallyValid(candidate: NotificationDeliveryCandidate): Boolean {
        return candidate.candidateId.isNotBlank() &&
            candidate.scheduledAtMs >= 0L &&
            candidate.expiresAtMs >= candidate.scheduledAtMs
    }

    /**
     * Uses the absolute difference, so the order of the arguments does not matter; a gap of
     * exactly 7,200,000 ms still counts as a conflict.
     */
    private fun isWithinConflictWindow(leftMs: Long, rightMs: Long): Boolean {
        val delta = if (leftMs >= rightMs) leftMs - rightMs else rightMs - leftMs
        return delta <= CONFLICT_WINDOW_MS
    }

    private companion object {
        const val CONFLICT_WINDOW_MS = 2L * 60L * 60L * 1000L
    }
}
