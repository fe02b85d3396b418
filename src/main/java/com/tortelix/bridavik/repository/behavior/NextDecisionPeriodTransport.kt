package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodCommand
import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodResolveRequest

interface NextDecisionPeriodTransport {
    suspend fun command(userId: String, command: NextDecisionPeriodCommand, payload: String): NextDecisionPeriodTransportResult

    suspend fun resolve(userId: String, request: NextDecisionPeriodResolveRequest): NextDecisionPeriodTransportResult

    /**
     * Implementors that override readProactive replace this body. Others inherit the failure
     * result: to callers, an unsupported proactive read looks the same as a real network failure.
     */
    suspend fun readProactive(userId: String, sourceId: String, decisionInstanceId: String): NextDecisionPeriodTransportResult =
        NextDecisionPeriodTransportResult.NetworkFailure
}
