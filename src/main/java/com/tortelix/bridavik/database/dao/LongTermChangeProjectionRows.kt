/*
 * Groups one required projection state row with an optional current projection row and a list of
 * checkpoint cache rows, which may be empty, into a single value.
 */
package com.tortelix.bridavik.database.dao

import com.tortelix.bridavik.database.entities.LongTermChangeCheckpointCacheEntity
import com.tortelix.bridavik.database.entities.LongTermChangeCurrentProjectionEntity
import com.tortelix.bridavik.database.entities.LongTermChangeProjectionStateEntity

data class LongTermChangeProjectionRows(
    val state: LongTermChangeProjectionStateEntity,
    val current: LongTermChangeCurrentProjectionEntity?,
    val checkpoints: List<LongTermChangeCheckpointCacheEntity>
)
