/*
 * Identifies a tracked button by its id and name, plus the page it sits on.
 */
package com.tortelix.bridavik.analytics

data class LongTermButtonSpec(
    val id: String,
    val name: String,
    val pageName: String,
)
