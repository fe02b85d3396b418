/*
 * Wraps a user id string and rejects blank values at construction.
 */
package com.tortelix.bridavik.repository.behavior

@JvmInline
value class BehaviorEpisodeUser(
    val value: String,
) {
    init {
        require(value.isNotBlank()) { "behavior episode user is blank" }
    }
}
