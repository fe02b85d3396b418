/*
 * A user's session counts as active only when a stored authenticated session exists and its first
 * element equals userId. A missing session gives false.
 */
package com.tortelix.bridavik.repository.proactive

import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EncryptedProactiveProtectionSessionAccess @Inject constructor(
    private val preferences: EncryptedUserPreferences
) : ProactiveProtectionSessionAccess {
    override fun active(userId: String): Boolean = preferences.authenticatedSession()?.first == userId
}
