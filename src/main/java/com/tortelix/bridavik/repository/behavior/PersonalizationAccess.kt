/*
 * Defines per-user personalization checks; implementers must supply permits, while grant defaults
 * to null, changes emits a single zero, and refresh does nothing.
 */
package com.tortelix.bridavik.repository.behavior

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

interface PersonalizationAccess {
    fun grant(userId: String): PersonalizationGrant? = null
    fun permits(userId: String): Boolean
    val changes: Flow<Long> get() = flowOf(0L)
    suspend fun refresh(userId: String) {}
}
