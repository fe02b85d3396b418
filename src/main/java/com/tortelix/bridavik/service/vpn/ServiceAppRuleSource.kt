/*
 * Fetches the enabled rules matching the query from the repository and maps each one to an
 * AppBlockRule, keeping the package name and the row's own enabled flag.
 */
package com.tortelix.bridavik.service.vpn

import com.tortelix.bridavik.repository.AppNetworkBlockRuleRepository

/**
 * 从 [AppNetworkBlockRuleRepository] 读取已启用的应用规则。
 */
internal class ServiceAppRuleSource(
    private val repository: AppNetworkBlockRuleRepository,
) : AppRuleSource {
    override suspend fun getAppRules(query: String): List<AppBlockRule> {
        return repository.getEnabledRules(query).map { rule ->
            AppBlockRule(
                packageName = rule.packageName,
                enabled = rule.isEnabled,
            )
        }
    }
}
