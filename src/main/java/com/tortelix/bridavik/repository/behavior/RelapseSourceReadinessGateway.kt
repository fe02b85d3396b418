package com.tortelix.bridavik.repository.behavior

interface RelapseSourceReadinessGateway {
    /**
     * Returns the source's readiness as a RelapseSourceReadiness constant.
     */
    suspend fun ensure(userId: String, submissionId: String): RelapseSourceReadiness
}
