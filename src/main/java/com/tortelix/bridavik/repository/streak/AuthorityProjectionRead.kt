/*
 * An authority projection read: Ready carries a projection, while LocalPrimary and Unavailable
 * carry no data.
 */
package com.tortelix.bridavik.repository.streak

sealed interface AuthorityProjectionRead {
    data class Ready(
        val projection: CurrentStreakAuthorityProjection,
    ) : AuthorityProjectionRead

    data object LocalPrimary : AuthorityProjectionRead

    data object Unavailable : AuthorityProjectionRead
}
