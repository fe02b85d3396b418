/*
 * Pairs an action key with a flag telling whether the option is personalized.
 */
package com.tortelix.bridavik.repository.proactive

data class ProactiveActionOption(
    val actionKey: String,
    val personalized: Boolean,
)
