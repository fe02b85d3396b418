/*
 * Lists the outcomes for a proactive protection moment: an observed or ready instance, or an
 * expired or unavailable one.
 */
package com.tortelix.bridavik.repository.proactive

sealed interface ProactiveProtectionMoment {

    data class Observed(
        val instance: ProactiveReminderInstance,
        val observationWindow: ProactiveObservationWindow
    ): ProactiveProtectionMoment

    /**
     * Unlike Observed, the observation window here may be null.
     */
    data class Ready(
        val instance: ProactiveReminderInstance,
        val openedAtMs: Long,
        val observationWindow: ProactiveObservationWindow?
    ): ProactiveProtectionMoment

    data object Expired: ProactiveProtectionMoment

    data object Unavailable: ProactiveProtectionMoment
}
