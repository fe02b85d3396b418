/*
 * Bundles the five collaborators of the app policy flow into one data class value.
 */
package com.tortelix.bridavik.service.vpn

data class FirestackAppPolicyPipeline(
    val ruleSource: AppRuleSource,
    val identityRegistry: AppIdentityRegistry,
    val snapshotBuilder: AppPolicySnapshotBuilder,
    val mapper: FirestackAppRuleMapper,
    val applier: FirestackAppPolicyApplier,
)
