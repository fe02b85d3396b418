/*
 * Holds one map state: a timestamp, a hash, a replay flag and its categories.
 */
package com.tortelix.bridavik.repository.recovery

data class PersonalMapSnapshot(
    val asOfMs: Long,
    val snapshotHash: String,
    val replayed: Boolean,
    val categories: List<PersonalMapCategory>,
)
