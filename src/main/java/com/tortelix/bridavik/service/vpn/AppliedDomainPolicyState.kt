/*
 * Records the outcome of applying one domain policy version, with its rule count, apply mode and
 * optional failure details.
 */
package com.tortelix.bridavik.service.vpn

data class AppliedDomainPolicyState(
    val appliedVersion: String,
    val appliedAt: Long,
    val ruleCount: Int,
    val applyMode: DomainRuleApplyMode,
    val success: Boolean,
    val failureStage: String? = null,
    val failureReason: String? = null
)
