/*
 * Status of enhanced browser blocking, which resolve derives from three inputs checked in a fixed
 * priority order.
 */
package com.tortelix.bridavik.utils.accessibility

enum class EnhancedBrowserBlockingStatus {
    INACTIVE,
    PENDING_AUTHORIZATION,
    NO_ENABLED_RULES,
    ACTIVE;

    companion object {
        fun resolve(
            featureEnabled: Boolean,
            authorized: Boolean,
            enabledRuleCount: Int,
        ): EnhancedBrowserBlockingStatus {
            // A disabled feature reports INACTIVE even when it is unauthorized and has no rules;
            // ACTIVE needs all three conditions, including at least one rule.
            return when {
                !featureEnabled -> INACTIVE
                !authorized -> PENDING_AUTHORIZATION
                enabledRuleCount <= 0 -> NO_ENABLED_RULES
                else -> ACTIVE
            }
        }
    }
}
