/*
 * Gson payload whose single field is serialized under the JSON key submission_id.
 */
package com.tortelix.bridavik.repository.behavior

import com.google.gson.annotations.SerializedName

internal data class RelapseDeletionPayload(
    @SerializedName("submission_id") val submissionId: String,
)
