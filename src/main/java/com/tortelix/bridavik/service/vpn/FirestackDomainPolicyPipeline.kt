/*
 * Bundles the rule source, snapshot builder, mapper and applier into one value that is passed
 * around as a unit.
 */
package com.tortelix.bridavik.service.vpn

data class FirestackDomainPolicyPipeline(
    val ruleSource: DomainRuleSource,
    val snapshotBuilder: DomainPolicySnapshotBuilder,
    val mapper: FirestackDomainRuleMapper,
    val applier: FirestackDomainPolicyApplier,
)
