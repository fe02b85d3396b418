/*
 * Denies personalization to every user by always returning false.
 */
package com.tortelix.bridavik.repository.behavior

object NoPersonalizationAccess : PersonalizationAccess {
    override fun permits(userId: String): Boolean = false
}
