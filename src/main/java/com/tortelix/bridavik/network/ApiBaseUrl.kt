package com.tortelix.bridavik.network

/**
 * The base URL of the app's own server, a setting read on each call: the system property
 * [PROPERTY], else the environment variable [ENV], else [DEFAULT], the stand-in server of
 * stubs/server on this machine. A run or a test points it at its server by setting one of them.
 */
object ApiBaseUrl {
    const val PROPERTY = "bridavik.api.base_url"
    const val ENV = "BRIDAVIK_API_BASE_URL"
    const val DEFAULT = "http://localhost:8080/"

    /**
     * Always ends in "/", so that relative service paths resolve under it.
     */
    fun current(): String {
        val configured = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }
            ?: System.getenv(ENV)?.takeIf { it.isNotBlank() }
            ?: DEFAULT
        return if (configured.endsWith("/")) configured else "$configured/"
    }
}
