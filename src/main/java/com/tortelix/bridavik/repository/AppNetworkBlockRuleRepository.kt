/*
 * Keeps one network block rule for each user and package pair. upsertRule looks up the rule id and
 * then either inserts a new rule or sets the enabled flag on the existing one.
 */
package com.tortelix.bridavik.repository

import com.tortelix.bridavik.database.dao.AppNetworkBlockRuleDao
import com.tortelix.bridavik.database.entities.AppNetworkBlockRule

class AppNetworkBlockRuleRepository(
    private val dao: AppNetworkBlockRuleDao
) {

    suspend fun upsertRule(
        userId: String,
        packageName: String,
        enabled: Boolean
    ): Result<Long> {
        // runCatching turns any DAO exception into Result.failure. On success, the value is the
        // inserted row's id or the existing id.
        return runCatching {
            val existingId = dao.findRuleId(userId, packageName)
            if (existingId == null) {
                dao.insert(
                    AppNetworkBlockRule(
                        userId = userId,
                        packageName = packageName,
                        isEnabled = enabled
                    )
                )
            } else {
                dao.setEnabled(existingId, enabled)
                existingId
            }
        }
    }

    suspend fun getEnabledRules(userId: String): List<AppNetworkBlockRule> {
        return dao.getEnabledRules(userId)
    }
}
