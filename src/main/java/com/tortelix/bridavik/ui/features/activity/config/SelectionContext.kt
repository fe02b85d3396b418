/*
 * Carries arbitrary keyed data that is passed to each selector predicate and list step.
 */
package com.tortelix.bridavik.ui.features.activity.config

data class SelectionContext(
    val extras: Map<String, Any?> = emptyMap()
)
