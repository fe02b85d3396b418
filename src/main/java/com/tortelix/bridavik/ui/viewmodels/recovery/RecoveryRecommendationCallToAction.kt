/*
 * Holds a call-to-action label together with the recommendation action and instance id it refers
 * to.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery

import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationAction

data class RecoveryRecommendationCallToAction(
    val label: String,
    val action: RecoveryRecommendationAction,
    val recommendationInstanceId: String,
)
