/*
 * Carries one command request as an immutable value, pairing the command kind with an expected
 * instance id and version.
 */
package com.tortelix.bridavik.domain.behavior

data class NextDecisionPeriodCommand(
    val requestId: String,
    val scope: NextDecisionPeriodScope,
    val expectedInstanceId: String,
    val expectedVersion: Long,
    val command: NextDecisionCommandKind,
    val fact: NextDecisionPeriodActionFact? = null,
    val selectedActionKey: String? = null,
    val deliveryInstallationId: String? = null
)
