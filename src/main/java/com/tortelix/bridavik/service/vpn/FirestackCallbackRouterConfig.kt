/*
 * Holds the settings a callback router is built with: backend identifiers, DNS routing settings,
 * this process's own UID, and a factory for short IDs.
 */
package com.tortelix.bridavik.service.vpn

import java.util.UUID

data class FirestackCallbackRouterConfig(
    val backendIds: FirestackBackendIds = FirestackBackendIds("Base", "Exit", "Block", "BlockAll", "System", "Ingress", "DNS"),
    val dnsRouting: FirestackDnsRoutingConfig = FirestackDnsRoutingConfig(),
    val selfUid: Int = android.os.Process.myUid(),
    val cidFactory: () -> String = { generateShortId() },
) {
    companion object {
        /**
         * Keeps the first 12 characters of a random UUID string, which are 8 hex digits, a hyphen
         * and 3 more hex digits.
         */
        private fun generateShortId(): String = UUID.randomUUID().toString().substring(0, 12)
    }
}
