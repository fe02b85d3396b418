/*
 * Implements the conflict source by forwarding every lookup, registration and removal to the
 * single registry held on the interface's companion. Because of this, all instances and direct
 * users of that registry read and change the same candidate set.
 */
package com.tortelix.bridavik.utils.notifications

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultNotificationDeliveryConflictSource @Inject constructor() : NotificationDeliveryConflictSource {
    /**
     * The returned context is what NotificationDeliveryArbiter.decide compares a candidate
     * against.
     */
    override fun contextFor(candidate: NotificationDeliveryCandidate): NotificationDeliveryConflictContext =
        NotificationDeliveryConflictSource.registry.contextFor(candidate)

    override fun register(candidate: NotificationDeliveryCandidate) {
        NotificationDeliveryConflictSource.registry.register(candidate)
    }

    override fun remove(candidateId: String) {
        NotificationDeliveryConflictSource.registry.remove(candidateId)
    }

    override fun removeKind(kind: String) {
        NotificationDeliveryConflictSource.registry.removeKind(kind)
    }
}
