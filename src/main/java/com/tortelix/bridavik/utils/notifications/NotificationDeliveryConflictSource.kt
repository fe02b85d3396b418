/*
 * Supplies the conflict context for a candidate. Only contextFor must be implemented, so a lambda
 * is enough, and register, remove and removeKind do nothing unless overridden.
 */
package com.tortelix.bridavik.utils.notifications

fun interface NotificationDeliveryConflictSource {
    fun contextFor(
        candidate: NotificationDeliveryCandidate
    ): NotificationDeliveryConflictContext

    fun register(candidate: NotificationDeliveryCandidate) {}

    fun remove(candidateId: String) {}

    fun removeKind(kind: String) {}

    companion object {
        /**
         * Ignores the candidate it is given and keeps the no-op registration defaults.
         */
        val Empty: NotificationDeliveryConflictSource = NotificationDeliveryConflictSource {
            NotificationDeliveryConflictContext.Empty
        }

        val registry: NotificationDeliveryConflictSource = CandidateRegistry
    }
}
