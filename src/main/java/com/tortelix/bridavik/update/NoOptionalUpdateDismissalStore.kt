/*
 * Dismissal store that records every automatic prompt, never suppresses one and ignores silencing.
 */
package com.tortelix.bridavik.update

internal object NoOptionalUpdateDismissalStore : OptionalUpdateDismissalStore {
    override fun recordAutomaticPrompt(releaseId: String): Boolean = true

    override fun shouldSuppressAutomaticPrompt(
        releaseId: String,
        nowMillis: Long,
        maxAutomaticPrompts: Int,
    ): Boolean = false

    override fun silence(
        releaseId: String,
        silencedUntilMillis: Long,
    ) = Unit
}
