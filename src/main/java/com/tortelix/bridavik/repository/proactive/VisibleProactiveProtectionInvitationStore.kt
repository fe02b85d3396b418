/*
 * Ignores every hide call and always reports not hidden, so invitations stay visible regardless of
 * dismissals.
 */
package com.tortelix.bridavik.repository.proactive

object VisibleProactiveProtectionInvitationStore : ProactiveProtectionInvitationStore {
    override fun hide(userId: String, riskWindowId: String, riskWindowRevision: Long) = Unit

    override fun isHidden(userId: String, riskWindowId: String, riskWindowRevision: Long): Boolean =
        false
}
