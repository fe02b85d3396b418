/*
 * Builds a fixed revision ID for the acquisition policy from its canonical text, joining a
 * sequence number with the lowercase hex SHA-256 of that text, both computed lazily on first
 * access.
 */
package com.tortelix.bridavik.analytics.experience

import java.security.MessageDigest

object AcquisitionPolicyRevision {
    /**
     * Editing any character here changes contentHash and therefore revision.
     */
    const val canonical = "schema_version=1\n" +
        "platform=android\n" +
        "experience_key=android_paid_activation\n" +
        "entry_seam=app_first_open\n" +
        "denominator_owner=cohort_start_exact_release\n" +
        "preexisting_paid=excluded\n" +
        "same_revision_midflow_upgrade=compatible\n" +
        "cross_revision_midflow_upgrade=cross_surface_transition\n" +
        "future_dependencies=append_realized_surface_chain_without_reassignment\n"

    const val sequence = 1

    // Lowercase hex SHA-256 of the canonical policy text.
    val contentHash: String by lazy {
        MessageDigest.getInstance("SHA-256").digest(canonical.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }

    /**
     * This yields, for example, "acquisition-policy-v1-sha256:" followed by 64 hex characters.
     */
    val revision: String by lazy { "acquisition-policy-v$sequence-sha256:$contentHash" }
}
