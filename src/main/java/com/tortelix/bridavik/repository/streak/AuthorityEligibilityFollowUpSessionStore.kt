/*
 * Per-user session epoch store. Only isCurrent has no default implementation.
 */
package com.tortelix.bridavik.repository.streak

interface AuthorityEligibilityFollowUpSessionStore {
    fun currentOrCreate(userId: String): String = ""
    fun invalidate(userId: String) = Unit
    fun isCurrent(userId: String, epoch: String): Boolean
}
