/*
 * Holds a request id and erasure version, with an optional context update defaulting to null.
 */
package com.tortelix.bridavik.domain.behavior

data class CurrentContextCommand(
    val requestId: String,
    val erasureVersion: Long,
    val update: CurrentContextUpdate? = null
)
