/*
 * Update-check cache that never returns a decision and discards writes.
 */
package com.tortelix.bridavik.update

internal object NoUpdateCheckCache : UpdateCheckCache {
    override fun read(): CachedUpdateDecision? = null

    override fun write(value: CachedUpdateDecision) = Unit
}
