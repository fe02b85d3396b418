/*
 * Pairs a period source reference, instance id and version with a personalization session;
 * construction is module-internal.
 */
package com.tortelix.bridavik.repository.behavior

class ExpectedPeriodBasisDenial internal constructor(
    internal val source: NextDecisionPeriodRef,
    internal val instanceId: String,
    internal val version: Long,
    internal val session: PersonalizationSession
)
