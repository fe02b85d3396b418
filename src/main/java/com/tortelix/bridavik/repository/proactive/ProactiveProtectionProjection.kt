/*
 * Lists the states a proactive protection projection can take; only Trusted and LastTrusted carry
 * a snapshot.
 */
package com.tortelix.bridavik.repository.proactive

sealed interface ProactiveProtectionProjection {

    data object Disabled: ProactiveProtectionProjection

    data object Unsupported: ProactiveProtectionProjection

    data class Trusted(val snapshot: ProactiveProtectionSnapshot): ProactiveProtectionProjection

    data class LastTrusted(val snapshot: ProactiveProtectionSnapshot): ProactiveProtectionProjection

    data object Failure: ProactiveProtectionProjection
}
