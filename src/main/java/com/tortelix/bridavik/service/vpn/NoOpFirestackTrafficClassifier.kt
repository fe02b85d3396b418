/*
 * Stub classifier: policy updates and clears are ignored, and isBlockedTarget always returns
 * false, so nothing is blocked.
 */
package com.tortelix.bridavik.service.vpn

object NoOpFirestackTrafficClassifier : FirestackTrafficClassifier {
    override suspend fun updatePolicy(
        dnsRules: Set<String>,
        coldStaticIpRules: Set<String>
    ) = Unit

    override fun isBlockedTarget(raw: String): Boolean = false

    override fun clearPolicy() = Unit
}
