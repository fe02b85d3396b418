/*
 * Holds a raw decision string and an optional release, null by default.
 */
package com.tortelix.bridavik.update

data class UpdateCheckResponse(
    val decision: String,
    val release: UpdateReleaseResponse? = null
)
