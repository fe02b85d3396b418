/*
 * Wraps an action key string. Construction throws IllegalArgumentException unless the value has 1
 * to 64 lowercase letters, digits or underscores.
 */
package com.tortelix.bridavik.domain.behavior

@JvmInline
value class EpisodeActionKey(
    val value: String
) {
    init {
        require(KEY_PATTERN.matches(value)) {
            "invalid episode action key"
        }
    }

    private companion object {
        val KEY_PATTERN = Regex("^[a-z0-9_]{1,64}$")
    }
}
