/*
 * One page of checkpoint upserts, plus the cursor and flag for continuing.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermCheckpointPage(
    val items: List<LongTermCheckpointUpsert>,
    val nextCursor: String?,
    val hasMore: Boolean,
)
