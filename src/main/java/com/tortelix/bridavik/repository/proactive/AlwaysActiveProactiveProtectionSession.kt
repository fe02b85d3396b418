/*
 * Session check that treats every user id as active.
 */
package com.tortelix.bridavik.repository.proactive

object AlwaysActiveProactiveProtectionSession : ProactiveProtectionSessionAccess {
    override fun active(userId: String): Boolean = true
}
