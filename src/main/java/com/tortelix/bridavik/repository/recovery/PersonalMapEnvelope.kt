/*
 * Pairs an integer code with network map data that may be absent.
 */
package com.tortelix.bridavik.repository.recovery

import com.tortelix.bridavik.network.api.PersonalMapData

data class PersonalMapEnvelope(
    val code: Int,
    val data: PersonalMapData?,
)
