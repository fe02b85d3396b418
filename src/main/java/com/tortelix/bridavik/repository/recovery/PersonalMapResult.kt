/*
 * Models the outcome of building a map: two cases carry a snapshot, and two singleton objects
 * carry no data.
 */
package com.tortelix.bridavik.repository.recovery

sealed interface PersonalMapResult {
    data class Trusted(
        val snapshot: PersonalMapSnapshot,
    ) : PersonalMapResult

    data class LastTrusted(
        val snapshot: PersonalMapSnapshot,
    ) : PersonalMapResult

    data object Unsupported : PersonalMapResult

    data object Failure : PersonalMapResult
}
