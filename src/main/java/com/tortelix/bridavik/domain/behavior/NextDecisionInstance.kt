/*
 * Holds one next decision issued to a user for a scope: its source, its action and reason keys,
 * the evidence, model, catalog and display versions behind it, when it was issued and how to
 * execute it.
 */
package com.tortelix.bridavik.domain.behavior

/**
 * The predecessor, context, personal basis and consent version default to null, and redaction
 * defaults to false, so callers can omit them.
 */
data class NextDecisionInstance(
    val contractVersion: Int,
    val id: String,
    val userId: String,
    val scope: String,
    val source: NextDecisionSource,
    val actionKey: String,
    val reasonKey: String,
    val evidenceKind: String,
    val evidenceVersion: Int,
    val modelVersion: String,
    val catalogVersion: Int,
    val displayVersion: Int,
    val issuedAt: Long,
    val executionSpec: NextDecisionExecutionSpec,
    val predecessorInstanceId: String? = null,
    val contextReference: NextDecisionContextReference? = null,
    val personalBasis: NextDecisionPersonalBasis? = null,
    val sensitiveBasisRedacted: Boolean = false,
    val evidenceConsentVersion: Long? = null
)
