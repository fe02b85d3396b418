/*
 * Holds an activity's id, name and type as plain strings.
 */
package com.tortelix.bridavik.repository.behavior

data class CapturedActivity(
    val id: String,
    val name: String,
    val type: String,
)
