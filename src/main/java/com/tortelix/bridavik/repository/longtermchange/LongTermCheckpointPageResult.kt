/*
 * The outcomes of a page fetch: a successful page, or one of four distinct non-page results a
 * caller can handle separately.
 */
package com.tortelix.bridavik.repository.longtermchange

sealed interface LongTermCheckpointPageResult {
    data class Success(
        val page: LongTermCheckpointPage,
    ) : LongTermCheckpointPageResult

    data object InvalidCursor : LongTermCheckpointPageResult

    data object Unsupported : LongTermCheckpointPageResult

    data object AccountInactive : LongTermCheckpointPageResult

    data object Failure : LongTermCheckpointPageResult
}
