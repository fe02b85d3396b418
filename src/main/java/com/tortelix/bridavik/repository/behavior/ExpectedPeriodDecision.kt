/*
 * Identifies a period decision by source reference, instance id, source id, action key and
 * version; construction is module-internal.
 */
package com.tortelix.bridavik.repository.behavior

class ExpectedPeriodDecision internal constructor(
    internal val source: NextDecisionPeriodRef,
    internal val instanceId: String,
    internal val sourceId: String,
    internal val actionKey: String,
    internal val version: Long
)
