/*
 * Gson model for a candidate's evidence block, holding a hash, a sample count and a list of
 * previews.
 */
package com.tortelix.bridavik.network.api

import com.google.gson.annotations.SerializedName

data class PersonalMapEvidenceData(
    @SerializedName("evidence_hash") val evidenceHash: String?,
    @SerializedName("sample_count") val sampleCount: Int?,
    val previews: List<PersonalMapEvidencePreviewData>?
)
