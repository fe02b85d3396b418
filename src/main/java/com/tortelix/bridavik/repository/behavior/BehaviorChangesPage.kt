/*
 * One batch of fact changes, with a next cursor and a has-more flag.
 */
package com.tortelix.bridavik.repository.behavior

data class BehaviorChangesPage(
    val changes: List<BehaviorFactChange>,
    val nextCursor: String,
    val hasMore: Boolean,
)
