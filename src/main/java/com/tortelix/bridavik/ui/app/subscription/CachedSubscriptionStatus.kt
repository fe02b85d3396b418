/*
 * Names the three cached gate states and maps each one to the string used when it is stored.
 */
package com.tortelix.bridavik.ui.app.subscription

/**
 * 订阅门禁缓存状态：已验证可用、已验证不可用和尚未完成校验，
 * storageValue 为缓存存储时使用的取值。
 */
enum class CachedSubscriptionStatus(
    val storageValue: String,
) {
    ACTIVE("active"),
    INACTIVE("inactive"),
    UNKNOWN("unknown"),
    ;

    internal companion object {
        /**
         * The match is exact and case-sensitive, so null or unknown input returns null.
         */
        fun fromStorageValue(raw: String?): CachedSubscriptionStatus? {
            return entries.firstOrNull { entry -> entry.storageValue == raw }
        }
    }
}
