/*
 * Records the outcome of applying one app policy version; the failure fields default to null.
 */
package com.tortelix.bridavik.service.vpn

data class AppliedAppPolicyState(
    val appliedVersion: String,
    val appliedAt: Long,
    val uidCount: Int,
    val applyMode: AppRuleApplyMode,
    val success: Boolean,
    val failureStage: String? = null,
    val failureReason: String? = null
)
