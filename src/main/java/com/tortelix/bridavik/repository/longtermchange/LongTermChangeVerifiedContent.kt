/*
 * Verified content is either still being collected or available with a decoded detail.
 */
package com.tortelix.bridavik.repository.longtermchange

sealed interface LongTermChangeVerifiedContent {

    data object Collecting : LongTermChangeVerifiedContent

    data class Available(
        val detail: LongTermDecodedDetail
    ) : LongTermChangeVerifiedContent
}
