package com.tortelix.bridavik.service.vpn

/**
 * 1. 将 [DomainPolicySnapshot] 映射为运行时规则集（[MappedDomainRuntimePolicy]）。
 * 2. 直接复用快照内已归一化的精确/通配域名。
 * 3. 映射结果包含快照 [MappedDomainRuntimePolicy.version] 字段。
 */
class FirestackDomainRuleMapper {
    /**
     * 1. 从 [snapshot] 读取已归一化的精确域名和通配域名集合。
     * 2. 包装为 [MappedDomainRuntimePolicy] 返回，版本信息直接传递。
     */
    fun map(snapshot: DomainPolicySnapshot): MappedDomainRuntimePolicy {
        // Domains are not normalized again here, so the snapshot must already hold normalized
        // sets; its version passes through unchanged.
        return MappedDomainRuntimePolicy(
            snapshotVersion = snapshot.version,
            dnsExactDomains = snapshot.normalizedExactDomains,
            dnsWildcardDomains = snapshot.normalizedWildcardDomains,
        )
    }
}
