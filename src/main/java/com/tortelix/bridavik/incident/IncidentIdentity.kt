package com.tortelix.bridavik.incident

/**
 * What an incident attempt is about: the user journey, the kind of dependency, its provider and
 * the operation, as sent on the wire.
 */
data class IncidentIdentity(
    val journey: String,
    val dependencyKind: String,
    val provider: String,
    val operation: String,
)
