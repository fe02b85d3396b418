package com.tortelix.bridavik.repository

import com.tortelix.bridavik.database.dao.AppNetworkBlockRuleDao
import com.tortelix.bridavik.database.entities.AppNetworkBlockRule

class AppNetworkBlockRuleRepository(
    private val dao: AppNetworkBlockRuleDao
) {

    suspend fun upsertRule(
        appPackageName: String,
        ruleKey: String,
        enabled: Boolean
    ): Result<Long> {
        // DAO exceptions are returned as a failed Result instead of being thrown.
        return runCatching {
            // There is at most one rule per package and key pair; an existing rule has its flag
            // set in place.
            val existingId = dao.findRuleId(packageName = appPackageName, ruleKey = ruleKey)
            if (existingId == null) {
                dao.insert(
                    AppNetworkBlockRule(
                        appPackageName = appPackageName,
                        ruleKey = ruleKey,
                        enabled = enabled
                    )
                )
            } else {
                dao.setEnabled(existingId, enabled)
                // Both branches return a row id.
                existingId
            }
        }
    }

    suspend fun getEnabledRules(appPackageName: String): List<AppNetworkBlockRule> {
        return dao.getEnabledRules(packageName = appPackageName)
    }
}
