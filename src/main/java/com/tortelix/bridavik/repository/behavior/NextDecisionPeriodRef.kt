/*
 * Identifies a period by user, scope, id and timezone; decision instance, window start and expiry,
 * and delivery installation default to null when absent.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodScope

data class NextDecisionPeriodRef(
    val user: BehaviorEpisodeUser,
    val scope: NextDecisionPeriodScope,
    val periodId: String,
    val timezone: String,
    val decisionInstanceId: String? = null,
    val windowStartedAt: Long? = null,
    val windowExpiresAt: Long? = null,
    val deliveryInstallationId: String? = null
)
