/*
 * Groups an evidence hash and sample count with a list of previews.
 */
package com.tortelix.bridavik.repository.recovery

data class PersonalMapEvidence(
    val evidenceHash: String,
    val sampleCount: Int,
    val previews: List<PersonalMapEvidencePreview>,
)
