/*
 * Holds an app key and secret pair.
 */
package com.tortelix.bridavik.incident

data class IncidentCredentials(
    val appKey: String,
    val secret: String
) {
    /**
     * Blank includes empty or whitespace-only.
     */
    val isConfigured: Boolean
        get() = appKey.isNotBlank() && secret.isNotBlank()
}
