/*
 * Projection owner for the switched-off feature: invitations are never visible, and both current
 * and sync return Disabled whatever the userId.
 */
package com.tortelix.bridavik.repository.proactive

object DisabledProactiveProtectionProjectionOwner : ProactiveProtectionProjectionOwner {
    override fun invitationVisible(userId: String, riskWindowId: String, revision: Long): Boolean = false
    override suspend fun current(userId: String): ProactiveProtectionProjection.Disabled =
        ProactiveProtectionProjection.Disabled

    override suspend fun sync(userId: String): ProactiveProtectionProjection.Disabled =
        ProactiveProtectionProjection.Disabled
}
