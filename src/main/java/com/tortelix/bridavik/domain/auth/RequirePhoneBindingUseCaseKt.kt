/*
 * Flags messages that ask for phone binding by keyword, case-insensitively for English; null gives
 * false.
 */
package com.tortelix.bridavik.domain.auth

fun isPhoneBindingRequiredMessage(message: String?): Boolean {
    val lower = message?.lowercase().orEmpty()
    return lower.contains("手机号") ||
        (lower.contains("手机") && lower.contains("绑定")) ||
        (lower.contains("phone") && lower.contains("bind"))
}
