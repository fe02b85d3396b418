/*
 * Declares the per-user contract for reading, refreshing and acting on the proactive-protection
 * projection. Only current and sync have no default. Every other member falls back to null,
 * Unavailable, Disabled, Unsupported, Failure, true or a no-op, so an owner can read and sync
 * without offering any delivery action. Delivery actions take an instanceId with an
 * expectedVersion, and invitation calls take a riskWindowId with a revision.
 */
package com.tortelix.bridavik.repository.proactive

/** Per-user owner of the proactive-protection projection and its delivery actions. */
interface ProactiveProtectionProjectionOwner {

    suspend fun current(userId: String): ProactiveProtectionProjection

    /**
     * An override of sync also changes what recoverSystemState, reconcileDelivery and syncIfStale
     * return, unless those are overridden too.
     */
    suspend fun sync(userId: String): ProactiveProtectionProjection

    suspend fun homeCandidate(userId: String): ProactiveHomeCandidate? = null

    /**
     * Without an override every open yields Unavailable, whatever the source.
     */
    suspend fun openMoment(
        userId: String,
        instanceId: String,
        source: ProactiveMomentOpenSource = ProactiveMomentOpenSource.APP_CARD
    ): ProactiveProtectionMoment = ProactiveProtectionMoment.Unavailable

    /**
     * This is not a suspend function, unlike most members, so it can be called outside a
     * coroutine.
     */
    fun invitationVisible(
        userId: String,
        riskWindowId: String,
        revision: Long
    ): Boolean = true

    suspend fun recordHomePresented(
        userId: String,
        presentation: ProactiveHomePresentation
    ): ProactiveHomePresentationResult = ProactiveHomePresentationResult.Disabled.INSTANCE

    suspend fun commandInstance(
        userId: String,
        instanceId: String,
        request: ProactiveInstanceCommandRequest
    ): ProactiveInstanceCommandDispatchResult = ProactiveInstanceCommandDispatchResult.Unsupported

    suspend fun notNeededNow(
        userId: String,
        instanceId: String,
        expectedVersion: Long
    ): ProactiveDeliveryResult = ProactiveDeliveryResult.Failure

    /**
     * Because the default does nothing, invitationVisible keeps returning true after a dismiss
     * unless both are overridden.
     */
    fun dismissInvitation(
        userId: String,
        riskWindowId: String,
        revision: Long
    ) = Unit

    /**
     * With the defaults, a Failure from these actions does not show that the instance or its
     * expectedVersion was ever checked.
     */
    suspend fun deliverScheduled(
        userId: String,
        instanceId: String,
        expectedVersion: Long
    ): ProactiveDeliveryResult = ProactiveDeliveryResult.Failure

    suspend fun snoozeScheduled(
        userId: String,
        instanceId: String,
        expectedVersion: Long
    ): ProactiveDeliveryResult = ProactiveDeliveryResult.Failure

    suspend fun dismissScheduled(
        userId: String,
        instanceId: String,
        expectedVersion: Long
    ): ProactiveDeliveryResult = ProactiveDeliveryResult.Failure

    suspend fun skipToday(
        userId: String,
        instanceId: String,
        expectedVersion: Long
    ): ProactiveDeliveryResult = ProactiveDeliveryResult.Failure

    /**
     * All three default to a plain sync; reason and cacheTtlMillis are ignored unless an
     * implementation overrides them.
     */
    suspend fun recoverSystemState(
        userId: String,
        reason: String = "window_elapsed"
    ): ProactiveProtectionProjection = sync(userId)

    suspend fun reconcileDelivery(userId: String): ProactiveProtectionProjection = sync(userId)

    suspend fun syncIfStale(
        userId: String,
        cacheTtlMillis: Long
    ): ProactiveProtectionProjection = sync(userId)
}
