package com.tortelix.bridavik.update

/**
 * Stores nothing: writes are dropped and every read returns null.
 */
private object NoUpdateCheckCache : UpdateCheckCache {
    override fun read(): CachedUpdateDecision? = null

    override fun write(value: CachedUpdateDecision) = Unit
}
