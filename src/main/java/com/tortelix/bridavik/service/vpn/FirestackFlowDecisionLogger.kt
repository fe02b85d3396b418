/*
 * Keeps separate per-instance atomic log budgets for realtime flows and DNS queries, and exposes
 * entry points that take DNS query values and flow decision details.
 */
package com.tortelix.bridavik.service.vpn

import java.util.concurrent.atomic.AtomicInteger

class FirestackFlowDecisionLogger {
    private val realtimeFlowLogBudget = AtomicInteger(60)
    private val dnsLogBudget = AtomicInteger(40)

    /** 解析查询的主机与查询类型，当前不输出日志。 */
    fun logInterestingDnsQuery(values: Array<out Any?>, keepProxy: Boolean) {
        val host = firestackValueAsString(values.getOrNull(1))
        // The query type is read from index 3, falling back to index 2 when index 3 is absent or
        // null.
        val rawQtype = values.getOrNull(3) ?: values.getOrNull(2)
        val qtype = when (rawQtype) {
            is Long -> rawQtype.toInt()
            is Int -> rawQtype
            is String -> rawQtype.toIntOrNull()
            else -> null
        }
    }

    fun logRealtimeFlowDecision(
        protocol: Int?,
        uid: Int?,
        destination: String?,
        proxyId: String,
        dnsBalanced: Boolean,
        handled: Boolean,
        blocked: Boolean,
    ) {
    }

    private fun looksLikeRealtimeUdp(
        protocol: Int?,
        address: String?,
    ): Boolean {
        if (protocol != 17) {
            return false
        }

        val port = parseFirestackAddress(address).port
        // For example, protocol 17 (UDP) to port 3478 returns true, while the same protocol to
        // port 53 returns false.
        return setOf(443, 1935, 3478, 5349).contains(port)
    }

    private companion object {
        private const val TAG = "FirestackRouter"
    }
}
