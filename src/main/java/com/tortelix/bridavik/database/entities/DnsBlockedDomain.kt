package com.tortelix.bridavik.database.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * DNS 拦截的域名记录
 * domain: 域名，通配域名存储截取的主域名（如 pornhub.com）
 * isWildcard: 是否为通配域名（子域名也被拦截）
 */
@Entity(
    tableName = "dns_blocked_domains",
    indices = [Index(value = ["userId"])]
)
/**
 * Only userId is indexed and nothing is unique, so the same domain can be stored more than once
 * for one user.
 */
data class DnsBlockedDomain(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val userId: String,            // 当前用户 UID
    val domain: String,            // 域名（通配域名存储主域名，如 pornhub.com）
    val isWildcard: Boolean,       // 是否为通配域名
    val isEnabled: Boolean = true,
    val createdAt: Long = System.currentTimeMillis()
)
