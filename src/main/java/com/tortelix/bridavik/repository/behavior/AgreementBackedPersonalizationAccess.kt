/*
 * Allows personalization only for the current session's user, reading the session supplier on
 * every call. A blank or non-matching userId yields null from grant and false from permits, and
 * grants carry agreement version 1.
 */
package com.tortelix.bridavik.repository.behavior

class AgreementBackedPersonalizationAccess(
    private val session: () -> PersonalizationSession?,
) : PersonalizationAccess {
    override fun grant(userId: String): PersonalizationGrant? {
        val current = session()?.takeIf { it.userId == userId && userId.isNotBlank() } ?: return null
        return PersonalizationGrant(current, AGREEMENT_VERSION)
    }

    override fun permits(userId: String): Boolean =
        userId.isNotBlank() && session()?.userId == userId

    private companion object {
        const val AGREEMENT_VERSION = 1L
    }
}
