package com.tortelix.bridavik.repository.behavior

interface BehaviorFactProjectionOwner {
    /**
     * T is whatever writeFacts produces; mutationKind records which mutation kind led to the
     * commit.
     */
    suspend fun <T> commit(userId: String, mutationKind: BehaviorFactMutationKind, writeFacts: suspend () -> T): T
}
