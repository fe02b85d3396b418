/*
 * Value object holding the inputs to resolve a next decision period: scope, period id and
 * timezone, plus omittable limit, model list and context.
 */
package com.tortelix.bridavik.domain.behavior

data class NextDecisionPeriodResolveRequest(
    val scope: NextDecisionPeriodScope,
    val periodId: String,
    val timezone: String,
    val maximumSeconds: Int = 0,
    val supportedModels: List<String> = emptyList(),
    val contextReference: NextDecisionContextReference? = null,
)
