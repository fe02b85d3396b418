/*
 * Pairs one action key with its result string as a path step.
 */
package com.tortelix.bridavik.domain.behavior

data class PathPrefixStep(
    val actionKey: String,
    val result: String,
)
