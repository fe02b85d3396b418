/*
 * Discards every SOS intervention snapshot instead of publishing it.
 */
package com.tortelix.bridavik.repository.behavior

object NoOpSosInterventionAnalytics : SosInterventionAnalytics {
    override fun publish(snapshot: SosInterventionSnapshot) = Unit
}
